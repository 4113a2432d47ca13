/*
 * Binds a list of ContactsData to rows that show a name, a number, a photo and a note count. Each
 * row's count is looked up in notesCountList, a list of maps from contact-id text to count text,
 * by scanning every entry on each getView call. On Honeycomb and later, photos come from the
 * contact's photo URI; on older releases they come through QuickContactHelper by phone number. A
 * default icon is used when neither sets one.
 */
package com.dravilix.contactnotes.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.contactnotes.R;
import com.dravilix.contactnotes.bean.ContactsData;
import com.dravilix.contactnotes.utils.QuickContactHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListAdapter extends BaseAdapter {

	Context mContext;
	List<ContactsData> mInfoList;
	ArrayList<HashMap<String, String>> notesCountList;

	public ContactListAdapter(Context mContext, List<ContactsData> mInfoList,
			ArrayList<HashMap<String, String>> numberOfNoteslist) {
		this.mContext = mContext;
		this.mInfoList = mInfoList;
		this.notesCountList = numberOfNoteslist;
	}

	/**
	 * Only the list reference is replaced; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setData(List<ContactsData> datas) {
		mInfoList = datas;
	}

	public int getCount() {
		return mInfoList.size();
	}

	public Object getItem(int i) {
		return mInfoList.get(i);
	}

	/**
	 * indexOf returns the first equal element, so duplicate entries share the first one's id;
	 * otherwise the id equals the position.
	 */
	public long getItemId(int i) {
		return mInfoList.indexOf(getItem(i));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Initialize a variable for the current row

		View mRow = convertView;

		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Check if an existing view is being reused, otherwise inflate the
		// view
		if (mRow == null) {

			mRow = mInflater.inflate(R.layout.contacts_list_item, null);

		}

		// A fresh holder is built on every call and never stored in the row's tag, so the views
		// are looked up each time.
		ViewHolder localViewHolder = new ViewHolder();
		localViewHolder.ContactDisplayName = (TextView) mRow
				.findViewById(R.id.name_textview);
		localViewHolder.contactImage = (ImageView) mRow
				.findViewById(R.id.contact_imgview);
		localViewHolder.primaryNumber = (TextView) mRow
				.findViewById(R.id.number_textview);
		localViewHolder.textViewCount = (TextView) mRow
				.findViewById(R.id.textViewCount);

		ContactsData localInfo = (ContactsData) getItem(position);
		
		boolean isDrawCount = false;
		
		String id = String.valueOf(localInfo.getmContactId());

		for (HashMap<String, String> htlistvalue : notesCountList) {

			for (Map.Entry<String, String> mapEntry : htlistvalue.entrySet()) {

				String key = mapEntry.getKey();
				String value = mapEntry.getValue();
				
				// Ids are compared ignoring case. For contact id 42 and an entry "42" -> "3", the
				// row reads the txt_CountNote text, a space, then 3. The break leaves only the
				// current map, so later maps are still scanned.
				if(id.equalsIgnoreCase(key)){
					localViewHolder.textViewCount.setText(new StringBuilder(
							mContext.getResources().getString(R.string.txt_CountNote)).append(" ").append(value).toString());
					isDrawCount = true;
					break;
				}
			}
		}
		
		// A contact with no matching entry shows a count of 0.
		if(!isDrawCount){
			localViewHolder.textViewCount.setText(new StringBuilder(
					mContext.getResources().getString(R.string.txt_CountNote)).append(" ").append(0).toString());
			
		}


		localViewHolder.ContactDisplayName.setText(localInfo.getmContactName());
		
		// Draw contact photo
		
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	        localViewHolder.contactImage.setImageURI(localInfo.getmContactPhoto());
	    }else{
	        QuickContactHelper quickHelper = new QuickContactHelper(mContext, localViewHolder.contactImage, localInfo.getContactNumber());
	        quickHelper.addThumbnail();
	    }
	    
		localViewHolder.primaryNumber.setText(localInfo.getContactNumber());
		
		// This check runs after both photo paths, so the default icon appears only when neither
		// produced a drawable.
		if (localViewHolder.contactImage.getDrawable() == null) {
			localViewHolder.contactImage.setImageResource(R.drawable.icon_contact);
		}
		// Return the View you just created
		return mRow;
	}

	// ViewHolder class for each row in the ListView
	private class ViewHolder {

		// Reference to the Views that will hold the Data
		ImageView contactImage;
		TextView ContactDisplayName;
		TextView primaryNumber;
		TextView textViewCount;
	}
}
