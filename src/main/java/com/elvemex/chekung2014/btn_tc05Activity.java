/*
 * Runs a timed stick draw. The user may pick a question from a list and then tap the shaker, which
 * rocks. After 1100 ms a stick drops in, and after 2300 ms a random number from 1 to 101 is drawn,
 * saved to the history store with the question and a timestamp, and shown on a result button.
 * Tapping that button opens btn_tc01Activity with the zero-based number and the language flag, but
 * only when a network is reachable. The fields number, ask_what and tc carry state between the
 * click handler and the delayed tasks, which run later on the UI thread.
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class btn_tc05Activity extends Activity
        implements View.OnClickListener {
    //變數
    Context cc;
    TextView tv_softremind;
    ListView lv_ask_what;
    /**
     * tc is the language flag from LangChosen, where 1 selects the tc texts and anything else the
     * sc ones. number holds the last drawn value and stays 0 until a draw finishes.
     */
    int tc, number;
    ImageButton ib_startshake, ib_stick;
    Button btn_clickdetail;
    /**
     * The question picked from the list, or empty when none was picked; each draw stores it and
     * then clears it.
     */
    String ask_what;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btn_tc05);
        number = 0; /*初始值為0*/
        ib_startshake = null;
        ib_stick = null;
        btn_clickdetail = null;
        ask_what = "";

