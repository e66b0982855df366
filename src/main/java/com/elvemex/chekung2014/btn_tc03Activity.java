/*
 * Shows an information screen with three text views filled from string resources chosen by the
 * "LangChosen" extra, plus an AdMob banner. onCreate reads the flag into tc, binds the views and
 * registers this activity as the map button's click listener. It then looks up each string by
 * resource name, so one branch serves the traditional set and the other the simplified set.
 * Available memory is logged once, and Back finishes the activity and calls System.exit(0).
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class btn_tc03Activity extends Activity implements View.OnClickListener 
{

	ImageButton ib_map;
	TextView tv_aboutwongtaisindetails, tv_openinghour, tv_map;
	
	Context cc;
	/**
	 * A value of 1 picks the resource names containing tc. Any other value picks the sc names,
	 * including 0 when no extra is present.
	 */
	int tc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_btn_tc03);
		
		cc = this;
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			tc = extras.getInt("LangChosen");
		}
		
		tv_aboutwongtaisindetails = (TextView)findViewById(R.id.tv_aboutwongtaisindetails);
		tv_openinghour = (TextView)findViewById(R.id.tv_openinghour);
		tv_map = (TextView)findViewById(R.id.tv_map);
		
		// The activity itself handles this click, so onClick must recognise R.id.ib_map.
		ib_map = (ImageButton)findViewById(R.id.ib_map); ib_map.setOnClickListener(this);
		
		if ( tc == 1 )
		{
			// getIdentifier resolves a resource name at run time and returns 0 when no string of
			// that name exists. In that case getString throws Resources.NotFoundException.
			tv_aboutwongtaisindetails.setText(getString(cc.getResources().getIdentifier("btn_tc03_AboutDetails", "string", cc.getPackageName())));
			tv_openinghour.setText(getString(cc.getResources().getIdentifier("openinghours_tc", "string", cc.getPackageName())));
			tv_map.setText(getString(cc.getResources().getIdentifier("btn_tcmap", "string", cc.getPackageName())));
		}else
		{
			tv_aboutwongtaisindetails.setText(getString(cc.getResources().getIdentifier("btn_sc03_AboutDetails", "string", cc.getPackageName())));
			tv_openinghour.setText(getString(cc.getResources().getIdentifier("openinghours_sc", "string", cc.getPackageName())));
			tv_map.setText(getString(cc.getResources().getIdentifier("btn_scmap", "string", cc.getPackageName())));
		}
		
		init_AdView();
		
		CheckCurrentMemory();
	}
	
	public void init_AdView()
	{

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
		    @Override
		    public void onInitializationComplete(InitializationStatus initializationStatus) {
		        // Called when initialization is complete.
		    }
		});

		AdView adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
	}
	
	@Override
	public void onClick(View v) 
	{
		// Dispatches on the clicked view's id; ib_map is the only view that registers this
		// listener.
		switch(v.getId())
		{
			case R.id.ib_map:
				
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity and then ends the process with System.exit(0). It returns
			// true so no default handling follows.
			finish();System.exit(0);
		    return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	public void CheckCurrentMemory()
	{
		ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		
		// Reports whole megabytes: availMem in bytes divided by 1048576, with the remainder
		// dropped.
		Log.d("===== Alex: ", String.valueOf(memoryInfo.availMem/1048576L) + "MB");
	}
}
