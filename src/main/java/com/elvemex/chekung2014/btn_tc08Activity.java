/*
 * Presents a scrollable text chosen by the LangChosen extra, loads a banner ad and logs free
 * memory once. The flag must be read before the text is set because it decides the resource name;
 * the ad request and the memory log run at the end of onCreate.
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

public class btn_tc08Activity extends Activity {
    //變數
    Context cc;
    /**
     * Set from LangChosen. The value 1 shows btn_tc08_spell03, and anything else, including the
     * default 0 when the intent has no extras, shows btn_sc08_spell03. getIdentifier turns the
     * name into an id at run time and gives 0 when the name is unknown; getString(0) then throws
     * Resources.NotFoundException.
     */
    int tc;
    TextView tv_spell03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btn_tc08);
        cc = this;
        //取得前一個Activity傳遞的字串
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tc = extras.getInt("LangChosen");
        }

        //關聯畫面上的元件
        tv_spell03 = (TextView) findViewById(R.id.tv_spell03);
        // Make TextView scrollable
        tv_spell03.setMovementMethod(new ScrollingMovementMethod());

        //依語言顯示文字內容
        if (tc == 1) {
            //resource id: btn_tc08_spell03
            tv_spell03.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_tc08_spell03", "string",
                                    cc.getPackageName())));  //顯示文件內容

        } else {
            //resource id: btn_sc08_spell03
            tv_spell03.setText(this.getString(
                    cc.getResources().
                            getIdentifier("btn_sc08_spell03", "string",
                                    cc.getPackageName())));  //顯示文件內容
        }

        this.init_AdView();
        // Check current memory
        CheckCurrentMemory();
    }

    //初始化廣告圖檔元件
    public void init_AdView() {
        // Mobile Ads is initialised with a no-op callback; the banner is requested immediately
        // after, not from that callback.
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
            finish(); //call this to finish the current activity
            // finish runs first, then System.exit(0) ends the process; returning true keeps the
            // back key from reaching super.onKeyDown.
            System.exit(0);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void CheckCurrentMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Whole megabytes by integer division by 1024 × 1024: 6,815,744 bytes is 6.5 MB and logs
        // 6MB.
        long availableMegs = mi.availMem / 1048576L;
        //顯示目前 Memory 剩餘
        Log.d("===== Sam: ", String.valueOf(availableMegs) + "MB");
    }

}
