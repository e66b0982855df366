/*
 * Fills list rows from an AskWhat array using the view-holder pattern. A row is inflated only when
 * no recycled view is offered. Its txtTitle is looked up once and kept in the row's tag, so a
 * reused row skips findViewById. Only each item's title is written into the row.
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows each AskWhat's title, unchanged, in the row's txtTitle.
 */
public class AskWhatAdapter extends ArrayAdapter<AskWhat> {
	Context context;
	int layoutResourceId;
	AskWhat data[] = null;
	int tc;

	public AskWhatAdapter(Context context, int layoutResourceId, AskWhat[] data, int tc) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.tc = tc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		AskWhatHolder holder = null;
		if (row == null) {
			// The cast requires the context to be an Activity; any other Context throws
			// ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new AskWhatHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
			row.setTag(holder);
		} else {
			holder = (AskWhatHolder) row.getTag();
		}

		// position indexes the same array that was passed to the ArrayAdapter constructor.
		holder.txtTitle.setText(data[position].title);
		return row;
	}

	static class AskWhatHolder {
		TextView txtTitle;
	}
}
