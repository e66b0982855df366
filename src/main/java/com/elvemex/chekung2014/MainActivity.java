/*
 * Runs the app's main screen: a menu of image buttons whose taps are counted and stored, text and
 * list panels that replace the menu, a promotional web page, banner and interstitial ads, and a
 * background call that registers or updates this device's player record on a server. onCreate
 * inflates the layout and calls init_app, which wires views and local table helpers through
 * init_objects, restores the per-button tap counts, applies labels and starts the remote sync;
 * init_webview then loads the web page. WhichScreen and tc are shared by the click handler, the
 * Back key and the dialogs: WhichScreen says whether the menu (0) or a panel (1) is showing, and
 * tc picks traditional (1) or simplified (0) text. oldplayer carries the tap counts and server id
 * between the local button table and the AddUpdatePlayer task.
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener of the buttons wired in init_objects; onClick forwards each tap
 * to CheckClick, while list rows use their own listeners.
 */
public class MainActivity extends Activity implements View.OnClickListener{

	/* *********************  variables declaration start here  *********************************** */
	ImageButton ib_guanyin, ib_zhuge, ib_chekung, ib_9personalty, ib_rate, ib_disclaim, ib_del_all;
	ImageButton ib_01, ib_02, ib_03, ib_04, ib_05, ib_06, ib_07, ib_08, ib_09,ib_share_history; 
	ImageButton ib_main_text_close,ib_wongtaisin,ib_main_listview_close;
	ImageButton ib_tc, ib_sc; 
	TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_9, tv_appstatus, tv_support, tv_loading, tv_disclaim;
	TextView tv_main_text_title,tv_main_listview_title, tv_main_text_detail, tv_logo_version, tv_ma_ck, tv_ma_nine, tv_ma_gy, tv_ma_zhuge;
	RelativeLayout rl_main_text,rl_main_listview;
	ListView lv_main, lv_main_hist;
	ImageView iv_main_text_bg;
	ScrollView sv_main_text;
	ListTitleAdapter adapter;
	DataManipulatorBTN dmbtn;
	//	
	RelativeLayout rl_menu_btns;
	RelativeLayout rl_disclaim_lang_btns, rl_main_bg;
	RelativeLayout rl_logo, rl_more_apps; 
	LinearLayout ll_row3;
	ProgressDialog dialog;
	Context cc;
	DataManipulator dmbj;

	/**
	 * 0 while the menu shows, 1 while a text or list panel covers it; onKeyDown reads it to decide
	 * whether Back asks to quit or returns to the menu.
	 */
	int WhichScreen = 0;

	/**
	 * Zero-based stick index passed as NumberChosen to the detail activities, set by lv_main and
	 * lv_main_hist row taps.
	 */
	int WhichStick;
	/**
	 * Player record shared by init_objects, init_app, CheckClick and AddUpdatePlayer; its remark01
	 * holds the tap counts and it also carries the server id.
	 */
	private Player oldplayer = new Player();
	/**
	 * Tap counts for the main menu buttons as strings, index-aligned with
	 * AllConstants.ib_mm_btn_id; split drops the trailing empty piece, so this starts as 20 zeros
	 * until init_app loads the stored counts.
	 */
	private String[] btn_freq = "0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;"
			.split(";");
	/**
	 * True once the dm table holds at least one record, as reported by CheckUpgrade.
	 */
	Boolean upgraded = false;

	/**
	 * Record counts read from the local tables; the initial 9 is overwritten by the first query.
	 */
	int RecCount = 9, RecCountBJ = 9, RecCountBTN = 9;
	/**
	 * imageButton1 sets this to 5 just before calling start_btn_tc05Activity, which proceeds only
	 * on that value.
	 */
	int BtnClicked = 0;
	DataManipulator dm;// use to perform database activities
	/**
	 * 0 selects simplified Chinese; tc also serves as the row index into the AllConstants text
	 * tables.
	 */
	int tc = 1;// default is traditional chinese

	/* ********************** DB Manipulator start here ************************ */
	private AppDataSource datasource;
	RelativeLayout rl_loading;

	/* ********************** DB Manipulator end here ************************ */

	/* ********************** Remote Link activities start here ************************ */
	private String sDefSystemLanguage;
	private Locale current;
	/**
	 * Static, so the helper created by the latest init_objects call is the one every instance of
	 * this activity reads.
	 */
	private static DataManipulatorHistory dmh;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_USER_ID_SERVER = "user_id_server";
	private static final String TAG_USER_LAST_LOGIN = "user_last_login";
	private static final String TAG_REMARK09 = "remark09";
	private static final String TAG_WHAT_RANK = "user_rank_coh";
	private static final String TAG_WHAT_SQL = "what_sql";

	//
	JSONParser jParser = new JSONParser();
	private ProgressDialog pDialog;
	// 1: Success
	private static int AddUpdatePlayerSuccess;
	private static String AddUpdatePlayerErrorMsg = "";
	private static String user_rank_coh_msg = "";
	private static String what_sql_msg = "";
	// 1:Add, 2: Update
	private static int WhatTask;

	/* -------------------- Remote Link activities end here ------------------------- */

	/* ********************* Admob Section start here ************************* */
	private InterstitialAd mInterstitialAd;

	private String current_interstitialad_id;
	/* ********************* Admob Section end here *************************** */

	private WebView wv;
	/* *********************  variables declaration end here  ************************************ */

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
        // The layout must be inflated before init_app, because init_objects looks up views by id;
        // init_webview runs last because wv is assigned in init_objects.
        setContentView(R.layout.activity_main);        
        init_app();  
        
