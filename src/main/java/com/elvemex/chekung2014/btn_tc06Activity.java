/*
 * Loads a scrollable text whose string resource depends on the LangChosen extra, places a banner
 * ad below it and logs the free memory once. The extra is read first because it decides which
 * resource name onCreate looks up; the ad and the memory check follow.
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class btn_tc06Activity extends Activity {

    //變數
    Context cc;
    /**
     * Taken from LangChosen. The value 1 selects btn_tc06_spell01 and any other value selects
     * btn_sc06_spell01, including the 0 left when the intent carries no extras. getIdentifier
     * resolves the name at run time and returns 0 if it is absent, in which case getString throws
     * Resources.NotFoundException.
     */
    int tc;
    TextView tv_spell01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btn_tc06);
        cc = this;
        //取得前一個Activity傳遞的字串
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tc = extras.getInt("LangChosen");
        }
        //關聯畫面上的元件
        tv_spell01 = (TextView) findViewById(R.id.tv_spell01);
        // Make TextView scrollable
        tv_spell01.setMovementMethod(new ScrollingMovementMethod());
        // 依語言顯示文字內容
        if (tc == 1) {
            //resource id: btn_tc06_spell01
            tv_spell01.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_tc06_spell01", "string",
                                    cc.getPackageName()))); //顯示文件內容
        } else {
            //resource id: btn_sc06_spell01
            tv_spell01.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_sc06_spell01", "string",
                                    cc.getPackageName()))); //顯示文件內容
        }
        this.init_AdView();
        // Check current memory
        CheckCurrentMemory();
    }


    //初始化廣告圖檔元件
    public void init_AdView() {
        // Initialises the Mobile Ads SDK with a callback that does nothing; the banner load below
        // does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    // override the android system back key control
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // call this to finish the current activity
            // System.exit(0) follows finish and ends the process, and returning true keeps
            // super.onKeyDown from seeing the back key.
            System.exit(0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void CheckCurrentMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Dividing by 1048576 converts bytes to megabytes and truncates, so 2,621,440 bytes logs
        // 2MB.
        long availableMegs = mi.availMem / 1048576L;
        // 顯示目前 Memory 剩餘
        Log.d("===== Sam: ", String.valueOf(availableMegs) + "MB");
    }

}
