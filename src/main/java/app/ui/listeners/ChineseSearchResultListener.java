package app.ui.listeners;

import a.b.b.a.a.a_2;
import a.b.b.a.b.c;
import a.b.b.a.b.d;
import a.b.b.a.f;

import android.util.Log;
import android.view.View;

import app.ui.dialog.AdChoiceDialogHelper;
import app.util.FlagHelper;

import com.talvalia.myhomeworkanswer.ChineseSearchActivity;

/**
 * Callback for the Chinese search screen: a(Object) takes the result, a(a_2) takes an error with a
 * message and a numeric code.
 */
public class ChineseSearchResultListener implements f {

    public final ChineseSearchActivity activity;

    public ChineseSearchResultListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        c ocrResponse = (c) result;
        StringBuilder sb = new StringBuilder();
        // The pieces are joined with no separator, unlike the picture screen, which puts each on
        // its own line.
        for (d word : ocrResponse.a) {
            sb.append(word.a);
        }
        ChineseSearchActivity.getLoadSpot(activity).performClick();
        ChineseSearchActivity.hideKeyboard(activity);
        // The joined text goes to the handler; the result views change only when it handles a
        // message.
        ChineseSearchActivity.setHandler(activity, new ChineseSearchResultHandler(this,sb));
    }

    @Override
    public void a(a_2 e) {
        Log.i("Tag=", FlagHelper.startBuilder("").append(e.getMessage()).toString());
        // Code 17 shows the daily free-limit dialog; declining it closes this screen.
        if (e.a == 17) {
            ChineseSearchActivity.getNoLayout(activity).setVisibility(View.GONE);
            ChineseSearchActivity.getGeneralLayout(activity).setVisibility(View.VISIBLE);
            // 显示弹窗
            AdChoiceDialogHelper.Callback confirmListener = new FinishOnConfirmListener(this);
            new AdChoiceDialogHelper()
                    .showAdChoice(activity, "温馨提示：","很可惜，今天的免费识别次数已经被抢光了，明天再来试试吧！",
                            confirmListener);
        } else {
            // Any other code shows the error message where the result would go.
            ChineseSearchActivity.getNoLayout(activity).setVisibility(View.VISIBLE);
            ChineseSearchActivity.getGeneralLayout(activity).setVisibility(View.GONE);
            ChineseSearchActivity.getInfoText(activity).setText(e.getMessage());
        }
    }
}
