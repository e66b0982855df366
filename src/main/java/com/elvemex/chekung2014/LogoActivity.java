/*
 * Splash screen that sets up its views, detects the system language into
 * AllConstants.detected_lang and picks the title drawable from it. With a network it loads an
 * interstitial ad and shows it once loaded, and leaves only through the Enter button. Without a
 * network it posts a delayed start of MainActivity. Each path to MainActivity finishes this
 * activity so it drops out of the back stack.
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

public class LogoActivity extends Activity implements OnClickListener {
	//---- Object -----
	Context cc;
	RelativeLayout rl_logo;
	TextView tv_logo_version,tv_logo_loading;
	ImageButton ib_enter;
	ImageView iv_logo_title;
	private InterstitialAd mInterstitialAd;

	private String sDefSystemLanguage;
	private Locale current;  


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_logo);
		InitObject();
		// DetectLocale must run before the block below, which reads the language code it sets.
		DetectLocale();

		{
			String logo_name ="";
			int iLang=AllConstants.detected_lang;

			// Code 1 picks "logo_title_sc"; codes 2 and 3 both pick "logo_title_tc".
			if(iLang==1) //zh-CN
				logo_name="logo_title_sc";
			else
				logo_name="logo_title_tc";


			Resources res = cc.getResources();
			// The drawable is looked up by name at runtime; getIdentifier returns 0 if no drawable
			// has that name.
			int resId = res.getIdentifier(logo_name, "drawable", cc.getPackageName());
			iv_logo_title.setImageResource(resId);
		}

		if (isNetworkAvailable()){

			// The ad is shown once it has loaded (onAdLoaded); Enter opens MainActivity.
			loadInterstitial();
		}else {
			// Offline, MainActivity opens after 5000 ms with no tap needed.
			ShowLoading(5000);
		}
	}

	public void ShowLoading(int iMillisec)
	{
		// The Handler is made on the main thread here, so the Runnable also runs on it;
		// NavigationThread starts no thread of its own.
		Handler handler=new Handler();
		Runnable runnable=new NavigationThread();
		handler.postDelayed(runnable, iMillisec);     
	}

	public void StartMainActivity()
	{
		final Intent intent= new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private class NavigationThread implements Runnable
	{
		public void run() 
		{
			StartMainActivity();
		}
	}

	public void InitObject() {
		 cc = getApplicationContext();
		rl_logo = (RelativeLayout)findViewById(R.id.rl_logo);		
		
		tv_logo_version = (TextView)findViewById(R.id.tv_logo_version);
		tv_logo_version.setText("Powered by ACME [" + cc.getString(R.string.version) + "]");
		
		ib_enter = (ImageButton)findViewById(R.id.ib_logo);
		ib_enter.setOnClickListener(this);
		iv_logo_title = (ImageView)findViewById(R.id.iv_logo_title);
		tv_logo_loading = (TextView)findViewById(R.id.tv_logo_loading);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_logo:
			final Intent intent= new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	public void DetectLocale()
	{
		// Stays 3 unless the default locale's language is "zh".
		String sDetectLanguage="3"; //1-CNS,2-CNT,3-EN

		sDefSystemLanguage=String.valueOf(Locale.getDefault().getLanguage());
		Log.d("Alex check:",sDefSystemLanguage);
		current =Resources.getSystem().getConfiguration().locale;
		Log.d("Alex check:",""+current+String.valueOf(current).indexOf("zh_CN"));


		// Language comes from the default locale, region from the system configuration: "zh" with
		// "zh_CN" gives 1, "zh" with "zh_TW" gives 2, "en" gives 3.
		if(sDefSystemLanguage.equalsIgnoreCase("zh"))
		{
			if(String.valueOf(current).indexOf("zh_CN")!=-1)
			{
				sDetectLanguage="1"; //CN
				Log.d("Alex check:","zh_cn");
			}
			else
				sDetectLanguage="2"; //TC
		}


		AllConstants.detected_lang= Integer.parseInt(sDetectLanguage);
	}

	public void setLanguage()
	{

		DetectLocale();
	}


	private void showInterstitial() {
		// If no ad has loaded yet, this starts another load, whose callback calls back here.
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		} else {
			loadInterstitial();
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}


	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this,getResources().getString(R.string.admob_app_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {

				// Kept so showInterstitial can display it, unless Enter has already left the
				// splash. A failed load leaves this null.
				LogoActivity.this.mInterstitialAd = interstitialAd;
				if (!isFinishing())
					showInterstitial();
				Log.i("Alex", "onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("Alex:", loadAdError.getMessage());
				mInterstitialAd = null;
			}
		});
	}

	private Boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True while connected or still connecting; null active network info means none is
		// available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

}
