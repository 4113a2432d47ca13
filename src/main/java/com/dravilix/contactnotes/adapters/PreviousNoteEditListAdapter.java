/*
 * Binds a list of ContactDetails to rows that show each note's description with an edit image.
 * Taps on that image are reported to an OnEditClickListener as the row position. Row views are
 * recycled, with a ViewHolder kept in the view's tag. setData swaps the list, and the caller must
 * then notify the adapter.
 */
package com.dravilix.contactnotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilix.contactnotes.R;
import com.dravilix.contactnotes.bean.ContactDetails;

import java.util.List;

public class PreviousNoteEditListAdapter extends BaseAdapter {
	public interface OnEditClickListener{

		public void onEditNoteClick(int position);

	}
	public static class ViewHolder{
		public TextView txtView;
		public ImageView editImage;
	}

	private Context mContext;
	private OnEditClickListener mListener;
	private List<ContactDetails>mData;
	private LayoutInflater mLayoutInflater;
	public PreviousNoteEditListAdapter(Context mContext,
			List<ContactDetails> infoList) {
		this.mContext = mContext;
		this.mData = infoList;
			 mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	public void setListener(OnEditClickListener listener) {
		this.mListener = listener;
	}
	
	public void setData(List<ContactDetails> datas) {
		mData = datas;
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
		// Every row reports id 0, so the activity works from positions instead.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = mLayoutInflater.inflate(R.layout.activity_editnote_listview_item,
					null);
			holder = new ViewHolder();
			holder.txtView = (TextView) vi.findViewById(R.id.txtNoteEdit);
			holder.editImage = (ImageView) vi
					.findViewById(R.id.imgSelectEditNote);
			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		// With an empty list, the row shows "No Data" and the edit image is cleared.
		if (mData.size() <= 0) {
			holder.txtView.setText("No Data");
			holder.editImage.setImageDrawable(null);
		} else {
			holder.txtView.setText(mData.get(position).getDescription());
			// A new listener is attached on every bind, so a recycled row reports its current
			// position and not the one it was built for.
			holder.editImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps do nothing until setListener has supplied a listener.
					if (mListener != null) {
						mListener.onEditNoteClick(position);
					}
				}
			});
		}
		return vi;
	}

}
