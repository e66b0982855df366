package com.elvemex.chekung2014;

/**
 * One row of a question list: the text shown and the row's number as text.
 */
public class AskWhat {

	public String title;
	public String number;

	public AskWhat(String title, String number) {
		super();
		this.title = title;
		this.number = number;
	}
}