// All setup shares one try block. init_objects must run first because it sets cc, tc and
// lv_ask_what, which init_ask_what reads. An exception at any step skips the steps after it: an
// IllegalStateException is logged with its text, and any other Throwable logs only "false".
try {
    init_objects();
    this.init_AdView();
    init_ask_what();
    // Check current memory
    CheckCurrentMemory();
}  catch (IllegalStateException e){
    Log.d("IllegalStateException:", String.valueOf(e));
}  catch (Throwable e){
    Log.d("throwable:", "false");
}

    }



    public void init_ask_what(){
        // The array length comes from row 0 of AllConstants.ask_what while the entries come from
        // row tc, so row tc needs at least that many entries. Each label is 問 plus the entry,
        // paired with its index as text.
        AskWhat [] data = new AskWhat[AllConstants.ask_what[0].length];

        //填入數值
        for (int i = 0; i < AllConstants.ask_what[0].length ; i++)
            data[i] = new AskWhat("問"+AllConstants.ask_what[tc][i],String.valueOf(i));

        //使用我們設計的ListView Adapter
        AskWhatAdapter adapter = new AskWhatAdapter(cc,
                R.layout.ask_what_item_row,data, tc);

        //設定Adapter
        lv_ask_what.setAdapter(adapter);
        lv_ask_what.setVisibility(View.VISIBLE);
        lv_ask_what.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes the same row tc the list was built from, so the saved question
                // matches the tapped row; the list is then hidden.
                ask_what = AllConstants.ask_what[tc][position];
                Toast.makeText(cc,ask_what,Toast.LENGTH_LONG).show();
                lv_ask_what.setVisibility(View.GONE);
            }
        });
    }

    // override the android system back key control
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // call this to finish the current activity
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 監聽系統事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clickdetail:
                // The result button becomes visible and clickable only when RandomizeTheNumber
                // finishes, so number is already 1 to 101 here. With no network, only the alert
                // shows and no view changes.
                if (isNetworkAvailable()){
                    btn_clickdetail.setVisibility(View.INVISIBLE);
                    btn_clickdetail.setClickable(false);
                    ib_stick.setVisibility(View.INVISIBLE);
                    ib_stick.setClickable(false);
                    lv_ask_what.setVisibility(View.VISIBLE);
                    //傳送 number, language and activity to next one
                    NextActivity();
                } else {
                    AlertNoInternet();
                }
                break;
            case R.id.ib_startshake:
                // Hides the last result and stick before a new draw. Each tap posts its own pair
                // of delayed tasks, so two quick taps give two draws and two history rows.
                btn_clickdetail.setVisibility(View.INVISIBLE);
                btn_clickdetail.setClickable(false);
                ib_stick.setVisibility(View.INVISIBLE);
                ib_stick.setClickable(false);

                startAnimation(ib_startshake);
                ThrowStick();
                RandomizeTheNumber();
                break;
        }
    }

    /**
     * A Handler built with no arguments binds to the calling thread's looper, here the UI thread,
     * so the task can touch views; it shows the stick at 1100 ms and starts its drop.
     */
    public void ThrowStick() {
        //1100ms 後直接show take up
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        //設定為可視狀態, 之後接 drop 的動畫
                        ib_stick.setVisibility(View.VISIBLE);
                        ib_stick.setClickable(false);
                        startStickAnimation(ib_stick);
                    }
                },
                1100);
    }

    public void RandomizeTheNumber() {
        //2300ms 後直接show take up
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        //取得選定的數字
                        Random rand = new Random();
                        // nextInt(101) returns 0 to 100, so adding 1 gives 1 to 101; a raw 0
                        // becomes 1 and a raw 100 becomes 101.
                        number = rand.nextInt(101) + 1;
                        //顯示第x簽 of ... residual
                        if (tc == 1) {
                            btn_clickdetail.setText("第" + String.valueOf(number) + "籤\n解籤");
                        } else {
                            btn_clickdetail.setText("第" + String.valueOf(number) + "签\n解签");
                        }

                        // 寫入歷史紀錄
                        DataManipulatorHistory dmp = new DataManipulatorHistory(getBaseContext());

                        // Saves the question (empty if none was picked), the number as text and
                        // the time as year/month/day with a 24-hour clock in the default time
                        // zone. Clearing ask_what afterwards keeps one question from being saved
                        // again with later draws.
                        dmp.insert(ask_what, String.valueOf(number),
                                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                        // 重新設定 ask_what 值
                        ask_what = "";

                        //設定為可視狀態
                        btn_clickdetail.setVisibility(View.VISIBLE);
                        // At 2300 ms the stick's 500 ms drop, begun at 1100 ms, has ended, and the
                        // result button becomes tappable.
                        btn_clickdetail.setClickable(true);
                    }
                },
                2300);
    }

    //搖動籤筒的動畫
    public void startAnimation(ImageButton ib) {
        Animation mRotateAnim;
        // Rocks the view from 0 to 45 degrees about a pivot at half its width and 80% of its
        // height, with five reversed repeats of a 100 ms run.
        mRotateAnim = new RotateAnimation(0, 45, RotateAnimation.RELATIVE_TO_SELF, .5f,RotateAnimation.RELATIVE_TO_SELF, .8f);
        mRotateAnim.setDuration(100);//设置动画持续时间
        mRotateAnim.setRepeatCount(5);//设置重复次数
        mRotateAnim.setInterpolator(new AccelerateInterpolator());//setInterpolator   为动画设置interpolator
        mRotateAnim.setRepeatMode(Animation.REVERSE);//重复类型有两种，REVERSE表示偶数次显示动画，奇数次显示动画的相反效果；RESTART表示从头开始执行
        final AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(mRotateAnim);

        //開始動畫
        ib.startAnimation(mAnimationSet);
    }

    public void startStickAnimation(ImageButton ib) {
        Animation mRotateAnim;
        mRotateAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, .5f,RotateAnimation.RELATIVE_TO_SELF, .5f);
        mRotateAnim.setDuration(500);//设置动画持续时间


        // Drops the stick from 400 pixels above its laid-out place down to that place while the
        // rotation spins it one full turn about its centre; both take 500 ms.
        TranslateAnimation mTranslateAnim = new TranslateAnimation(0 , 0, -400, 0);
        mTranslateAnim.setDuration(500);


        final AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.addAnimation(mRotateAnim);
        mAnimationSet.addAnimation(mTranslateAnim);

        //開始動畫
        ib.startAnimation(mAnimationSet);
    }

    /**************************** 各副程式開始 ****************************/

    //傳遞相關資訊至下一個Activity
    public void NextActivity() {
        Intent it; // 設定好 Intent 的執行物件
        it = new Intent(btn_tc05Activity.this, btn_tc01Activity.class);
        //傳遞數字與語言相關
        it.putExtra("NumberChosen", number - 1);
        it.putExtra("LangChosen", tc);
        //啟動 Intent
        startActivity(it);
    }


    //初始化各物件
    public void init_objects() {
        cc = this;

        //取得前一個Activity傳遞的字串
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            tc = extras.getInt("LangChosen");

        //關聯畫面上的元件
        tv_softremind = (TextView) findViewById(R.id.tv_softremind);
        if (tc == 1)
            tv_softremind.setText(R.string.btn_tc05_softremind);
        else
            tv_softremind.setText(R.string.btn_sc05_softremind);


        ib_startshake = (ImageButton) findViewById(R.id.ib_startshake);
        ib_startshake.setOnClickListener(this);
        // The result button and the stick start hidden and unclickable, and only the timed tasks
        // reveal them, so the details button cannot be pressed before a number exists.
        btn_clickdetail = (Button) findViewById(R.id.btn_clickdetail);
        btn_clickdetail.setOnClickListener(this);
        //可視狀態 and clickable or not , (invisible)
        btn_clickdetail.setVisibility(View.INVISIBLE);
        btn_clickdetail.setClickable(false);
        ib_stick = (ImageButton) findViewById(R.id.ib_stick);
        ib_stick.setOnClickListener(this);
        //可視狀態
        ib_stick.setVisibility(View.INVISIBLE);
        ib_stick.setClickable(false);
        //關聯ListView
        lv_ask_what = (ListView) findViewById(R.id.lv_ask_what);
        //可視
        lv_ask_what.setVisibility(View.VISIBLE);
    }

    // 檢查是否有網路連線
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; with no active network the
        // result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    //當沒有網路時, 跳出提示, 警告
    public void AlertNoInternet() {
        String msg = "", yes = "";
        //build the titles
        if (tc == 1) {
            yes = this.getString(R.string.yes_tc);
            msg = "此功能需要互聯網連線，請啟動wifi或數據連線後，再嘗試。";
        } else {
            yes = this.getString(R.string.yes_sc);
            msg = "此功能需要互联网连线，请启动wifi或数据连线后，再尝试。";
        }
        // The positive button's listener is empty, so tapping it only closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton(yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                .show();
    }


    public void init_AdView() {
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

    public void CheckCurrentMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Integer division by 1024 × 1024 gives whole megabytes: 5,767,168 bytes logs 5MB.
        long availableMegs = mi.availMem / 1048576L;
        // 顯示目前 Memory 剩餘
        Log.d("===== Sam: ", String.valueOf(availableMegs) + "MB");
    }

}
