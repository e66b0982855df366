package com.elvemex.chekung2014;

public class AllConstants {
	public static String phone_id="";
	public static int detected_lang=3;
	
	/**
	 * Google Mobile Ads unit IDs take the form "ca-app-pub-", the publisher number, a slash, then
	 * the unit number.
	 */
	public static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
	public static final String interstitial_ad_unit_id="ca-app-pub-0000000000000000/1111111111";
	public static final int default_current_player_level=0;
	public static final int default_current_player_coh=500;
	public static final double default_current_player_level_progress=0.0;		
	/**
	 * Portrait reference size, with height greater than width.
	 */
	public static final int default_width=1600;
	public static final int default_height=2560;
	public static int ScreenWidth;
	public static int ScreenHeight;
	public static final String TAG_FRAGMENT="TAG_FRAGMENT";
	
	// app id
	public static final String appName_bj21="com.elvemex.mobilab2";
	public static final String appName_chekung="com.elvemex.cj";
	/**
	 * The same as this class's own package name, so it identifies this app.
	 */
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
	 * One entry per language, in the same order as lang_tv_loading_name; the third entry is
	 * English, so both arrays must keep that order.
	 */
	public static final String[] lang_loading_name = new String[] { "\u8f7d\u5165\u4e2d", "\u8f09\u5165\u4e2d", "loading" };
	public static final String[] lang_tv_loading_name = new String[] { "\u66f4\u65b0\u4e2d\n\u8bf7\u7a0d\u7b49", "\u66f4\u65b0\u4e2d\n\u8acb\u7a0d\u7b49", "Updating\nPlease wait" };

	public static final String[][] ib_mm_btn_txt;
	public static final String[][] ib_mm1_btn_txt;
	
	
	
	public static final String[] my_history;
	/**
	 * The first four entries equal this app's package; only the fifth differs.
	 */
	public static final String[] appName={"com.elvemex.chekung2014","com.elvemex.chekung2014","com.elvemex.chekung2014","com.elvemex.chekung2014","com.elvemex.gd2020_full"};
	public static String[] app_name;
	public static boolean is_win=true;
	
	public static final String[][] ask_what;
	
	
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
	
	
	/**
	 * Both durations are 1000 and independent; changing one leaves the other unchanged.
	 */
	public static final int CardAnimTime=1000;
	
	public static  final int Card_animation_time=1000;
}
