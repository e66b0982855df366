/*
 * Displays one scrollable text chosen by the LangChosen extra, with a banner ad and a single
 * free-memory log line. onCreate takes the flag from the extras, finds the TextView, fetches the
 * string by name, and then starts the ad and the memory check.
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

public class btn_tc07Activity extends Activity {
    //變數
    Context cc;
    /**
     * Language flag from LangChosen. The value 1 loads btn_tc07_spell02 and every other value
     * loads btn_sc07_spell02, which includes the default 0 when extras are missing. The id is
     * found by name through getIdentifier, which yields 0 for a name that does not exist, and
     * getString(0) then throws Resources.NotFoundException.
     */
    int tc;
    TextView tv_spell02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btn_tc07);
        cc = this;
        //取得前一個Activity傳遞的字串
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tc = extras.getInt("LangChosen");
        }
        //關聯畫面上的元件
        tv_spell02 = (TextView) findViewById(R.id.tv_spell02);
        // Make TextView scrollable
        tv_spell02.setMovementMethod(new ScrollingMovementMethod());
        // 依語言顯示文字內容
        if (tc == 1) {
            //resource id: btn_tc07_spell02
            tv_spell02.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_tc07_spell02", "string",
                                    cc.getPackageName()))); //顯示文件內容
        } else {
            //resource id: btn_sc07_spell02
            tv_spell02.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_sc07_spell02", "string",
                                    cc.getPackageName()))); //顯示文件內容
        }
        this.init_AdView();
        // Check current memory
        CheckCurrentMemory();
    }

    //初始化廣告圖檔元件
    public void init_AdView() {
        // The Mobile Ads SDK is started with an empty callback, and the ad request is built and
        // loaded straight after without waiting for it.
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
            // finish is followed by System.exit(0), ending the process; true marks the back key as
            // consumed so the base class is not called.
            System.exit(0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void CheckCurrentMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // 1048576 is 1024 × 1024, and integer division drops the fraction: 4,194,304 bytes logs
        // exactly 4MB and 4,718,592 bytes also logs 4MB.
        long availableMegs = mi.availMem / 1048576L;
        // 顯示目前 Memory 剩餘
        Log.d("===== Sam: ", String.valueOf(availableMegs) + "MB");
    }

}