        init_webview();
	}

	/**
	 * Prepares the WebView only when a network is available; offline it stays blank, but
	 * ShowHideMainMenuItems still toggles its visibility.
	 */
	public void init_webview()
	{
		if (isNetworkAvailable()) {
			// Clears cookies, history and cache first so the page is fetched fresh on each start,
			// then enables JavaScript and DOM storage for it.
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			
			wv.clearHistory();
			wv.clearCache(true);
			
			WebSettings webSettings = wv.getSettings();
		    webSettings.setJavaScriptEnabled(true);
		    webSettings.setDomStorageEnabled(true);
		    
		    wv.setWebChromeClient(new WebChromeClient());
		    
    		wv.loadUrl("https://www.promo-host.example/apps/html/promote_gd.html");
	
			wv.setWebViewClient(new WebViewClient() {
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// open every link outside the app
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					// Returning true keeps the WebView on its first page, also when no installed
					// app can open the link.
					try {
						MainActivity.this.startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}
					return true;
				}

				// A certificate error cancels the load instead of proceeding, so the view shows no
				// content from that page.
				@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					handler.cancel();
				}

				@Override
				public void onPageFinished(WebView view, String url) {
				}
			});
		}
	}

	/**
	 * Starts the Mobile Ads SDK and requests a banner for adView; init_app defers this call by
	 * seven seconds, during which rl_logo covers the screen.
	 */
	public void init_AdView()
	{
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();		
		mAdView.loadAd(adRequest);
	}
	
	public void init_app()
	{
    	// The interstitial load starts at once so an ad may already be loaded by the first tap on
    	// imageButton2.
    	loadInterstitial();
		// After 7000 ms the banner is requested and the splash logo hidden; the runnable cannot
		// run before init_app returns on the same main thread, so rl_logo set by init_objects
		// below is ready.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {		
				init_AdView();
				rl_logo.setVisibility(View.INVISIBLE);
			}
		}, 7000);        
        // init_objects must come before the calls below, which use dm, the views and the remark01
        // string it loads into oldplayer.
        init_objects();
        
        upgraded = CheckUpgrade();
    	CheckCurrentMemory();
    	ShowHideMainMenuItems(true);
    	// DetectLocale sets AllConstants.detected_lang, which SwitchLang receives and which the
    	// Material dialogs and the loading text index by.
    	DetectLocale();
    	SwitchLang(AllConstants.detected_lang);        

		// remark01 holds the counts joined by ';'; a string with at least as many entries as there
		// are menu ids becomes btn_freq directly.
		if (oldplayer.get_remark01().split(";").length >= AllConstants.ib_mm_btn_id.length) {
			btn_freq = oldplayer.get_remark01().split(";");
		} else {
			// button frequency table is shorter than the button list
			if (AllConstants.ib_mm_btn_id.length - oldplayer.get_remark01().split(";").length == 7) {
				oldplayer.set_remark01(oldplayer.get_remark01() + "0;0;0;0;0;0;0;");
				btn_freq = oldplayer.get_remark01().split(";");
			} else {				
				// Any other shortfall writes the serialized default btn_freq into remark01, so all
				// counts restart at zero; CheckClick shows how the serialization works.
				String tmp_btn_freq_str = ""+ Arrays.asList(btn_freq);
				tmp_btn_freq_str = tmp_btn_freq_str.replaceAll("(^.|.$)", "");
				String tmp_btn_freq_str_new = tmp_btn_freq_str.replace(", ", ";");
				oldplayer.set_remark01(tmp_btn_freq_str_new);
			}		
		}
		Log.d("Kai check:", "id at server:" + oldplayer.get_user_id_server());
		// Started last, once oldplayer holds the stored server id, because that id decides between
		// the add and the update request.
		initRemoteAccess();
	}

	/**
	 * Shows the loaded ad when one is waiting; otherwise it only starts a load so a later call can
	 * show one.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(MainActivity.this);
			// An ad shows only once, so the next one is loaded now.
			mInterstitialAd = null;
			loadInterstitial();
		} else {
			loadInterstitial();
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	/**
	 * The load is asynchronous; its callback runs later and is the only place in this class that
	 * stores a loaded ad in mInterstitialAd.
	 */
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getResources()
						.getString(R.string.admob_app_interstitial_id),
				adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						Log.i("Kai", "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.i("Kai:", loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});
	}
	
	/**
	 * Opens the detail activity with the last chosen stick and the current language, but only when
	 * BtnClicked is 5.
	 */
	public void start_btn_tc05Activity()
	{
		if(BtnClicked==5){
			Intent i = new Intent(MainActivity.this, btn_tc05Activity.class);
			i.putExtra("NumberChosen", WhichStick);
			i.putExtra("LangChosen", tc);
			startActivity(i);
		}
	}
	
	/**
	 * Counts records in dm's table: selectAll returns the count as text, and Integer.valueOf
	 * throws if it is not numeric. Both branches clear tv_appstatus; the result is true when at
	 * least one record exists.
	 */
	public boolean CheckUpgrade()
	{
		RecCount = Integer.valueOf(dm.selectAll());
		if (RecCount==0) {
			tv_appstatus.setText("");
			return false;
		}
		else{
			tv_appstatus.setText("");
		}
		return true;
	}
	
	/**
	 * Offers a store link for another app in the language of tc; accepting opens the store app, or
	 * the web store when no app handles market: links.
	 */
	public void RecommendFreeUpgrade()
	{
		String dialogMessage;
		String button1Name;
		String button2Name;

		if(tc==1){
			dialogMessage = getString(R.string.freeupgrademessage_tc);
			button1Name = getString(R.string.rate_now_tc);
			button2Name = getString(R.string.rate_later_tc);
		}else{
			dialogMessage = getString(R.string.freeupgrademessage_sc);
			button1Name = getString(R.string.rate_now_sc);
			button2Name = getString(R.string.rate_later_sc);
		}		

		new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle(R.string.freeupgradetitle)
			.setMessage(dialogMessage)
			.setPositiveButton(button1Name, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton){
					
					try {
					    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elvemex.wongtaisin321")));
					} catch (android.content.ActivityNotFoundException anfe) {
					    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.elvemex.wongtaisin321")));
					}
					// The count is read again before inserting, so the 'rated' row is added only
					// when none exists yet, and CheckUpgrade reports true from then on.
					upgraded = CheckUpgrade();
					
					if(upgraded==false){
						dm.insert("1","rated");
					}
					
				}
			}).setNegativeButton(button2Name, null).show();
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		String dialogTitle;
		String dialogMessage;
		String button1Name;
		String button2Name;
		
		if(tc==1){
			dialogTitle = getString(R.string.quit_tc);
			dialogMessage = getString(R.string.really_quit_tc);
			button1Name = getString(R.string.yes_tc);
			button2Name = getString(R.string.no_tc);
		}else{
			dialogTitle = getString(R.string.quit_sc);
			dialogMessage = getString(R.string.really_quit_sc);
			button1Name = getString(R.string.yes_sc);
			button2Name = getString(R.string.no_sc);
		}
		
		// Returning true consumes Back, so leaving the menu screen happens only through the quit
		// dialog's positive button, which calls finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			switch (WhichScreen) {
			case 0:
				new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(dialogTitle)
				.setMessage(dialogMessage)
				.setPositiveButton(button1Name, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).setNegativeButton(button2Name, null).show();
				
				break;

			case 1:// back to main menu items
				WhichScreen = 0;
				// Both panel kinds are hidden because WhichScreen 1 does not record whether the
				// text panel or a list panel is open.
				ShowHideMainMenuItems(true);
				
				ShowHideMainMenuItems_ListView(true, lv_main);
				
				rl_main_bg.setBackgroundResource(getResources().getIdentifier("bg_temple", "drawable", getPackageName()));
				break;

			default:
				break;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		CheckClick(v);		
	}
	
	/**
	 * Records the tap against the matching menu button before acting on it, then dispatches on the
	 * view id; free memory is logged at the end.
	 */
	public void CheckClick(View v) {
		// count clicks per main menu button
		for (int i = 0; i < AllConstants.ib_mm_btn_id.length; i++) {
			if (v.getId() == AllConstants.ib_mm_btn_id[i]) {
				// Counts are stored as strings, so Integer.parseInt throws if a stored entry is
				// not numeric.
				btn_freq[i] = String.valueOf(Integer.parseInt(btn_freq[i]) + 1);

				// Serializes the array: Arrays.asList of "3","0" prints as "[3, 0]", the regex
				// removes the first and last characters giving "3, 0", and replacing ", " gives
				// "3;0". The result has no trailing ';', which split ignores anyway.
				String tmp_btn_freq_str = ""+ Arrays.asList(btn_freq);
				tmp_btn_freq_str = tmp_btn_freq_str.replaceAll("(^.|.$)", "");
				String tmp_btn_freq_str_new = tmp_btn_freq_str.replace(", ", ";");
				oldplayer.set_remark01(tmp_btn_freq_str_new);
				// Saved at once to row 1 of the button table, so the counts persist across
				// launches.
				dmbtn.update_remark01("1", oldplayer.get_remark01());
				
				Log.d("Kai check:", "remark01:" + oldplayer.get_remark01());
			}
		}		

		switch (v.getId()) {
		case R.id.ib_share_history:
			// The shared text starts with the localized history title, then one line per stored
			// entry followed by the simplified or traditional character for a stick.
			String well_wishes = AllConstants.my_history[tc]+"\n";
			for(int i = 0; i<dmh.selectAll().size(); i++ )
			{
				if (tc==0){
					well_wishes += dmh.selectAll().get(i) +"签" + "\n";
				}else{
					well_wishes += dmh.selectAll().get(i) +"籤" + "\n";
				}
			}
						
			// ACTION_SEND with text/plain lets the user choose any app that accepts shared text.
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, well_wishes);
			sharingIntent.setType("text/plain");
			startActivity(sharingIntent);

			break;
		case R.id.ib_del_all:	
			show_del_all_alert1(v);
			break;
		case R.id.ib_disclaim:
			String disclaimer_title;
			String disclaimer_details;
			String button_text;
			if (tc == 1) {
				disclaimer_title = getString(R.string.Disclaimer_tc);
				disclaimer_details = getString(R.string.disclaim_details_tc);
				button_text = getString(R.string.agree_tc);
			} else {
				disclaimer_title = getString(R.string.Disclaimer_sc);
				disclaimer_details = getString(R.string.disclaim_details_sc);
				button_text = getString(R.string.agree_sc);
			}

			// Show alarm dialog begins here.
			new AlertDialog.Builder(MainActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(disclaimer_title).setMessage(disclaimer_details)
					.setPositiveButton(button_text, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {}
					}).show();
			break;
		// These four buttons open the store pages of related apps through GoToGooglePlay, which
		// checks connectivity first.
		case R.id.ib_guanyin:
			GoToGooglePlay("com.elvemex.wongtaisin2014");
			break;
		case R.id.ib_chekung:
			GoToGooglePlay("com.elvemex.cj");
			break;
		case R.id.ib_ninepersonalty:
			GoToGooglePlay("com.elvemex.ninepersonalty");
			break;
		case R.id.ib_zhuge:
			GoToGooglePlay("com.elvemex.zhuge");
			break;
		// The language buttons change tc and relabel the menu; dialogs indexed by
		// AllConstants.detected_lang keep following the system language.
		case R.id.ib_tc:
			tc = 1;
			SwitchLang(tc);
			break;

		case R.id.ib_sc:
			tc = 0;
			SwitchLang(tc);
			break;
			
		// Closing a panel returns to the menu screen and restores the temple background.
		case R.id.ib_main_listview_close:
			WhichScreen = 0;
			ShowHideMainMenuItems_ListView(true, lv_main);
			rl_main_bg.setBackgroundResource(getResources().getIdentifier("bg_temple", "drawable", getPackageName()));
			
			break;
			
		case R.id.ib_main_text_close:
			WhichScreen = 0;
			ShowHideMainMenuItems(true);
			rl_main_bg.setBackgroundResource(getResources().getIdentifier("bg_temple", "drawable", getPackageName()));
			
			break;

		case R.id.imageButton1:
			BtnClicked = 5;
			start_btn_tc05Activity();
			break;

		// Shows an interstitial if one is loaded, then replaces the menu with lv_main listing the
		// stick titles in the current script.
		case R.id.imageButton2:
			showInterstitial();
			WhichScreen = 1;
			ShowHideMainMenuItems_ListView(false,lv_main);

			rl_main_bg.setBackgroundResource(getResources().getIdentifier("bg_yellow_2016", "drawable", getPackageName()));
			rl_main_listview.setVisibility(View.VISIBLE);
			
			if(tc==1){
				tv_main_listview_title.setText(AllConstants.ib_mm_btn_txt[tc][1]);
				// The adapter is rebuilt each time the list opens, so a language switch takes
				// effect the next time it appears.
				adapter = new ListTitleAdapter(this, R.layout.list_title_item_row, AllConstants.items, tc);
			}
			else {
				tv_main_listview_title.setText(AllConstants.ib_mm_btn_txt[tc][1]);
				adapter = new ListTitleAdapter(this, R.layout.list_title_item_row, AllConstants.itemsSC, tc);				
			}
			
			lv_main = (ListView)findViewById(R.id.lv_main);
			lv_main.setAdapter(adapter);			
			// Tapping row n opens the detail activity for stick n, zero-based, in the current
			// language.
			lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	            {					
                    WhichStick = position;
                   
                    Intent i = new Intent(MainActivity.this, btn_tc01Activity.class);
    				i.putExtra("NumberChosen", WhichStick);
    				i.putExtra("LangChosen", tc);
    				startActivity(i);
	            }			
		    });

			break;

		case R.id.imageButton3:// all about us
			WhichScreen = 1;
			ShowHideMainMenuItems(false);
			// LoadText_rl_main sets the title, body and background and scrolls the text back to
			// the top.
			if(tc==1){				
				LoadText_rl_main(R.string.btn_tc03_AboutDetails_title,R.string.btn_tc03_AboutDetails,"bg_temple1" );
			}
			else {
				LoadText_rl_main(R.string.btn_sc03_AboutDetails_title,R.string.btn_sc03_AboutDetails,"bg_temple1");
			}

			break;

		case R.id.imageButton4:
			WhichScreen = 1;			

			ShowHideMainMenuItems(false);
			
			if(tc==1){
				LoadText_rl_main(R.string.btn_tc04_PrayDetails_title,R.string.btn_tc04_PrayDetails,"bg_bottle");		
			}
			else {
				LoadText_rl_main(R.string.btn_sc04_PrayDetails_title,R.string.btn_sc04_PrayDetails,"bg_bottle");
			}
			
			break;

		case R.id.imageButton5:// history
			WhichScreen = 1;
			
			ib_share_history.setVisibility(View.VISIBLE);
			ib_del_all.setVisibility(View.VISIBLE);
			
			ShowHideMainMenuItems_ListView(false,lv_main_hist);
			
			rl_main_bg.setBackgroundResource(getResources().getIdentifier("bg_temple", "drawable", getPackageName()));
			rl_main_listview.setVisibility(View.VISIBLE);
			tv_main_listview_title.setText(AllConstants.my_history[tc]);
			
			/* -------- post list view begins here --------  */
			int my_array_ans_size = dmh.selectAll().size();
			AskWhatHistory[] history_objects = new AskWhatHistory[my_array_ans_size];
			String my_array_ans_txt = "";
			String my_ans = "";
			// each history entry is stored as "question=answer"
			for (int i = 0; i < my_array_ans_size; i++) {
				my_ans = "";
				if (tc == 0) {
					// The text after the first '=' plus the stick character becomes the first
					// AskWhatHistory argument, and the part before it the second; an entry with no
					// '=' makes substring(0, -1) throw.
					my_array_ans_txt = dmh.selectAll().get(i).substring(dmh.selectAll().get(i).indexOf("=") + 1);
					my_array_ans_txt += "签";
					my_ans = dmh.selectAll().get(i).substring(0, dmh.selectAll().get(i).indexOf("="));
				} else {
					my_array_ans_txt = dmh.selectAll().get(i).substring(dmh.selectAll().get(i).indexOf("=") + 1);
					my_array_ans_txt += "籤";
					my_ans = dmh.selectAll().get(i).substring(0, dmh.selectAll().get(i).indexOf("="));
				}
			
				history_objects[i] = new AskWhatHistory(my_array_ans_txt, my_ans);

				Log.d("Kai check:", dmh.selectAll().get(i));
			}

			// The adapter is built from the array just filled, so entries added since the last
			// visit appear each time history opens.
			AskWhatHistoryAdapter history_adapter = new AskWhatHistoryAdapter(
					MainActivity.this, R.layout.ask_what_item_history, history_objects, tc);
			lv_main_hist.setAdapter(history_adapter);
			
			lv_main_hist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	            {					
					// the stick number sits between "第" and the last character of the title
					String title_txt = ((TextView) view.findViewById(R.id.txtTitle)).getText().toString();
					Log.d("Kai check1:", title_txt);
					// For a title 第12籤, number_start is 1 and substring(1, 3) is "12", so
					// WhichStick becomes 11, matching the zero-based rows of lv_main; a title
					// without 第 starts at 0, and parseInt throws on non-digits.
					int number_start = title_txt.indexOf("第") + 1;
					Log.d("Kai check1:", title_txt.substring(number_start, title_txt.length() - 1));
	            	WhichStick = Integer.parseInt(title_txt.substring(number_start, title_txt.length() - 1)) - 1;
	        
	                Intent i = new Intent(MainActivity.this, btn_tc01Activity.class);
					i.putExtra("NumberChosen", WhichStick);
					i.putExtra("LangChosen", tc);
					startActivity(i);
	            }			
		    });
			
			/* *********************  post list view ends here **********************  */
			
			break;

		case R.id.imageButton6:// user rating

			// Rating opens the store, so it is offered only when a network is present.
			if (isNetworkAvailable()) {
				show_rating_alert1(v);
			} else {
				AlertNoInternet();
			}

			break;

		case R.id.imageButton7:
			WhichScreen = 1;

			ShowHideMainMenuItems(false);

			if(tc==1){
				LoadText_rl_main(R.string.btn_tc06_spell01_title,R.string.btn_tc06_spell01,"bg_yellow_2016");
			}
			else {
				LoadText_rl_main(R.string.btn_sc06_spell01_title,R.string.btn_sc06_spell01,"bg_yellow_2016");
			}

			break;

		case R.id.imageButton8:
			// Only a dialog opens, so the menu stays the current screen.
			WhichScreen = 0;

			show_upgrade_alert1(v);
			
			break;

		case R.id.imageButton9:
			WhichScreen = 1;

			ShowHideMainMenuItems(false);

			if(tc==1){
				LoadText_rl_main(R.string.btn_tc08_spell03_title,R.string.btn_tc08_spell03,"bg_yellow_2016");
			}
			else {
				LoadText_rl_main(R.string.btn_sc08_spell03_title,R.string.btn_sc08_spell03,"bg_yellow_2016");
			}

			break;

		default:
			break;
		}

		// Logs the available memory after each click.
		CheckCurrentMemory();
		
		CheckCurrentMemory();
	}	
	
	/**
	 * draw_name is resolved to a drawable id at run time; an unknown name yields 0, and
	 * setBackgroundResource(0) removes the background.
	 */
	public void LoadText_rl_main(int iTitle, int iText, String draw_name){
		
		int imgResource = getResources().getIdentifier(draw_name,
				"drawable", getPackageName());
		rl_main_bg.setBackgroundResource(imgResource);
		
		tv_main_text_detail.setText(iText);
		tv_main_text_title.setText(iTitle);
		
		// Scrolls to the top so newly loaded text does not open at the previous scroll position.
		sv_main_text.smoothScrollTo(0, 0);
	}
	
	/**
	 * Swaps the menu and the text panel: show=true displays the menu, web view and language row
	 * and makes their buttons clickable, while false shows rl_main_text and enables only its close
	 * button.
	 */
	public void ShowHideMainMenuItems(Boolean show)
	{
		if (show) {
			rl_disclaim_lang_btns.setVisibility(View.VISIBLE);
			wv.setVisibility(View.VISIBLE);
			rl_menu_btns.setVisibility(View.VISIBLE);
			rl_main_text.setVisibility(View.INVISIBLE);
		} else {
			rl_disclaim_lang_btns.setVisibility(View.INVISIBLE);
			wv.setVisibility(View.INVISIBLE);
			rl_menu_btns.setVisibility(View.INVISIBLE);
			rl_main_text.setVisibility(View.VISIBLE);
		}
		ib_main_text_close.setClickable(!show);		
		ib_01.setClickable(show);
		ib_02.setClickable(show);
		ib_03.setClickable(show);
		ib_04.setClickable(show);
		ib_05.setClickable(show);
		ib_06.setClickable(show);
		ib_08.setClickable(show);

		// imageButton7 and imageButton9, with their labels tv_7 and tv_9, stay hidden and
		// unclickable in both states.
		ib_07.setClickable(false);
		ib_07.setVisibility(View.INVISIBLE);
		tv_7.setVisibility(View.INVISIBLE);
		ib_09.setClickable(false);
		ib_09.setVisibility(View.INVISIBLE);
		tv_9.setVisibility(View.INVISIBLE);
		
		ib_9personalty.setClickable(show);
		ib_chekung.setClickable(show);
		ib_guanyin.setClickable(show);
		ib_disclaim.setClickable(show);
		ib_rate.setClickable(show);
		ib_wongtaisin.setClickable(show);
		ib_sc.setClickable(show);
		ib_tc.setClickable(show);
	}
	
	/**
	 * Works like ShowHideMainMenuItems but for rl_main_listview. When hiding the menu, iLV picks
	 * lv_main with share and delete hidden, or lv_main_hist with them shown; with show=true iLV is
	 * not read.
	 */
	public void ShowHideMainMenuItems_ListView(Boolean show, ListView iLV){		
		if (show) {
			rl_disclaim_lang_btns.setVisibility(View.VISIBLE);
			wv.setVisibility(View.VISIBLE);
			rl_menu_btns.setVisibility(View.VISIBLE);
			rl_main_listview.setVisibility(View.INVISIBLE);
		} else {
			rl_disclaim_lang_btns.setVisibility(View.INVISIBLE);
			wv.setVisibility(View.INVISIBLE);
			rl_menu_btns.setVisibility(View.INVISIBLE);
			rl_main_listview.setVisibility(View.VISIBLE);
			
			// Compared by reference against the lv_main field.
			if(iLV==lv_main) {				
				lv_main.setVisibility(View.VISIBLE);
				lv_main_hist.setVisibility(View.INVISIBLE);
				
				ib_del_all.setVisibility(View.INVISIBLE);
				ib_share_history.setVisibility(View.INVISIBLE);
				
			} else {
				lv_main.setVisibility(View.INVISIBLE);
				lv_main_hist.setVisibility(View.VISIBLE);
				
				ib_del_all.setVisibility(View.VISIBLE);
				ib_share_history.setVisibility(View.VISIBLE);
			}			
		}
		ib_main_listview_close.setClickable(!show);		
		ib_01.setClickable(show);
		ib_02.setClickable(show);
		ib_03.setClickable(show);
		ib_04.setClickable(show);
		ib_05.setClickable(show);
		ib_06.setClickable(show);
		ib_08.setClickable(show);

		ib_07.setClickable(false);
		ib_07.setVisibility(View.INVISIBLE);

		ib_09.setClickable(false);
		ib_09.setVisibility(View.INVISIBLE);

		ib_9personalty.setClickable(show);
		ib_chekung.setClickable(show);
		ib_guanyin.setClickable(show);
		ib_disclaim.setClickable(show);
		ib_rate.setClickable(show);
		ib_wongtaisin.setClickable(show);
		ib_sc.setClickable(show);
		ib_tc.setClickable(show);
		
	}
	
	/**
	 * Tries the market: scheme first and falls back to the web store URL when no app handles it;
	 * offline it shows the plain no-internet alert instead.
	 */
	public void GoToGooglePlay(String what_app_name)
	{
		if (isNetworkAvailable()) {
			try {
			    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+what_app_name)));
			} catch (android.content.ActivityNotFoundException anfe) {
			    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+what_app_name)));
			}
		} else {
			AlertNoInternet();
		}	
	}
	
	/**
	 * Labels come from row tc of AllConstants.ib_mm_btn_txt: columns 0 to 8 label the nine menu
	 * buttons, 9 to 12 the four related-app labels, and 13 and 14 the support and disclaimer
	 * texts.
	 */
	public void SwitchLang(int iLang)
	{
		tv_1.setText(AllConstants.ib_mm_btn_txt[tc][0]);
		tv_2.setText(AllConstants.ib_mm_btn_txt[tc][1]);
		tv_3.setText(AllConstants.ib_mm_btn_txt[tc][2]);
		tv_4.setText(AllConstants.ib_mm_btn_txt[tc][3]);		
		tv_5.setText(AllConstants.ib_mm_btn_txt[tc][4]);
		tv_6.setText(AllConstants.ib_mm_btn_txt[tc][5]);
		tv_7.setText(AllConstants.ib_mm_btn_txt[tc][6]);
		tv_8.setText(AllConstants.ib_mm_btn_txt[tc][7]);
		tv_9.setText(AllConstants.ib_mm_btn_txt[tc][8]);
		
		tv_ma_ck.setText(AllConstants.ib_mm_btn_txt[tc][9]);
		tv_ma_nine.setText(AllConstants.ib_mm_btn_txt[tc][10]);
		tv_ma_gy.setText(AllConstants.ib_mm_btn_txt[tc][11]);
		tv_ma_zhuge.setText(AllConstants.ib_mm_btn_txt[tc][12]);
		
		tv_support.setText(AllConstants.ib_mm_btn_txt[tc][13]);
		tv_disclaim.setText(AllConstants.ib_mm_btn_txt[tc][14]);
	}

	/**
	 * Looks up and wires the views, creates the local table helpers, and loads or seeds row 1 of
	 * the button table, which holds the remark01 counts and the server id; setContentView must
	 * already have run.
	 */
	public void init_objects()
	{
		tv_logo_version = (TextView)findViewById(R.id.tv_logo_version);
		tv_logo_version.setText("Powered by Example Studio [" + getApplicationContext().getString(R.string.version) + "]");
		
		wv = (WebView)findViewById(R.id.wv);
		
		rl_logo = (RelativeLayout)findViewById(R.id.rl_logo);
		rl_logo.setVisibility(View.VISIBLE);
		
		ib_share_history = (ImageButton)findViewById(R.id.ib_share_history);
		ib_share_history.setOnClickListener(this);
		
		ib_del_all = (ImageButton)findViewById(R.id.ib_del_all);
		ib_del_all.setOnClickListener(this);
		
		// dmh, dm and dmbtn are created here, before CheckUpgrade and the count restore in
		// init_app read them.
		dmh = new DataManipulatorHistory(this);

		dm = new DataManipulator(this);// use to perform database activities
		dmbtn = new DataManipulatorBTN(this);// use to perform database
												// activities

		RecCount = Integer.valueOf(dm.selectAll());
		RecCountBTN = Integer.valueOf(dmbtn.selectAll());
		// Stores the device's Android ID in oldplayer; AddUpdatePlayer sends it as device_id.
		oldplayer.set_device_id(get_phone_android_id());
		// On first run, row 1 is seeded with twenty zero counts and the player's current server
		// id; later runs reload both from row 1.
		if (RecCountBTN == 0) {
			oldplayer.set_remark01("0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;");
			dmbtn.insert("1", oldplayer.get_remark01(), oldplayer.get_user_id_server());
		}else{
			oldplayer.set_remark01(dmbtn.select_remark01("1"));
			oldplayer.set_user_id_server(dmbtn.select_server_id("1"));
			Log.d("Kai check:", "remark01:" + oldplayer.get_remark01() + ", server_id:" + oldplayer.get_user_id_server());
		}

		tv_appstatus = (TextView) findViewById(R.id.tv_appstatus);
		tv_loading = (TextView) findViewById(R.id.tv_loading);
		
		ib_rate = (ImageButton)findViewById(R.id.ib_rate);
		ib_rate.setOnClickListener(this);
		ib_01 = (ImageButton)findViewById(R.id.imageButton1);
		ib_01.setOnClickListener(this);
		ib_02 = (ImageButton)findViewById(R.id.imageButton2);
		ib_02.setOnClickListener(this);
		ib_03 = (ImageButton)findViewById(R.id.imageButton3);
		ib_03.setOnClickListener(this);
		ib_04 = (ImageButton)findViewById(R.id.imageButton4);
		ib_04.setOnClickListener(this);
		ib_05 = (ImageButton)findViewById(R.id.imageButton5);
		ib_05.setOnClickListener(this);
		ib_06 = (ImageButton)findViewById(R.id.imageButton6);
		ib_06.setOnClickListener(this);
		ib_07 = (ImageButton)findViewById(R.id.imageButton7);
		ib_07.setOnClickListener(this);
		ib_08 = (ImageButton)findViewById(R.id.imageButton8);
		ib_08.setOnClickListener(this);
		ib_09 = (ImageButton)findViewById(R.id.imageButton9);
		ib_09.setOnClickListener(this);
		
		ib_sc = (ImageButton)findViewById(R.id.ib_sc);
		ib_sc.setOnClickListener(this);
		ib_tc = (ImageButton)findViewById(R.id.ib_tc);
		ib_tc.setOnClickListener(this); 
		
		ib_wongtaisin = (ImageButton)findViewById(R.id.ib_guanyin);
		ib_wongtaisin.setOnClickListener(this);
		ib_chekung = (ImageButton)findViewById(R.id.ib_chekung);
		ib_chekung.setOnClickListener(this);
		ib_9personalty = (ImageButton)findViewById(R.id.ib_ninepersonalty);
		ib_9personalty.setOnClickListener(this);
		ib_guanyin = (ImageButton)findViewById(R.id.ib_guanyin);
		ib_guanyin.setOnClickListener(this);
		ib_zhuge = (ImageButton)findViewById(R.id.ib_zhuge);
		ib_zhuge.setOnClickListener(this);
		ib_disclaim = (ImageButton)findViewById(R.id.ib_disclaim);
		ib_disclaim.setOnClickListener(this);
		
		tv_1 = (TextView)findViewById(R.id.tv_1);
		tv_2 = (TextView)findViewById(R.id.tv_2);
		tv_3 = (TextView)findViewById(R.id.tv_3);
		tv_4 = (TextView)findViewById(R.id.tv_4);
		tv_5 = (TextView)findViewById(R.id.tv_5);
		tv_6 = (TextView)findViewById(R.id.tv_6);
		tv_7 = (TextView)findViewById(R.id.tv_7);
		tv_8 = (TextView)findViewById(R.id.tv_8);
		tv_9 = (TextView)findViewById(R.id.tv_9);
		
		tv_ma_ck = (TextView)findViewById(R.id.tv_ma_ck);
		tv_ma_nine = (TextView)findViewById(R.id.tv_ma_nine);
		tv_ma_gy = (TextView)findViewById(R.id.tv_ma_gy);
		tv_ma_zhuge = (TextView)findViewById(R.id.tv_ma_zhuge);
		
		tv_support = (TextView)findViewById(R.id.tv_support);
		tv_disclaim = (TextView)findViewById(R.id.tv_disclaim);
		
		ll_row3 = (LinearLayout)findViewById(R.id.ll_row3);
		
		rl_loading = (RelativeLayout)findViewById(R.id.rl_loading);
		rl_loading.setVisibility(View.INVISIBLE);
		
		rl_main_bg = (RelativeLayout)findViewById(R.id.rl_main_bg);
		rl_main_bg.setVisibility(View.VISIBLE);
		
		// Backgrounds are looked up by name at run time; the same call restores bg_temple when a
		// panel closes.
		rl_main_bg.setBackgroundResource(getResources().getIdentifier("bg_temple", "drawable", getPackageName()));
		
		rl_menu_btns = (RelativeLayout)findViewById(R.id.rl_menu_btns);
		rl_menu_btns.setVisibility(View.VISIBLE);
		
		rl_disclaim_lang_btns = (RelativeLayout)findViewById(R.id.rl_disclaim_lang_btns);
		rl_disclaim_lang_btns.setVisibility(View.VISIBLE);
		
		rl_more_apps = (RelativeLayout)findViewById(R.id.rl_more_apps);
		
		rl_main_text = (RelativeLayout)findViewById(R.id.rl_main_text);
		rl_main_text.setVisibility(View.INVISIBLE);
		
		rl_main_listview = (RelativeLayout)findViewById(R.id.rl_main_listview);
		rl_main_listview.setVisibility(View.INVISIBLE);
		
		iv_main_text_bg = (ImageView)findViewById(R.id.iv_main_text_bg);
		
		ib_main_text_close = (ImageButton)findViewById(R.id.ib_main_text_close);
		// Close buttons start unclickable; the show/hide methods enable them only while their
		// panel is showing.
		ib_main_text_close.setClickable(false);
		ib_main_text_close.setOnClickListener(this);
		
		ib_main_listview_close = (ImageButton)findViewById(R.id.ib_main_listview_close);
		ib_main_listview_close.setClickable(false);
		ib_main_listview_close.setOnClickListener(this);
		
		tv_main_text_title = (TextView)findViewById(R.id.tv_main_text_title);
		
		tv_main_listview_title = (TextView)findViewById(R.id.tv_main_listview_title);
		
		tv_main_text_detail = (TextView)findViewById(R.id.tv_main_text_detail);
		
		sv_main_text = (ScrollView)findViewById(R.id.sv_main_text);
		lv_main = (ListView)findViewById(R.id.lv_main);
		
		lv_main_hist = (ListView)findViewById(R.id.lv_main_hist);
	}
	
	/**
	 * Logs available memory in whole megabytes: 1048576 is 1024 × 1024, so 3221225472 bytes logs
	 * 3072MB.
	 */
	public void CheckCurrentMemory(){
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableMegs = mi.availMem / 1048576L;

		Log.d("===== Kai: ", String.valueOf(availableMegs + "MB"));
	}
	
	/**
	 * Returns the Settings.Secure ANDROID_ID and also stores it in AllConstants.phone_id as a side
	 * effect.
	 */
	public String get_phone_android_id() {
		return AllConstants.phone_id = Settings.Secure.getString(
				getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Opens the AppDataSource and loads player 1, or creates it from the AllConstants defaults
	 * with a 13-entry zero count string when it is absent.
	 */
	public void initSQLiteDB() {
		datasource = new AppDataSource(this);
		datasource.open();
		if (datasource.CheckPlayer(1L)) {
			oldplayer = datasource.GetPlayer(1L);
		} else {
			oldplayer = datasource.createPlayer(get_phone_android_id(),
					String.valueOf(AllConstants.default_current_player_level),
					String.valueOf(AllConstants.default_current_player_level_progress),
					String.valueOf(AllConstants.default_current_player_coh),
					AllConstants.default_user_id_server, String.valueOf(AllConstants.initial_user_rate),
					String.valueOf(AllConstants.initial_next_rate_level), "1", "0", "1", "player", "1",
					"0", "0;0;0;0;0;0;0;0;0;0;0;0;0;", "0;0;", "0", "0", "0",
					"0", "0", "0", "0", "0");
		}
	}

	/**
	 * Returns false when there is no active network; a connection still being set up counts as
	 * available.
	 */
	private Boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Plain alert used by the menu: its message and button follow tc, and the button only
	 * dismisses it.
	 */
	public void AlertNoInternet() {
		String msg;
		String yes_no;

		if (tc == 1) {
			yes_no = getString(R.string.yes_tc);
			msg = "此功能需要互聯網連線，請啟動wifi或數據連線後，再嘗試。";
		} else {
			yes_no = getString(R.string.yes_sc);
			msg = "此功能需要互联网连线，请启动wifi或数据连线后，再尝试。";
		}

		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.app_name)
				.setMessage(msg)
				.setPositiveButton(yes_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	/**
	 * Does nothing offline. A server id still equal to AllConstants.default_user_id_server means
	 * this device has not been registered, so the task adds; otherwise it updates.
	 */
	public void initRemoteAccess() {
		if(isNetworkAvailable()){
			if(oldplayer.get_user_id_server().equalsIgnoreCase(AllConstants.default_user_id_server)){
				WhatTask = 1;
			} else {
				WhatTask = 2;
			}
			PerformRemoteAccess();
		}
	}

	/**
	 * Starts the task from the main thread, as AsyncTask requires; any throwable from starting it
	 * is swallowed, so startup continues.
	 */
	public void PerformRemoteAccess() {
		try {
			new AddUpdatePlayer().execute();
		} catch (Throwable throwable) {
		}
	}

	/**
	 * Sends the player record to the server off the main thread. onPreExecute and onPostExecute
	 * run on the main thread and bracket the request with the loading overlay; doInBackground
	 * catches all exceptions, so onPostExecute restores the menu whether or not the request
	 * succeeded.
	 */
	class AddUpdatePlayer extends AsyncTask<String, String, String> {
		String responseBody = null;
		String url = null;
		int WhichURL;

		/**
		 * Encrypts each outgoing field in doInBackground.
		 */
		MCrypt mc = new MCrypt();
		String spareValue = null;
		ProgressDialog pDialog;

		protected Context applicationContext;

		int TIMEOUT_MILLISEC = 10000; // = 10 seconds

		/**
		 * Before starting background thread show the loading layout
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("Kai check:", "Enter onPreExecute");
			// Hiding the menu also makes its buttons unclickable while the request runs.
			ShowHideMainMenuItems(false);
			rl_loading.setVisibility(View.VISIBLE);
			// lang_tv_loading_name is indexed by detected_lang, so this text follows the system
			// language rather than tc.
			tv_loading.setText(AllConstants.lang_tv_loading_name[AllConstants.detected_lang]);
		}

		@Override
		protected String doInBackground(String... args) {
			Log.d("Kai check:", "Enter doInBackground");		 

			try {		
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				// Each field except nick_name goes through mc.encrypt and MCrypt.bytesToHex before
				// it is sent as text.
				params.add(new BasicNameValuePair("device_id", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_device_id()))
						.toString()));
				params.add(new BasicNameValuePair("user_level", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_user_level()))
						.toString()));
				params.add(new BasicNameValuePair(
						"user_level_progress", MCrypt.bytesToHex(mc
								.encrypt(oldplayer.get_user_level_progress()))
								.toString()));
				params.add(new BasicNameValuePair("user_coh", MCrypt.bytesToHex(
						mc.encrypt(oldplayer.get_user_chip_on_hand()))
						.toString()));
				params.add(new BasicNameValuePair("user_last_login", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_user_last_login()))
						.toString()));
				params.add(new BasicNameValuePair("user_rate", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_user_rate()))
						.toString()));
				params.add(new BasicNameValuePair("user_rate_level", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_next_rate_level()))
						.toString()));
				params.add(new BasicNameValuePair("card_back", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_card_back()))
						.toString()));
				params.add(new BasicNameValuePair("deck_color", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_deck_color()))
						.toString()));
				params.add(new BasicNameValuePair("sound_state", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_sound_state()))
						.toString()));
				params.add(new BasicNameValuePair("nick_name", oldplayer.get_nick_name()));
				params.add(new BasicNameValuePair("face_icon", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_face_icon()))
						.toString()));
				params.add(new BasicNameValuePair("level_unlocked", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_level_unlocked()))
						.toString()));
				params.add(new BasicNameValuePair("remark01", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark01()))
						.toString()));
				params.add(new BasicNameValuePair("remark02", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark02()))
						.toString()));
				params.add(new BasicNameValuePair("remark03", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark03()))
						.toString()));
				params.add(new BasicNameValuePair("remark04", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark04()))
						.toString()));
				params.add(new BasicNameValuePair("remark05", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark05()))
						.toString()));
				params.add(new BasicNameValuePair("remark06", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark06()))
						.toString()));
				params.add(new BasicNameValuePair("remark07", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark07()))
						.toString()));
				params.add(new BasicNameValuePair("remark08", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark08()))
						.toString()));

				params.add(new BasicNameValuePair("remark09", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_remark09()))
						.toString()));
				
				params.add(new BasicNameValuePair("new_player", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_new_player()))
						.toString()));
				params.add(new BasicNameValuePair("server_id", MCrypt
						.bytesToHex(mc.encrypt(oldplayer.get_user_id_server()))
						.toString()));

				// WhatTask 1 targets the add script and 2 the update script; any other value
				// leaves url null.
				switch (WhatTask) {
				case 1:
					url = "http://www.promo-host.example/apps/guandi/add_player.php";
					break;
				case 2:
					url = "http://www.promo-host.example/apps/guandi/update_player.php";
					break;
				}				
				// getting JSON string from URL
				JSONObject json = jParser.makeHttpRequest(url, "GET", params);

				// Checking for SUCCESS TAG
				AddUpdatePlayerSuccess = json.getInt(TAG_SUCCESS);

				if (AddUpdatePlayerSuccess == 1) {
					// Only a successful add copies the new server id, last login and remark09 back
					// and saves the id to row 1, so the next start performs an update; a
					// successful update changes nothing locally.
					if (WhatTask == 1) {
						oldplayer.set_user_id_server(json.getString(TAG_USER_ID_SERVER));
						oldplayer.set_user_last_login(json.getString(TAG_USER_LAST_LOGIN));
						oldplayer.set_remark09(json.getString(TAG_REMARK09));		
						
						/* update server id at local db*/						
						dmbtn.update_server_id("1", oldplayer.get_user_id_server());
						
						what_sql_msg = json.getString(TAG_WHAT_SQL);
						AddUpdatePlayerErrorMsg = json.getString(TAG_MESSAGE);						
					}
				}else {
					// failed to get player details
					AddUpdatePlayerErrorMsg = json.getString(TAG_MESSAGE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			Log.d("Kai check:", "Enter onPostExecute");
			rl_loading.setVisibility(View.INVISIBLE);
			ShowHideMainMenuItems(true);
		}

	}

	/**
	 * Compares the string form of the system locale: zh_CN gives 0, zh_TW gives 1, and en_US gives
	 * 2.
	 */
	public void DetectLocale() {
		sDefSystemLanguage = String.valueOf(Locale.getDefault().getLanguage());
		current = Resources.getSystem().getConfiguration().locale;

		// 0: zh_CN, 1: other zh, 2: any other language
		if (sDefSystemLanguage.equalsIgnoreCase("zh")) {
			if (String.valueOf(current).equalsIgnoreCase("zh_cn")) {
				AllConstants.detected_lang = 0;
			} else {
				AllConstants.detected_lang = 1;
			}

		} else {
			AllConstants.detected_lang = 2;
		}

	}

	/**
	 * True when the dmbj table reports at least one record.
	 */
	public boolean CheckDownloadBj() {
		RecCountBJ = Integer.valueOf(dmbj.selectAll());
		if (RecCountBJ == 0) {
			return false;
		} else {
			return true;
		}
	}
	/* *************************** All dialog section start here **********************************  */
		public void show_upgrade_alert1(final View v) {
			new MaterialDialog.Builder(MainActivity.this)
				.title(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][0])
				.content(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][4])
		        .positiveText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][2])
				.negativeText(AllConstants.dialog_box_upgrade[AllConstants.detected_lang][3])
				.iconRes(R.drawable.icon114x114)
				.titleColorRes(R.color.yellow)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.dark_green_3)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)

				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						
						if (isNetworkAvailable()) {
							try {
							    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+AllConstants.appName[4])));
							} catch (android.content.ActivityNotFoundException anfe) {
							    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+AllConstants.appName[4])));
							}
						} else {
							AlertNoInternet(v);
						}	
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.show();
		}	 
		/**
		 * Built like the upgrade dialog but from tv_mm_rating_text; the positive button opens this
		 * app's own store page, and offline it falls back to the plain AlertNoInternet.
		 */
		public void show_rating_alert1(final View v) {
			new MaterialDialog.Builder(MainActivity.this)
				.title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0])
				.content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
		        .positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
				.iconRes(R.drawable.gold_5_star_75x120)
				.negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3])
				.titleColorRes(R.color.yellow)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.dark_green_3)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)				

				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						
						if (isNetworkAvailable()) {
							try {
							    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elvemex.chekung2014")));
							} catch (android.content.ActivityNotFoundException anfe) {
							    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.elvemex.chekung2014")));
							}
						} else {
							AlertNoInternet();
						}	
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.show();
		}
	/* ***************************  All dialog section end here  ********************************** */
		@Override
		public void onResume() {
			super.onResume();  // Always call the superclass method first
	                
			// Refreshes the record count each time the activity returns to the foreground, for
			// example after the store opened by RecommendFreeUpgrade.
			CheckUpgrade();
		}
		
		/**
		 * Asks before deleting all history. On confirm it clears the table and rebinds
		 * lv_main_hist to an array sized by the now-empty selectAll, so the open list empties at
		 * once.
		 */
		public void show_del_all_alert1(final View v) {
			new MaterialDialog.Builder(MainActivity.this)
				.title(AllConstants.tv_mm_del_all[AllConstants.detected_lang][0])
				.content(AllConstants.tv_mm_del_all[AllConstants.detected_lang][1])
		        .positiveText(AllConstants.tv_mm_del_all[AllConstants.detected_lang][2])
				.iconRes(R.drawable.btn_trash)
				.negativeText(AllConstants.tv_mm_del_all[AllConstants.detected_lang][3])
				.titleColorRes(R.color.red)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.darkblue)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)				

				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {						
						
						try {
							dmh.delete_all();
							Log.d("Kai check:", "dmh.delete_all();");
			
							// refill the history list with the now empty history
							AskWhatHistory[] history_objects = new AskWhatHistory[dmh
									.selectAll().size()];
							Log.d("Kai check:", "AskWhatHistory[dmh.selectAll().size()]");
			
							AskWhatHistoryAdapter history_adapter = new AskWhatHistoryAdapter(
									MainActivity.this, R.layout.ask_what_item_history,
									history_objects, tc);
							lv_main_hist.setAdapter(history_adapter);
						} catch (ActivityNotFoundException anfe) {
							Log.d("Kai check:", "Error at dmh.DeleteAll()");
						}
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {						
					}
				})
				.show();
		}
		
		/**
		 * Material version of the no-internet alert, with texts from
		 * dialog_box_content[detected_lang] (title 0, content 5, button 2); both callbacks are
		 * empty, so a button press only dismisses it.
		 */
		public void AlertNoInternet(final View v) {			
			
			new MaterialDialog.Builder(MainActivity.this)
				.title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
				.content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
		        .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
				.iconRes(android.R.drawable.ic_dialog_alert)
				.titleColorRes(R.color.red)
				.contentColor(Color.WHITE)
				.dividerColorRes(R.color.purple)
				.backgroundColorRes(R.color.colorPrimary)
				.positiveColorRes(R.color.yellow)
				.neutralColorRes(R.color.red)
				.negativeColorRes(R.color.yellow)
				.widgetColorRes(R.color.red)
				.buttonRippleColorRes(R.color.red)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
					}
				})
				.show();
		}

}
