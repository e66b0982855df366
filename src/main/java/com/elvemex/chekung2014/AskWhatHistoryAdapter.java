package com.elvemex.chekung2014;

import android.content.Context;

/**
 * Shows each history row's title, unchanged, in the row's txtTitle.
 */
public class AskWhatHistoryAdapter extends AskWhatAdapter {

	public AskWhatHistoryAdapter(Context context, int layoutResourceId, AskWhatHistory[] data, int tc) {
		super(context, layoutResourceId, data, tc);
	}
}
