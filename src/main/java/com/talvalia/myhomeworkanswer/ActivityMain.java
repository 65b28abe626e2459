/*
 * Main screen of a homework-help app. onCreate builds a translucent full-screen window, binds each
 * search tile, the marquee and a slide-out menu to listener objects, and starts a recognition
 * request. It also posts a pulse task after 5 s, and if there is no network it opens Wi-Fi
 * settings after 2 s. The scan flow needs three steps in order: requestCameraPermissions asks with
 * code 601, onRequestPermissionsResult starts the scanner with code 600 once both permissions are
 * granted, and onActivityResult sends the scanned text to a web search. Static accessors and
 * setters expose the fields to other classes, and onDestroy stops the pulse and the timer.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ocr.api.client.RequestManager;
import app.ui.listeners.MainActionListener;
import app.ui.listeners.MainPulseTask;
import app.ui.listeners.OpenCopyListener;
import app.ui.listeners.MainOpenTask1Listener;
import app.ui.listeners.MainVersionCheckRunnable;
import app.ui.listeners.MainOpenTaskListener;
import app.ui.listeners.MainOpenTaskAltListener;
import app.ui.listeners.MainMarqueeItemClickListener;
import app.ui.listeners.MathSearchOpenListener;
import app.ui.listeners.MainMenuItemSelectedListener;
import app.ui.listeners.MainStartSetListener;
import app.ui.listeners.EmptyDialogListener;
import app.ui.listeners.ClassOpenListener;
import app.ui.listeners.WifiSettingsDialogListener2;
import app.ui.listeners.MainLoginCallback;
import app.ui.listeners.MainAdPlayListener;
import app.ui.listeners.OcrCreamerOpenListener;
import app.ui.listeners.TextSearchOpenListener;
import app.ui.listeners.MainUserIconListener;
import app.ui.dialog.LoadingDialogAlt;
import app.resources.Banner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Suppresses deprecation warnings for the whole class, which covers calls such as
 * getActiveNetworkInfo and NetworkInfo.isConnected.
 */
@SuppressWarnings("deprecation")
public class ActivityMain extends AppCompatActivity {
	public AlertDialog alertDialog;
	public android.app.AlertDialog.Builder dialogBuilder;
	public ImageView taskImage;
	/**
	 * Created when the activity is constructed, so it posts to the looper of the constructing
	 * thread; the pulse task uses it.
	 */
	public Handler handler = new Handler();
	public RelativeLayout takePhotoSearch, toPictureSearch, chineseSearch, mathSearch, englishSearch, otherSearch, inputSearch, mainComment, mainGet;

	public Banner ofoMenu;
	public LoadingDialogAlt loadingDialog;
	/**
	 * Only read and written through getStatusCode and setStatusCode.
	 */
	public int statusCode;
	/**
	 * Posted 5000 ms after onCreate and removed in onDestroy.
	 */
	public Runnable delayedTask = new MainPulseTask(this);
	/**
	 * Stays null unless the device was offline in onCreate, which is why onDestroy checks it.
	 */
	public Timer timer;

	// Accessors used by the listeners
	public static ImageView getTaskImage(ActivityMain main) {
		return main.taskImage;
	}

	public static Handler getHandler(ActivityMain main) {
		return main.handler;
	}

	public static Banner getOfoMenu(ActivityMain main) {
		return main.ofoMenu;
	}

	public static AlertDialog getAlertDialog(ActivityMain main) {
		return main.alertDialog;
	}

	public static LoadingDialogAlt getLoadingDialog(ActivityMain main) {
		return main.loadingDialog;
	}

