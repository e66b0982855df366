/*
 * Fills list rows from a ListTitle array, putting a numbered label and the item's title in each
 * row. A freshly inflated row gets a ListTitleHolder stored in its tag, and recycled rows reuse
 * that holder. The tc value picks which character closes the label.
 */
package com.elvemex.chekung2014;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ListTitleAdapter extends ArrayAdapter<ListTitle> {
	Context context; 
    int layoutResourceId;    
    ListTitle data[] = null;
    int tc;
    
	public ListTitleAdapter(Context context, int layoutResourceId,  ListTitle[] data, int tc) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.tc = tc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ListTitleHolder holder=null;
        if(row == null)
        {
        	// The context is cast to Activity here, so the adapter must be built with an Activity
        	// context.
        	LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        	row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ListTitleHolder();
            holder.txtNumber = (TextView) row.findViewById(R.id.txtNumber);
            holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
            row.setTag(holder);
        }
        else
        {
            holder = (ListTitleHolder)row.getTag();
        }
        
        // Items are read from the array given to the constructor, and position indexes it
        // directly.
        ListTitle item = data[position];
        // Numbering starts at 1: position 0 shows "第1簽" when tc is 1 and "第1签" for any other tc.
        if (tc==1)
    	holder.txtNumber.setText("第"+String.valueOf(position+1)+"簽");
        else
        	holder.txtNumber.setText("第"+String.valueOf(position+1)+"签");
        holder.txtTitle.setText(item.title);
        return row;
	}
	
    /**
     * Caches the two TextViews so findViewById runs only when a row is first inflated.
     */
    static class ListTitleHolder
    {
    	TextView txtNumber;
        TextView txtTitle;
    }
	
}
