/*
 * Keeps app-wide shared data in static fields: some are mutable (phone_id, detected_lang, screen
 * size, app_name, is_win, default_game_option), so any class can overwrite them, and the rest are
 * fixed values and localized text tables. The static block fills the tables once, on the first use
 * of the class. It copies references to btn_tc02Activity's title lists and builds the per-stick
 * section texts from them through section(). Reading any non-constant field here therefore also
 * initializes btn_tc02Activity, and its listTitles and listTitlesSC must already be non-null or
 * class loading fails.
 */
package com.elvemex.chekung2014;

public class AllConstants {
	public static String phone_id="";
	/**
	 * Public and non-final, so other code sets the language; the three-row tables below are read
	 * by this index.
	 */
	public static int detected_lang=3;
	
	public static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
	public static final String interstitial_ad_unit_id="ca-app-pub-0000000000000000/1111111111";
	public static final int default_current_player_level=0;
	public static final int default_current_player_coh=500;
	public static final double default_current_player_level_progress=0.0;		
	public static final int default_width=1600;
	public static final int default_height=2560;
	/**
	 * Left at 0 until other code assigns them, unlike the fixed default_width and default_height.
	 */
	public static int ScreenWidth;
	public static int ScreenHeight;
	public static final String TAG_FRAGMENT="TAG_FRAGMENT";
	
	// app id
	public static final String appName_bj21="com.elvemex.mobilab2";
	public static final String appName_chekung="com.elvemex.cj";
	public static final String appName_guandi="com.elvemex.chekung2014";
	public static final String appName_wongtaisin="com.elvemex.wongtaisin321";
	public static final String appName_ninepersonalty="com.elvemex.ninepersonalty";
	public static final String appName_guanyin2014_100="com.elvemex.wongtaisin2014";
	public static final String appName_zhuge="com.elvemex.zhuge";
	
	
	///*************************** CHARACTERS ********************
	public static final String default_user_id_server="000000";
	public static final String default_user_drawable="face01";
	public static final int initial_next_rate_level=5;
	public static final int initial_user_rate=0;
	//**********************************************Total card
	public static final int max_card=64;
	
	//***************************************************
	public static String default_game_option="2";
	
	//******************************************internet path
	public static final String Internet_path="http://www.host1.example/apps/guandi/";
	
	
	public static final int[] ib_mm_btn_id;
	
	public static final String[][] dialog_box_content;

	public static final String[][] tv_mm_rating_text;

	public static final String[][] tv_mm_del_all;

	public static final String[][] dialog_box_upgrade;
	/**
	 * The same order as the detected_lang rows: simplified, traditional, English.
	 */
	public static final String[] lang_loading_name = new String[] { "\u8f7d\u5165\u4e2d", "\u8f09\u5165\u4e2d", "loading" };
	public static final String[] lang_tv_loading_name = new String[] { "\u66f4\u65b0\u4e2d\n\u8bf7\u7a0d\u7b49", "\u66f4\u65b0\u4e2d\n\u8acb\u7a0d\u7b49", "Updating\nPlease wait" };

	public static final String[][] ib_mm_btn_txt;
	public static final String[][] ib_mm1_btn_txt;
	
	
	
	public static final String[] my_history;
	public static final String[] appName={"com.elvemex.chekung2014","com.elvemex.chekung2014","com.elvemex.chekung2014","com.elvemex.chekung2014","com.elvemex.gd2020_full"};
	/**
	 * Never set here, so it stays null until other code assigns it.
	 */
	public static String[] app_name;
	public static boolean is_win=true;
	
	public static final String[][] ask_what;
	
	
	/**
	 * Assigned in the static block as the same array object as btn_tc02Activity.listTitles, not a
	 * copy, so changes to that array's elements show up in both places.
	 */
	public static final ListTitle[] items;
	
	public static final ListTitle[] itemsSC;
	
	public static final String[] items1;
	public static final String[] items1SC;
	
	public static final String[] items2;
	public static final String[] items2SC;
	
	public static final String[] items3;
	public static final String[] items3SC;
	
	public static final String[] items4;
	public static final String[] items4SC;
	
	public static final String[] items5;
	public static final String[] items5SC;
	
	public static final String[] items6;
	
	
	public static final String[] items7;
	public static final String[] items7SC;
	
	
	public static final int CardAnimTime=1000;
	
	public static  final int Card_animation_time=1000;

