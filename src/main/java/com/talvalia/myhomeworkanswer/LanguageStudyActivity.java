/*
 * Builds a list of sixteen grammar topic titles and shows them in a ListView through TipAdapter,
 * with item clicks going to LanguageItemClickListener. The titles are built in a chain of
 * FlagHelper.addTipItem calls that each receive the list, the previous item and the next title.
 * pageUrls holds sixteen local asset pages in the same order as the titles, and both are exposed
 * through static getters. A back view is wired to LanguageBackClickListener.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.tipslist.TipItem;
import app.tipslist.TipAdapter;
import app.ui.listeners.LanguageItemClickListener;
import app.ui.listeners.LanguageBackClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class LanguageStudyActivity extends AppCompatActivity {
    public RelativeLayout noBackLayout;
    /**
     * Raw ArrayList that onCreate fills. TipAdapter reads it, and getCategoryList exposes it.
     */
    public List<TipItem> categoryList = new ArrayList();
    /**
     * Sixteen asset URLs, one per title built in onCreate and in the same order. Adding or moving
     * a topic means changing both so that positions keep lining up.
     */
    public String[] pageUrls = new String[]{"file:////android_asset/cilei.html", "file:////android_asset/mingci.html", "file:////android_asset/daici.html", "file:////android_asset/shuci.html", "file:////android_asset/gaunci.html", "file:////android_asset/xingrongci.html", "file:////android_asset/jieci.html", "file:////android_asset/dongci.html", "file:////android_asset/lianjieci.html", "file:////android_asset/jiandanju.html", "file:////android_asset/juzichengfen.html", "file:////android_asset/wujujiandan.html", "file:////android_asset/binglie.html", "file:////android_asset/zhucong.html", "file:////android_asset/zhijie.html", "file:////android_asset/daozhuangju.html"};


    /**
     * Returns the raw List, so callers get no element type.
     */
    public static List getCategoryList(LanguageStudyActivity activity) {
        return activity.categoryList;
    }

    public static String[] getPageUrls(LanguageStudyActivity activity) {
        return activity.pageUrls;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_languagestudy);
        this.noBackLayout = findViewById(R.id.no_back);
        this.noBackLayout.setOnClickListener(new LanguageBackClickListener(this));

        TipItem tip;
        // The loop runs exactly once, for i equal to 0.
        for(int i = 0;i<1;i++) {
            // The first item is created directly, then handed to the first addTipItem call along
            // with the next title.
            tip = new TipItem( "一、词类、句子成分和构词法", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "二、名词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "三、代词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "四、数词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "五、冠词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "六、形容词、副词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "七、介词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "八、动词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "九、连接词", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "十、简单句", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "十一、句子成分", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "十二、五种基本句型", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "十三、并列复合句", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "十四、主从复合句", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "十五、直接引语和间接引语", R.drawable.draw_back_black);
            tip = FlagHelper.addTipItem(categoryList, tip, "十六、倒装句", R.drawable.draw_back_black);
            // The item returned by the last addTipItem call is added here explicitly.
            categoryList.add(tip);
        }


        // The adapter is built only after the list is filled, so it starts with all topics.
        TipAdapter adapter = new TipAdapter(LanguageStudyActivity.this, R.layout.item_language_list, categoryList);
        ListView listView = findViewById(R.id.yufa_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LanguageItemClickListener(this));

    }
}