	public static int getStatusCode(ActivityMain main) {
		return main.statusCode;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use it in one expression.
	 */
	public static AlertDialog setAlertDialog(ActivityMain main, AlertDialog dialog) {
		main.alertDialog = dialog;
		return dialog;
	}

	/**
	 * Like setAlertDialog, returns the stored value.
	 */
	public static int setStatusCode(ActivityMain main, int statusCode) {
		main.statusCode = statusCode;
		return statusCode;
	}

	/**
	 * Delegates to showMessageDialog, which also works on a thread without a looper.
	 */
	public static void showMessage(ActivityMain main, String title, String message) {
		main.showMessageDialog(title, message);
	}

	public void requestCameraPermissions(ActivityMain mainActivity) {
		// Code 601 is the one onRequestPermissionsResult checks before it starts the scanner.
		ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE }, 601);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled result or a missing intent ends here for every request code.
		if (resultCode != RESULT_OK || intent == null) {
			return;
		}
		// 600 is the request code ScanUtil.startScan was given in onRequestPermissionsResult.
		if (requestCode == 600) {
			// Null when the result intent has no SCAN_RESULT extra, and nothing is launched then.
			HmsScan scan = intent.getParcelableExtra("SCAN_RESULT");
			if (scan != null) {
				Log.i("originalValue", scan.originalValue);
				String query = scan.originalValue;
				Intent searchIntent = new Intent();
				// Hands the raw scanned text, unchanged, to whatever app handles web search.
				searchIntent.setAction(Intent.ACTION_WEB_SEARCH);
				searchIntent.putExtra("query", query);
				ActivityMain.this.startActivity(searchIntent);
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must come before setContentView, because window features cannot be requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getSupportActionBar().hide();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// The light status bar flag is applied from API 23 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// status bar with dark icons
			FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Every findViewById below depends on this layout being set first.
		setContentView(R.layout.main);

		// A single builder, reused by each showMessageDialog call, which overwrites its title and
		// message.
		dialogBuilder = new android.app.AlertDialog.Builder(this);

		mainComment = findViewById(R.id.main_coment);
		mainGet = findViewById(R.id.main_get);
		takePhotoSearch = findViewById(R.id.takephoto_search);
		toPictureSearch = findViewById(R.id.topicture_search);
		chineseSearch = findViewById(R.id.chinese_search);
		mathSearch = findViewById(R.id.math_search);
		englishSearch = findViewById(R.id.english_search);
		otherSearch = findViewById(R.id.other_search);
		inputSearch = findViewById(R.id.input_serach);
		taskImage = findViewById(R.id.img_task);


		takePhotoSearch.setOnClickListener(new OcrCreamerOpenListener(this));
		toPictureSearch.setOnClickListener(new TextSearchOpenListener(this));
		chineseSearch.setOnClickListener(new MainActionListener(this));
		mathSearch.setOnClickListener(new MathSearchOpenListener(this));
		englishSearch.setOnClickListener(new OpenCopyListener(this));
		otherSearch.setOnClickListener(new ClassOpenListener(this));
		inputSearch.setOnClickListener(new MainOpenTask1Listener(this));

		mainComment.setOnClickListener(new MainOpenTaskListener(this));

		mainGet.setOnClickListener(new MainOpenTaskAltListener(this));

		MarqueeView marqueeView = findViewById(R.id.marqueeView);
		List<String> info = new ArrayList<>();
		info.add("作业太难 ?  问问同学，问老师 ！！");
		info.add("题目不会 ?  发个作业圈问一问 ！！");
		marqueeView.startWithList(info);
		// Restarts the same two messages, this time with the bottom-in and top-out animations.
		marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);
		marqueeView.setOnItemClickListener(new MainMarqueeItemClickListener(this));

		// Theme 2, the colour, and ten item layouts are set on the builder before build().
		Banner.BannerBuilder menuBuilder = new Banner.BannerBuilder(this);
		menuBuilder.theme = 2;
		menuBuilder.colorRes = R.color.yeelow;
		menuBuilder.addLayout(R.layout.item_free);
		menuBuilder.addLayout(R.layout.item_study);
		menuBuilder.addLayout(R.layout.item_wrongnote);
		menuBuilder.addLayout(R.layout.item_opinion);
		menuBuilder.addLayout(R.layout.item_service);
		menuBuilder.addLayout(R.layout.item_policy);
		menuBuilder.addLayout(R.layout.item_banben);
		menuBuilder.addLayout(R.layout.item_share);
		menuBuilder.addLayout(R.layout.item_recomnd);
		menuBuilder.addLayout(R.layout.item_about);
		ofoMenu = menuBuilder.build();
		ViewGroup rootView = this.findViewById(android.R.id.content);
		// Adding to android.R.id.content places the menu over the whole inflated layout.
		rootView.addView(ofoMenu.content);
		findViewById(R.id.start_set).setOnClickListener(new MainAdPlayListener(this));

		// Each menu listener is attached only when the built menu has content.
		if (ofoMenu.content != null) {
			ofoMenu.content.setOfoMenuStatusListener(new MainStartSetListener(this));
		}

		if (ofoMenu.content != null) {
			ofoMenu.content.setOfoUserIconListener(new MainUserIconListener(this));
		}
		if (ofoMenu.content != null) {
			ofoMenu.content.setOnItemClickListener(new MainMenuItemSelectedListener(this));
		}

		if (!isNetworkConnected(this)) {
			Toast.makeText(this, "请连接网络", Toast.LENGTH_LONG).show();
			// TimerTask runs on the timer's own thread, 2000 ms after scheduling; cancelled in
			// onDestroy if still pending.
			timer = new Timer();
			WifiSettingsTask task = new WifiSettingsTask();
			timer.schedule(task, 2000);
		}

		// Also called again from onRequestPermissionsResult when the first permission is granted.
		RequestManager.getInstance(this).recognize(new MainLoginCallback(this), getApplicationContext());
		handler.postDelayed(delayedTask, 5000);
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pulse reposts itself, and the Wi-Fi timer's thread waits on; both end with the screen.
		handler.removeCallbacks(delayedTask);
		// Null when the device was online at creation.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Callback for the result from requesting permissions.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Check if the first requested permission is granted.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
			// Runs for any request code whose first result is granted, including 601.
			RequestManager.getInstance(this).recognize(new MainLoginCallback(this), getApplicationContext());
		} 
        else
        {
			// Shown when the result array is empty or the first permission was denied.
			Toast.makeText(getApplicationContext(),
				"需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show();
		}
        // Check if the CAMERA and READ_EXTERNAL_STORAGE permissions are granted.
        if(permissions != null && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && requestCode == 601)
        {
			// Reached only for code 601 with both camera and storage granted; the scan result
			// returns to onActivityResult under code 600.
			HmsScanAnalyzerOptions.Creator creator = new HmsScanAnalyzerOptions.Creator();
			creator.setHmsScanTypes(0);
			ScanUtil.startScan(this, 600, creator.create());
		}
	}
	/**
	 * Static entry point for other classes; forwards to startViewAnimation.
	 */
	public static void animateView(ActivityMain activity, View view, float from, float to, float mul, long duration)
	{
		activity.startViewAnimation(view, from, to, mul, duration);
	}
	public void showLoadingDialog()
	{
		// Each call replaces the field, so getLoadingDialog returns the most recent dialog.
		loadingDialog = new LoadingDialogAlt(this, R.style.CustomDialog1);
		loadingDialog.show();
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's looper, so this must be called from a thread
		// that has one; MainVersionCheckRunnable runs 1.5 s later.
		handler.postDelayed(new MainVersionCheckRunnable(this), 1500);
	}

