package com.elvemex.chekung2014;

/**
 * One history row: the text shown, and the row's ID in the history table as its number.
 */
public class AskWhatHistory extends AskWhat {

	public AskWhatHistory(String title, String id) {
		super(title, id);
	}
}
