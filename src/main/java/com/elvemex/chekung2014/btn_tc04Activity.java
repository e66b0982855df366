/*
 * Shows one long, scrollable text picked by the LangChosen extra, with a banner ad under it and
 * the free memory written to the debug log once. onCreate reads the extra, binds the TextView,
 * sets its text by resource name, then loads the ad and checks memory in that order.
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

public class btn_tc04Activity extends Activity {
    //變數
    Context cc;
    /**
     * Language flag read from LangChosen. The value 1 picks the btn_tc04_PrayDetails string and
     * every other value picks btn_sc04_PrayDetails, including the default 0 kept when no extras
     * arrive. Both names are resolved at run time by getIdentifier, which returns 0 for an unknown
     * name, and getString(0) then throws Resources.NotFoundException.
     */
    int tc;
    TextView tv_praydetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btn_tc04);
        cc = this;
        //取得前一個Activity傳遞的參數值
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tc = extras.getInt("LangChosen");
        }

        //關聯畫面上的元件
        tv_praydetails = (TextView) findViewById(R.id.tv_praydetails);

        // Make TextView scrollable
        tv_praydetails.setMovementMethod(new ScrollingMovementMethod());

        // 顯示文字檔
        if (tc == 1) {
            //resource id: btn_tc04_PrayDetails
            tv_praydetails.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_tc04_PrayDetails", "string",
                                    cc.getPackageName())));  //顯示文件內容

        } else {
            //resource id: btn_sc04_PrayDetails
            tv_praydetails.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_sc04_PrayDetails", "string",
                                    cc.getPackageName())));  //顯示文件內容
        }

        this.init_AdView();
        // Check current memory
        CheckCurrentMemory();
    }


    //初始化廣告圖檔元件
    public void init_AdView() {
        // Starts the Mobile Ads SDK with an empty completion callback; the banner request below is
        // sent at once rather than from that callback.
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
            // After finish, System.exit(0) ends the whole process; returning true stops the base
            // class from also handling the back key.
            System.exit(0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void CheckCurrentMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Integer division by 1048576 (1024 × 1024) turns bytes into whole megabytes and drops the
        // rest, so 3,670,016 bytes logs 3MB.
        long availableMegs = mi.availMem / 1048576L;
        // 顯示目前 Memory 剩餘
        Log.d("===== Sam: ", String.valueOf(availableMegs) + "MB");
    }

}