	/**
	 * Inner class, so run() calls the enclosing activity's startActivity from the timer thread.
	 */
	class WifiSettingsTask extends TimerTask {
		public WifiSettingsTask() {
		}

		@Override
		public void run() {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
		}
	}
	/**
	 * False when the system service is missing, when there is no active network, or when that
	 * network is not connected.
	 */
	public boolean isNetworkConnected(Context context) {
		ConnectivityManager cm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
		return false;
	}

	public final void startViewAnimation(View view, float from, float to, float mul, long duration) {
		// With no pivot given, scaling is relative to the view's top-left corner and uses the same
		// factor on both axes.
		ScaleAnimation scaleAnimation =  new ScaleAnimation(from, to, from, to);
		// Swings between -mul and +mul degrees around the view centre.
		RotateAnimation rotateAnimation = new RotateAnimation(0 - mul, mul, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(duration);
		// Each swing takes a tenth of the duration, and with 10 reversing repeats there are 11
		// swings: for duration 1000 and mul 5, the view rocks between -5 and 5 degrees for about
		// 1100 ms while the scale ends at 1000 ms.
		rotateAnimation.setDuration(duration / 10);
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		rotateAnimation.setRepeatCount(10);

		// false lets each animation keep its own interpolator.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(rotateAnimation);
		view.startAnimation(animationSet);
	}

	public final void showMessageDialog(final String title, final String message) {
		boolean isNeedLoop = false;
		// A thread without a looper gets one, so the dialog can be built and shown off the main
		// thread.
		if(Looper.myLooper() == null) {
			Looper.prepare();
			isNeedLoop = true;
		}
		dialogBuilder.setTitle(title)
				.setMessage(message)
				.setNegativeButton("取消", new EmptyDialogListener(ActivityMain.this))
				.setPositiveButton("确定", new WifiSettingsDialogListener2(ActivityMain.this))
				.show();
		if(isNeedLoop) {
			// Blocks this thread in the message loop until that looper quits; on the main thread
			// this branch is skipped.
			Looper.loop();
		}
	}
}
