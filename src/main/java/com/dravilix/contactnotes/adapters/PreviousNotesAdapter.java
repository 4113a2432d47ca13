/*
 * Shows ContactDetails notes as single TextView rows of their descriptions. The list is kept as
 * passed in, so the owner's later changes show once the adapter is notified.
 */
package com.dravilix.contactnotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravilix.contactnotes.R;
import com.dravilix.contactnotes.bean.ContactDetails;

import java.util.ArrayList;

/**
 * Note rows of the call overlay, one description each.
 */
public class PreviousNotesAdapter extends BaseAdapter {

	private ArrayList<ContactDetails> mData;
	private LayoutInflater mLayoutInflater;

	public PreviousNotesAdapter(Context mContext, ArrayList<ContactDetails> infoList) {
		this.mData = infoList;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not the notes' database row ids.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; the cast requires the row layout's root to be a
		// TextView.
		TextView txtView = (TextView) convertView;
		if (txtView == null) {
			// Inflated without a parent; the row is attached by the ListView itself.
			txtView = (TextView) mLayoutInflater.inflate(R.layout.previous_notes_list_item, null);
		}
		txtView.setText(mData.get(position).getDescription());
		return txtView;
	}
}
