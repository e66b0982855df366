/*
 * Plain holder for one player record with a getter and setter per field and no logic. Field names
 * match the player table's columns in MySQLiteHelper, except user_chip_on_hand, whose column there
 * is user_coh. Every value but user_id is kept as a String, even numeric ones, and each field has
 * a default, so a new Player is complete before any setter runs. Setters store what they are given
 * with no checks, so null or non-numeric text is kept as is.
 */
package com.elvemex.chekung2014;

public class Player {
	
	/**
	 * Defaults to 1 rather than 0, so an unset Player still carries ID 1.
	 */
	private long user_id = 1;
	private String device_id = "00";
	private String user_level = "0";
	private String user_level_progress = "0";
	/**
	 * Stored as text: arithmetic on the chip count needs parsing, e.g. "500" to 500, and writing
	 * back as a String.
	 */
	private String user_chip_on_hand = "500";
	private String user_id_server = "000000";
	private String user_last_login = "0";
	private String user_rate = "0";
	/**
	 * next_rate_level defaults to "5" while user_rate starts at "0".
	 */
	private String next_rate_level = "5";
	private String card_back = "1";	
	private String deck_color = "0";
	/**
	 * Defaults to "1", the same text as card_back, face_icon and level_unlocked.
	 */
	private String sound_state = "1";
	private String nick_name = "player";
	private String face_icon = "1";
	private String level_unlocked = "1";
	private String remark01 = "0";
	private String remark02 = "0";
	private String remark03 = "0";
	private String remark04 = "0";
	private String remark05 = "0";
	private String remark06 = "0";
	private String remark07 = "0";
	private String remark08 = "0";
	private String remark09 = "0";
	/**
	 * Defaults to "player", the same text as the nick_name default.
	 */
	private String new_player = "player";

	public long get_user_id() {
		return user_id;
	}
	
	/**
	 * Overwrites the default ID with no range check, so zero or negative values are kept.
	 */
	public void set_user_id(long id) {
		this.user_id = id;
	}
	
	public String get_user_last_login() {
		return user_last_login;
	}
	
	/**
	 * Takes any string, though the table column is DATETIME; no format is checked here.
	 */
	public void set_user_last_login(String last_login) {
		this.user_last_login = last_login;
	}
	
	public String get_device_id() {
		return device_id;
	}
	
	public void set_device_id(String device_id) {
		this.device_id = device_id;
	}
	
	public String get_user_level() {
		return user_level;
	}
	
	public void set_user_level(String user_level) {
		this.user_level = user_level;
	}
	
	public String get_user_level_progress() {
		return user_level_progress;
	}
	
	public void set_user_level_progress(String user_level_progress) {
		this.user_level_progress = user_level_progress;
	}
	
	public String get_user_chip_on_hand() {
		return user_chip_on_hand;
	}
	
	/**
	 * Replaces the chip count text unchanged; "abc" would be stored as readily as "500".
	 */
	public void set_user_chip_on_hand(String user_chip_on_hand) {
		this.user_chip_on_hand = user_chip_on_hand;
	}
	
	public String get_user_rate() {
		return user_rate;
	}
	
	public void set_user_rate(String user_rate) {
		this.user_rate = user_rate;
	}
	
	public String get_next_rate_level() {
		return next_rate_level;
	}
	
	public void set_next_rate_level(String next_rate_level) {
		this.next_rate_level = next_rate_level;
	}
	
	public String get_user_id_server() {
		return user_id_server;
	}

	/**
	 * The server ID default "000000" stays until this is called.
	 */
	public void set_user_id_server(String user_id_server) {
		this.user_id_server = user_id_server;
	}
	
	public String get_new_player() {
		return new_player;
	}

	public void set_new_player(String new_player) {
		this.new_player = new_player;
	}
	
	public String get_remark09() {
		return remark09;
	}
	
	/**
	 * The nine remark fields each default to "0" and are handled alike.
	 */
	public void set_remark09(String remark09) {
		this.remark09 = remark09;
	}
	
	public String get_remark08() {
		return remark08;
	}
	
	public void set_remark08(String remark08) {
		this.remark08 = remark08;
	}
	
	public String get_remark07() {
		return remark07;
	}
	
	public void set_remark07(String remark07) {
		this.remark07 = remark07;
	}
	
	public String get_remark06() {
		return remark06;
	}
	
	public void set_remark06(String remark06) {
		this.remark06 = remark06;
	}
	
	public String get_remark05() {
		return remark05;
	}
	
	public void set_remark05(String remark05) {
		this.remark05 = remark05;
	}
	
	public String get_remark04() {
		return remark04;
	}
	
	public void set_remark04(String remark04) {
		this.remark04 = remark04;
	}
	
	public String get_remark03() {
		return remark03;
	}
	
	public void set_remark03(String remark03) {
		this.remark03 = remark03;
	}
	
	public String get_remark02() {
		return remark02;
	}
	
	public void set_remark02(String remark02) {
		this.remark02 = remark02;
	}
	
	public String get_remark01() {
		return remark01;
	}
	
	public void set_remark01(String remark01) {
		this.remark01 = remark01;
	}
	
	public String get_card_back() {
		return card_back;
	}

	/**
	 * card_back, deck_color and sound_state keep their defaults until set here.
	 */
	public void set_card_back(String card_back) {
		this.card_back = card_back;
	}
	
	public String get_deck_color() {
		return deck_color;
	}

	public void set_deck_color(String deck_color) {
		this.deck_color = deck_color;
	}
		
	public String get_sound_state() {
		return sound_state;
	}
	
	public void set_sound_state(String sound_state) {
		this.sound_state = sound_state;
	}
	
	public String get_nick_name() {
		return nick_name;
	}

	public void set_nick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	
	public String get_face_icon() {
		return face_icon;
	}

	public void set_face_icon(String face_icon) {
		this.face_icon = face_icon;
	}
	
	public String get_level_unlocked() {
		return level_unlocked;
	}

	/**
	 * Stores the text unchanged; a null set here would break the table's not null rule on insert.
	 */
	public void set_level_unlocked(String level_unlocked) {
		this.level_unlocked = level_unlocked;
	}
}
