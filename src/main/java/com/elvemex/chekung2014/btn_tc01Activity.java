/*
 * Shows one numbered entry chosen on an earlier screen, with its title and detail texts drawn from
 * the AllConstants arrays in one of two language variants. onCreate runs init_app, which reads
 * record counts from two DataManipulator tables, wires the buttons, fills the title and detail
 * text from the intent extras, and starts loading an interstitial ad. Five seconds later a delayed
 * task hides the loading overlay and loads the banner ad. Each detail button swaps the detail text
 * and sets dw, a drawable name that onClick then applies to the background image; buttons 04 and
 * 05 also try to show the interstitial.
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;

/**
 * Every button registered in init_app is routed to the single onClick below, which dispatches on
 * the view id.
 */
public class btn_tc01Activity extends Activity implements View.OnClickListener {
	
	private AppDataSource datasource;
	Context cc;
	Boolean upgraded;
	/**
	 * value is the zero-based entry index used in every AllConstants array; tc selects the
	 * language, where 1 picks the arrays without the SC suffix and any other value picks the SC
	 * arrays, while the tab labels use ib_mm1_btn_txt[tc] directly.
	 */
	int value,tc;
	DataManipulator dm;
	DataManipulatorBJ dmbj;
	TextView txtStatus;
	TextView txtDetails;
	TextView tv_01,tv_02,tv_03,tv_04,tv_05,tv_thx,tv_appstatus,tv_noticeToUpgrade;
	Button btn_thx;
	ImageButton ib_share,ib_fb_share,ib_01,ib_02,ib_03,ib_04,ib_05;
	ImageView iv_wongtaisin_banner;
	File imagePath;
	RelativeLayout rl_thx,rl_mm5_loading;
	private Player oldplayer;
	/**
	 * Holds the drawable name applied at the end of onClick; while it is null the background image
	 * keeps whatever the layout sets.
	 */
	String dw = null;
	/**
	 * These starting counts are replaced by database reads in init_app, CheckUpgrade and
	 * CheckDownloadBj.
	 */
	int RecCount=9;
	int RecCountBJ=9;
	int RecCountThx=9;
	private InterstitialAd mInterstitialAd;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_btn_tc01);
		
		// Any exception from init_app is logged and swallowed, so the activity keeps running with
		// only the views that were set up before the throw.
		try {
				init_app();	 
		} catch (IllegalStateException e) {
				Log.d("IllegalStateException:",String.valueOf(e));	
		} catch (Throwable t) {
			Log.d("throwable:","false");
		}
		

	}

	public void init_app(){
		cc = this;
		dm = new DataManipulator(this);
		dmbj = new DataManipulatorBJ(this);
		RecCount = Integer.valueOf(dm.selectAll());
		RecCountBJ = Integer.valueOf(dmbj.selectAll());
		tv_appstatus = (TextView)findViewById(R.id.tv_appstatus);
		// CheckUpgrade writes to tv_appstatus and reads dm, so it has to run after both are
		// assigned above.
		upgraded =CheckUpgrade();
		
		iv_wongtaisin_banner=(ImageView)findViewById(R.id.iv_wongtaisin_banner);
		iv_wongtaisin_banner.setVisibility(View.INVISIBLE);

		ib_01 = (ImageButton)findViewById(R.id.ib_detail_01);
		ib_01.setOnClickListener(this);
		ib_02 = (ImageButton)findViewById(R.id.ib_detail_02);
		ib_02.setOnClickListener(this);
		ib_03 = (ImageButton)findViewById(R.id.ib_detail_03);
		ib_03.setOnClickListener(this);		
		ib_04 = (ImageButton)findViewById(R.id.ib_detail_04);
		ib_04.setOnClickListener(this);
		ib_05 = (ImageButton)findViewById(R.id.ib_detail_05);
		ib_05.setOnClickListener(this);
		tv_noticeToUpgrade = (TextView)findViewById(R.id.tv_noticeToUpgrade);
		tv_noticeToUpgrade.setVisibility(View.INVISIBLE);
		ib_share = (ImageButton)findViewById(R.id.ib_share);
		ib_share.setOnClickListener(this);
		// The share buttons keep a listener but stay hidden and unclickable; onClick still handles
		// ib_share.
		ib_share.setClickable(false);
		ib_share.setVisibility(View.INVISIBLE);
		ib_fb_share = (ImageButton)findViewById(R.id.ib_fb_share);
		ib_fb_share.setOnClickListener(this);
		ib_fb_share.setClickable(false);
		ib_fb_share.setVisibility(View.INVISIBLE);

		tv_01 = (TextView)findViewById(R.id.tv_detail_01);
		tv_02 = (TextView)findViewById(R.id.tv_detail_02);
		tv_03 = (TextView)findViewById(R.id.tv_detail_03);
		tv_04 = (TextView)findViewById(R.id.tv_detail_04);
		tv_05 = (TextView)findViewById(R.id.tv_detail_05);
		tv_thx = (TextView)findViewById(R.id.tv_thx);
		rl_thx = (RelativeLayout)findViewById(R.id.rl_thx);
		btn_thx = (Button)findViewById(R.id.btn_thx_ok);
		btn_thx.setOnClickListener(this);
	    rl_thx.setVisibility(View.INVISIBLE);
	    
	    rl_mm5_loading = (RelativeLayout)findViewById(R.id.rl_mm5_loading);
		// The overlay stays visible until the delayed task posted at the end of this method hides
		// it.
		rl_mm5_loading.setVisibility(View.VISIBLE);
	    
		Bundle extras = getIntent().getExtras();  
	    // txtStatus and txtDetails are only looked up inside this branch, so onClick relies on the
	    // intent carrying extras.
	    if(extras !=null)  
	    {  
	    value = extras.getInt("NumberChosen");    
	    tc = extras.getInt("LangChosen");
	    	 
	    txtStatus = (TextView)findViewById(R.id.NumberChosenTitle);
	    txtDetails = (TextView)findViewById(R.id.NumberChosen);
	    String title;
	    // For value 0 the title starts with the number 1 followed by items6[0]; tc 0 picks one
	    // character form and any other tc picks the other.
	    if (tc==0) 
	     title ="第" + String.valueOf(value+1) + "签 " + AllConstants.items6[value];
	    else
	     title ="第" + String.valueOf(value+1) + "簽 " + AllConstants.items6[value];    
		
	    txtStatus.setText(title);
	    
	    tv_01.setText(AllConstants.ib_mm1_btn_txt[tc][0]);
	    tv_02.setText(AllConstants.ib_mm1_btn_txt[tc][1]);
	    tv_03.setText(AllConstants.ib_mm1_btn_txt[tc][2]);
	    tv_04.setText(AllConstants.ib_mm1_btn_txt[tc][3]);
	    tv_05.setText(AllConstants.ib_mm1_btn_txt[tc][4]);
	    
	    // Here tc 1 selects the non-SC arrays, while the title above tests tc against 0.
	    if (tc==1) {
			txtDetails.setText(AllConstants.items1[value] + "\n\n" + AllConstants.items2[value]);
	    } else {
			txtDetails.setText(AllConstants.items1SC[value] + "\n\n" + AllConstants.items2SC[value]);
	    }

		txtDetails.setGravity(Gravity.CENTER);
	        
	    		txtDetails.setMovementMethod(new ScrollingMovementMethod());
		   		CheckCurrentMemory();

	    }
	    
	    // Loading starts now so that an ad may already be ready when button 04 or 05 is pressed.
	    loadInterstitial();
	    
	    // The Handler is created on the main thread, so after 5000 ms the task runs there and can
	    // touch views; the banner request waits until this point.
	    new Handler().postDelayed(new Runnable() {
	    	
	    	public void run(){
	    			rl_mm5_loading.setVisibility(View.INVISIBLE);
	    			init_AdView(); 
	    	}
	    },5000);	    
	}

	/**
	 * A loaded ad is shown, cleared and replaced by a new load; if none is ready, only a new load
	 * is started and the click goes on without an ad.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
			// An ad shows only once, so the next one is loaded now.
			mInterstitialAd = null;
			loadInterstitial();
		} else {
			loadInterstitial();
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	private void loadInterstitial(){
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad unit id comes from a string resource; the callback stores the loaded ad or resets
		// the field to null on failure.
		InterstitialAd.load(this,getResources().getString(R.string.admob_app_interstitial_id), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						Log.i("Sam", "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						Log.i("Sam:", loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});
	}
	
	public void init_AdView(){
		// The listener does nothing, and the banner request below is issued without waiting for
		// initialization to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is connected or connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }	
    
    public void CheckCurrentMemory() {
		 ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		 ActivityManager activityManager = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
		 activityManager.getMemoryInfo(mi);
		// Dividing by 1048576 (1024 × 1024) turns bytes into whole megabytes, for example
		// 524288000 bytes gives 500.
		long availableMegs = mi.availMem / 1048576L;

		 Log.d("===== Sam: ",String.valueOf(availableMegs) + "MB");
	}
    
    public void initSQLiteDB() {
		datasource = new AppDataSource(this);
		datasource.open();
		// Player 1 is loaded only when CheckPlayer reports it exists; otherwise oldplayer stays as
		// it was.
		if (datasource.CheckPlayer(1L))
			oldplayer = datasource.GetPlayer(1L);
    	  		
    }

	/**
	 * Re-reads the dm record count into RecCount and returns true when it is non-zero; the status
	 * text is cleared either way.
	 */
	public boolean CheckUpgrade(){
		RecCount = Integer.valueOf(dm.selectAll());
		if (RecCount == 0) {
			tv_appstatus.setText("");
			return false;
		} else {
			tv_appstatus.setText("");
			return true;
			}
	}

	public boolean CheckDownloadBj(){
		// Same test as CheckUpgrade but on the dmbj table, updating RecCountBJ.
		RecCountBJ = Integer.valueOf(dmbj.selectAll());
		if (RecCountBJ == 0) {
			return false;
		} else {
			return true;
		}
	}

	public void RecommendDownloadBJ() {

	}


    public void RecommendFreeUpgrade(){
        int title,message,yes,no;
        // Only the message and button labels depend on tc; the dialog title resource is the same
        // for both languages.
        if (tc ==1) {
            title = R.string.freeupgradetitle;
            message = R.string.freeupgrademessage_tc;
            yes = R.string.rate_now_tc;
            no = R.string.rate_later_tc;
        } else {
            title = R.string.freeupgradetitle;
            message = R.string.freeupgrademessage_sc;
            yes = R.string.rate_now_sc;
            no = R.string.rate_later_sc;
        }

        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle(title).setMessage(message)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try{
                            // The store app's market scheme is tried first, and the web store page
                            // is opened when no activity can handle it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elvemex.chekung2014")));
                        }catch(ActivityNotFoundException e){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.elvemex.chekung2014")));
                        }
                        upgraded = CheckUpgrade();
                        // When the dm table is still empty, a "1","rated" row is inserted so later
                        // CheckUpgrade calls return true; the insert result is shown and then
                        // cleared at once.
                        if (!upgraded) {
                            long result = dm.insert("1","rated");
                            String resultString = "["+String.valueOf(result)+"]";
                            tv_appstatus.setText(resultString);
                            tv_appstatus.setText("");
                        }
                        Handler handler3 = new Handler();
                        // After 3000 ms the thank-you overlay appears and the details switch to
                        // items7; dw is set here, but the background image changes only on the
                        // next onClick.
                        handler3.postDelayed(new Runnable() {

                            public void run(){
                                if (tc==1)
                                    tv_thx.setText(R.string.thx2_tc);
                                else
                                    tv_thx.setText(R.string.thx2_sc);

                                rl_thx.setVisibility(View.VISIBLE);
                                txtDetails.setGravity(Gravity.LEFT);
                                dw = "oldpapers";
                                if (tc==1)
                                    txtDetails.setText(AllConstants.items7[value]);
                                else
                                    txtDetails.setText(AllConstants.items7SC[value]);
                            }
                        },3000);
                    }
                }).setNegativeButton(no, null).show();
    }

    

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the event; every other key falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // quit

        	btn_tc01Activity.this.finish();

            return true;
        }

		return super.onKeyDown(keyCode, event);
    }
    
	@Override
	public void onClick(View v) {
		
	   		// Resets the scroll so each newly set text starts from the top.
	   		txtDetails.scrollTo(0,0);
		switch(v.getId()){
		    case R.id.ib_detail_01:
			if (tc == 1)
				txtDetails.setText(AllConstants.items1[value] + "\n\n" + AllConstants.items2[value]);
			else
				txtDetails.setText(AllConstants.items1SC[value] + "\n\n" + AllConstants.items2SC[value]);
			txtDetails.setGravity(Gravity.CENTER);
			dw = "bg_pinkpaper";
			break;
        case R.id.ib_detail_02:
        	txtDetails.setGravity(Gravity.LEFT);
        	if (tc == 1 )
        		txtDetails.setText(AllConstants.items5[value]);
        	else
        		txtDetails.setText(AllConstants.items5SC[value]);
        	dw = "bg_pinkpaper";
            break;
        case R.id.ib_detail_03:
        	if (tc == 1 )
        		txtDetails.setText(AllConstants.items3[value]);
        	else
        		txtDetails.setText(AllConstants.items3SC[value]);
        	txtDetails.setGravity(Gravity.LEFT);   
            dw = "oldpapers";
        	break;
        case R.id.ib_detail_04:
			// The interstitial is attempted before the text changes, so the new text is in place
			// when the ad closes.
			showInterstitial();
        	if (tc == 1 )
        		txtDetails.setText(AllConstants.items4[value]);
        	else
        		txtDetails.setText(AllConstants.items4SC[value]);
            txtDetails.setGravity(Gravity.LEFT);   
            dw = "oldpapers";
        	break; 
        case R.id.ib_detail_05:
			showInterstitial();
        	txtDetails.setGravity(Gravity.LEFT);
            dw = "oldpapers";
            if (tc == 1)
        		txtDetails.setText(AllConstants.items7[value]);
            else
        		txtDetails.setText(AllConstants.items7SC[value]);
        	break;
        case R.id.btn_thx_ok:
        	// Only hides the thank-you overlay; dw is unchanged, so the current background is
        	// applied again below.
        	rl_thx.setVisibility(View.INVISIBLE);
        	break;	
        case R.id.ib_share:
            String title = txtStatus.getText().toString();
            String details = txtDetails.getText().toString();   
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/html");
			// The fixed header, title and current detail text are wrapped in one HTML paragraph,
			// and Html.fromHtml turns it into styled text for the share chooser.
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>" + "正宗香港黃大仙<br>"+ title + "<br>" + "<br>" + details + "</p>"));
            startActivity(Intent.createChooser(sendIntent, "Share using"));
        	break;    

		 	
		}
		if (dw != null) {
			ImageView iv_PinkPaper = (ImageView)findViewById(R.id.iv_PinkPaper);
			// getIdentifier resolves the name in dw to a drawable id in this app's package, so dw
			// must match a drawable resource name.
			iv_PinkPaper.setImageResource(getResources().getIdentifier(dw, "drawable", getPackageName()));
		}
	}

}