	static {
		ib_mm_btn_id = new int[] { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
				R.id.imageButton5, R.id.imageButton6, R.id.imageButton7, R.id.imageButton8, R.id.imageButton9,
				R.id.ib_guanyin, R.id.ib_zhuge, R.id.ib_chekung, R.id.ib_ninepersonalty, R.id.ib_rate,
				R.id.ib_disclaim, R.id.ib_del_all, R.id.ib_share_history, R.id.ib_main_text_close, R.id.ib_tc,
				R.id.ib_sc };

		// Rows by detected_lang: 0 simplified, 1 traditional, 2 English.
		dialog_box_content = new String[][] {
				{ "提示", "", "确定", "取消", "", "此功能需要互联网连线，请启动wifi或数据连线后，再尝试。" },
				{ "提示", "", "確定", "取消", "", "此功能需要互聯網連線，請啟動wifi或數據連線後，再嘗試。" },
				{ "Notice", "", "OK", "Cancel", "", "This needs an internet connection. Please turn on Wi-Fi or mobile data and try again." } };
		tv_mm_rating_text = new String[][] {
				{ "为我们评分", "如果你喜欢本程序，请给我们五星评分。", "立即评分", "稍后" },
				{ "為我們評分", "如果你喜歡本程式，請給我們五星評分。", "立即評分", "稍後" },
				{ "Rate us", "If you like this app, please give it five stars.", "Rate now", "Later" } };
		tv_mm_del_all = new String[][] {
				{ "删除全部记录", "确定要删除全部求签记录吗？", "删除", "取消" },
				{ "刪除全部記錄", "確定要刪除全部求籤記錄嗎？", "刪除", "取消" },
				{ "Delete all", "Delete the whole history?", "Delete", "Cancel" } };
		dialog_box_upgrade = new String[][] {
				{ "升级", "", "升级", "取消", "升级至完整版，享用全部功能。" },
				{ "升級", "", "升級", "取消", "升級至完整版，享用全部功能。" },
				{ "Upgrade", "", "Upgrade", "Cancel", "Upgrade to the full version for all its features." } };

		// Rows by tc: 0 simplified, 1 traditional.
		ib_mm_btn_txt = new String[][] {
				{ "求签", "签文", "简介", "祈福", "记录", "评分", "咒文一", "升级", "咒文三", "车公", "九型人格", "观音", "诸葛", "支持我们", "免责声明" },
				{ "求籤", "籤文", "簡介", "祈福", "記錄", "評分", "咒文一", "升級", "咒文三", "車公", "九型人格", "觀音", "諸葛", "支持我們", "免責聲明" } };
		ib_mm1_btn_txt = new String[][] {
				{ "签诗", "解曰", "仙机", "故事", "详解" },
				{ "籤詩", "解曰", "仙機", "故事", "詳解" } };
		// Two entries in the same order as the tc rows: 0 simplified, 1 traditional.
		my_history = new String[] { "求签记录", "求籤記錄" };
		ask_what = new String[][] {
				{ "家宅", "事业", "财运", "婚姻", "健康", "出行", "学业", "诉讼", "失物" },
				{ "家宅", "事業", "財運", "婚姻", "健康", "出行", "學業", "訴訟", "失物" } };

		// One entry per stick, index = stick number - 1. The titles are the stick list's.
		items = btn_tc02Activity.listTitles;
		itemsSC = btn_tc02Activity.listTitlesSC;
		// Sized from items, so items6[i] is the title string of stick i + 1. The strings are read
		// once here, so later changes to a ListTitle's title do not reach this array.
		items6 = new String[items.length];
		for (int i = 0; i < items.length; i++)
			items6[i] = items[i].title;
		// The sections' texts are placeholders that name the stick and the section.
		items1 = section(items, "簽", "籤詩");
		items1SC = section(itemsSC, "签", "签诗");
		items2 = section(items, "簽", "詩意");
		items2SC = section(itemsSC, "签", "诗意");
		items3 = section(items, "簽", "仙機");
		items3SC = section(itemsSC, "签", "仙机");
		items4 = section(items, "簽", "故事");
		items4SC = section(itemsSC, "签", "故事");
		items5 = section(items, "簽", "解曰");
		items5SC = section(itemsSC, "签", "解曰");
		items7 = section(items, "簽", "詳解");
		items7SC = section(itemsSC, "签", "详解");
	}

	/**
	 * Builds one text per title, numbering from 1. For example, index 0 with title "A", stick "簽"
	 * and name "籤詩" gives "第1簽 A\n籤詩". An empty titles array gives an empty result. A null title
	 * is joined as the text "null", while a null titles array or element throws.
	 */
	private static String[] section(ListTitle[] titles, String stick, String name) {
		String[] texts = new String[titles.length];
		for (int i = 0; i < titles.length; i++)
			texts[i] = "第" + (i + 1) + stick + " " + titles[i].title + "\n" + name;
		return texts;
	}
}
