/*
 * Shows a scrollable list of stick titles in either traditional or simplified Chinese and opens
 * btn_tc01Activity for whichever row is tapped. onCreate reads the "LangChosen" extra into tc,
 * chooses listTitles or listTitlesSC to back a ListTitleAdapter, and sets a row click handler.
 * That handler stores the tapped position in WhichStick and calls NextActivity, which forwards
 * both values as extras. An AdMob banner is loaded into the layout's adView, and free memory is
 * logged once at creation. The Back key finishes the activity and then calls System.exit(0).
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class btn_tc02Activity extends Activity {

	ListView listView1;
	
	ListTitleAdapter adapter;
	
	/**
	 * Zero-based position of the last tapped row. The item click listener writes it just before
	 * NextActivity reads it, so the two steps must stay in that order.
	 */
	int WhichStick;
	/**
	 * Language flag from the launching Intent. A value of 1 selects the traditional titles; any
	 * other value selects the simplified ones, including the default 0 when no extra is present.
	 */
	int tc;
	
	Context cc;
	
	// Traditional titles. Each entry's index is the stick number sent onward, so this list and
	// listTitlesSC must keep the same length and order. For example, the fourth row is index 3
	// in both.
	static final ListTitle[] listTitles = new ListTitle[] { 
				new ListTitle("漢高祖入關"),
				new ListTitle("張子房遊赤松"),
				new ListTitle("賈誼遇漢文帝"),
				new ListTitle("小秦王三跳澗"),
				new ListTitle("呂蒙正守困"),
				new ListTitle("相如完璧歸趙"),
				new ListTitle("洞賓煉丹"),
				new ListTitle("大舜耕歷山"),
				new ListTitle("宋太祖陳橋即位"),
				new ListTitle("冉伯牛染病"),
				new ListTitle("韓信功勞不久"),
				new ListTitle("蘇武牧羊"),
				new ListTitle("姜太公釣魚"),
				new ListTitle("郭華戀王月英"),
				new ListTitle("張君瑞憶鶯鶯"),
				new ListTitle("王祥臥冰"),
				new ListTitle("石崇被難"),
				new ListTitle("孟嘗君招賢"),
				new ListTitle("劉智遠得岳氏"),
				new ListTitle("嚴子陵登釣臺"),
				new ListTitle("孫龐鬥智結仇"),
				new ListTitle("李太白遇唐明皇"),
				new ListTitle("吳王愛西施"),
				new ListTitle("張騫誤入斗牛宮"),
				new ListTitle("唐明皇遊月宮"),
				new ListTitle("邵堯夫告天"),
				new ListTitle("江東得道"),
				new ListTitle("相如題橋"),
				new ListTitle("司馬溫公嗟困"),
				new ListTitle("柳毅傳書"),
				new ListTitle("蘇卿負信"),
				new ListTitle("周公解夢"),
				new ListTitle("莊子慕道"),
				new ListTitle("蕭何追韓信"),
				new ListTitle("王昭君和番"),
				new ListTitle("羅隱求官"),
				new ListTitle("邵堯夫祝香"),
				new ListTitle("孟姜女思夫"),
				new ListTitle("陶淵明賞菊"),
				new ListTitle("漢光武陷昆陽"),
				new ListTitle("劉文龍求官"),
				new ListTitle("董永賣身"),
				new ListTitle("玄德公黃鶴樓赴宴"),
				new ListTitle("王莽篡漢"),
				new ListTitle("高祖遇丁公"),
				new ListTitle("孤兒報冤"),
				new ListTitle("楚漢爭鋒"),
				new ListTitle("趙五娘尋夫"),
				new ListTitle("張子房遁跡"),
				new ListTitle("蘇東坡勸民"),
				new ListTitle("御溝流紅葉"),
				new ListTitle("匡衡夜讀書"),
				new ListTitle("劉玄德入贅孫權妹"),
				new ListTitle("蘇秦刺股"),
				new ListTitle("包龍圖勸農"),
				new ListTitle("王樞密奸險"),
				new ListTitle("欄柯觀棋"),
				new ListTitle("蘇秦背劍"),
				new ListTitle("鄧伯無兒"),
				new ListTitle("宋郊兄弟同科"),
				new ListTitle("蒯輒見韓信"),
				new ListTitle("韓信戰霸王"),
				new ListTitle("楊令公撞李陵碑"),
				new ListTitle("管飽分金"),
				new ListTitle("蒙正木蘭和詩"),
				new ListTitle("杜甫遊春"),
				new ListTitle("江遺囑兒"),
				new ListTitle("錢大王販鹽"),
				new ListTitle("孫龐鬪智"),
				new ListTitle("王曾祈禱"),
				new ListTitle("蘇武還鄉"),
				new ListTitle("范蠡歸湖"),
				new ListTitle("王昭君憶漢帝"),
				new ListTitle("崔武求官"),
				new ListTitle("劉小姐愛蒙正"),
				new ListTitle("蕭何註律"),
				new ListTitle("呂后害韓信"),
				new ListTitle("袁安寸困"),
				new ListTitle("宋神宗誤圩牛頭山"),
				new ListTitle("陶侃卜牛眠"),
				new ListTitle("寇公任雷陽"),
				new ListTitle("宋仁宗認母"),
				new ListTitle("諸葛孔明學道"),
				new ListTitle("須賈害范睢"),
				new ListTitle("姜女尋夫"),
				new ListTitle("管飽為賈"),
				new ListTitle("武侯與子敬同舟"),
				new ListTitle("高文定守困"),
				new ListTitle("班超歸玉門關"),
				new ListTitle("楊文廣陷柳州"),
				new ListTitle("趙子龍抱太子"),
				new ListTitle("高祖治漢民"),
				new ListTitle("邵康節定陰陽"),
				new ListTitle("提結過長者門"),
				new ListTitle("張文遠求官"),
				new ListTitle("山濤見王衍"),
				new ListTitle("買臣五十富貴"),
				new ListTitle("薛仁貴投軍"),
				new ListTitle("百里奚投秦"),
				new ListTitle("唐明宗禱告天"),
				new ListTitle("籤王")
			};
		
	/**
	 * Simplified counterpart of listTitles, row for row, so the same position names the same stick
	 * whichever script is shown.
	 */
	static final ListTitle[] listTitlesSC = new ListTitle[] { 
				new ListTitle("汉高祖入关"),
				new ListTitle("张子房游赤松"),
				new ListTitle("贾谊遇汉文帝"),
				new ListTitle("小秦王三跳涧"),
				new ListTitle("吕蒙正守困"),
				new ListTitle("相如完璧归赵"),
				new ListTitle("洞宾炼丹"),
				new ListTitle("大舜耕历山"),
				new ListTitle("宋太祖陈桥即位"),
				new ListTitle("冉伯牛染病"),
				new ListTitle("韩信功劳不久"),
				new ListTitle("苏武牧羊"),
				new ListTitle("姜太公钓鱼"),
				new ListTitle("郭华恋王月英"),
				new ListTitle("张君瑞忆莺莺"),
				new ListTitle("王祥卧冰"),
				new ListTitle("石崇被难"),
				new ListTitle("孟尝君招贤"),
				new ListTitle("刘智远得岳氏"),
				new ListTitle("严子陵登钓台"),
				new ListTitle("孙庞斗智结仇"),
				new ListTitle("李太白遇唐明皇"),
				new ListTitle("吴王爱西施"),
				new ListTitle("张骞误入斗牛宫"),
				new ListTitle("唐明皇游月宫"),
				new ListTitle("邵尧夫告天"),
				new ListTitle("江东得道"),
				new ListTitle("相如题桥"),
				new ListTitle("司马温公嗟困"),
				new ListTitle("柳毅传书"),
				new ListTitle("苏卿负信"),
				new ListTitle("周公解梦"),
				new ListTitle("庄子慕道"),
				new ListTitle("萧何追韩信"),
				new ListTitle("王昭君和番"),
				new ListTitle("罗隐求官"),
				new ListTitle("邵尧夫祝香"),
				new ListTitle("孟姜女思夫"),
				new ListTitle("陶渊明赏菊"),
				new ListTitle("汉光武陷昆阳"),
				new ListTitle("刘文龙求官"),
				new ListTitle("董永卖身"),
				new ListTitle("玄德公黄鹤楼赴宴"),
				new ListTitle("王莽篡汉"),
				new ListTitle("高祖遇丁公"),
				new ListTitle("孤儿报冤"),
				new ListTitle("楚汉争锋"),
				new ListTitle("赵五娘寻夫"),
				new ListTitle("张子房遁迹"),
				new ListTitle("苏东坡劝民"),
				new ListTitle("御沟流红叶"),
				new ListTitle("匡衡夜读书"),
				new ListTitle("刘玄德入赘孙权妹"),
				new ListTitle("苏秦刺股"),
				new ListTitle("包龙图劝农"),
				new ListTitle("王枢密奸险"),
				new ListTitle("栏柯观棋"),
				new ListTitle("苏秦背剑"),
				new ListTitle("邓伯无儿"),
				new ListTitle("宋郊兄弟同科"),
				new ListTitle("蒯辄见韩信"),
				new ListTitle("韩信战霸王"),
				new ListTitle("杨令公撞李陵碑"),
				new ListTitle("管饱分金"),
				new ListTitle("蒙正木兰和诗"),
				new ListTitle("杜甫游春"),
				new ListTitle("江遗嘱儿"),
				new ListTitle("钱大王贩盐"),
				new ListTitle("孙庞鬪智"),
				new ListTitle("王曾祈祷"),
				new ListTitle("苏武还乡"),
				new ListTitle("范蠡归湖"),
				new ListTitle("王昭君忆汉帝"),
				new ListTitle("崔武求官"),
				new ListTitle("刘小姐爱蒙正"),
				new ListTitle("萧何注律"),
				new ListTitle("吕后害韩信"),
				new ListTitle("袁安寸困"),
				new ListTitle("宋神宗误圩牛头山"),
				new ListTitle("陶侃卜牛眠"),
				new ListTitle("寇公任雷阳"),
				new ListTitle("宋仁宗认母"),
				new ListTitle("诸葛孔明学道"),
				new ListTitle("须贾害范睢"),
				new ListTitle("姜女寻夫"),
				new ListTitle("管饱为贾"),
				new ListTitle("武侯与子敬同舟"),
				new ListTitle("高文定守困"),
				new ListTitle("班超归玉门关"),
				new ListTitle("杨文广陷柳州"),
				new ListTitle("赵子龙抱太子"),
				new ListTitle("高祖治汉民"),
				new ListTitle("邵康节定阴阳"),
				new ListTitle("提结过长者门"),
				new ListTitle("张文远求官"),
				new ListTitle("山涛见王衍"),
				new ListTitle("买臣五十富贵"),
				new ListTitle("薛仁贵投军"),
				new ListTitle("百里奚投秦"),
				new ListTitle("唐明宗祷告天"),
				new ListTitle("签王")
			};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_btn_tc02);
		
		init_100sticks_array();
		init_objects();
		
		// getExtras returns null when the launching Intent carried no extras, and tc then keeps
		// its field default of 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// Bundle.getInt yields 0 when the key is absent, which also leads to the simplified
			// list.
			tc = extras.getInt("LangChosen");
		}
		
		// tc == 1: traditional Chinese titles, otherwise simplified Chinese titles
		if ( tc == 1 )
		{
			adapter = new ListTitleAdapter( this, 
				R.layout.list_title_item_row, 
				listTitles,
				tc);
				
		}
		else
		{
			adapter = new ListTitleAdapter( this, 
				R.layout.list_title_item_row, 
				listTitlesSC,
				tc);
		}
		
		
		
		// This lookup only works after setContentView above has inflated activity_btn_tc02. The
		// adapter must be attached before any rows can appear.
		listView1 = (ListView)findViewById(R.id.listView1);
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The position is zero-based and indexes whichever title array backs the adapter.
				// For example, tapping the third row sends NumberChosen 2.
				WhichStick = position;
				NextActivity();
			}
		});
		
		cc = this;
		listView1.setVisibility(View.VISIBLE);
		
		// Runs after setContentView because init_AdView looks up the adView in this layout.
		init_AdView();
		
		// Diagnostic only: it logs available memory and changes no state.
		CheckCurrentMemory();
	}

	public void init_100sticks_array() 
	{		
	}
	
	public void NextActivity()
	{

		// Builds the Intent for the detail screen from the current fields, so WhichStick must
		// already hold the tapped position when this runs.
		Intent stickdetails = new Intent( this , btn_tc01Activity.class);
		stickdetails.putExtra("NumberChosen", WhichStick);
		// The language flag is passed on unchanged so the next screen uses the same script as this
		// list.
		stickdetails.putExtra("LangChosen", tc);
		startActivity(stickdetails);
	}
	
	public void init_objects()
	{
		
	}
	
/***** AdMob *****/
	
	public void init_AdView()
	{
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
		    @Override
		    public void onInitializationComplete(InitializationStatus initializationStatus) {
		        // Called when initialization is complete.
		    }
		});
		
		// The banner view comes from the inflated layout. The load request is made right after
		// initialize, without waiting for its empty completion callback.
		AdView adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
	}
	
/***** AdMob *****/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back is consumed here: the activity is finished, System.exit(0) then ends the process,
		// and the default Back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();System.exit(0);
		    return true;
		}

		// Every other key keeps the platform's default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	public void CheckCurrentMemory()
	{
		ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		
		// availMem is in bytes. Dividing by 1048576 (2^20) gives whole megabytes with the
		// remainder dropped, so 1610612736 bytes logs as 1536MB.
		Log.d("===== Alex: ", String.valueOf(memoryInfo.availMem/1048576L) + "MB");
	}
}
