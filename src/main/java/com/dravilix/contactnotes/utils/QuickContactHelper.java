/*
 * Finds the contact whose number matches mPhoneNumber through PhoneLookup, opens that contact's
 * photo stream and decodes it onto the ImageView. All inputs come from the constructor, and
 * addThumbnail does its work synchronously on the calling thread.
 */
package com.dravilix.contactnotes.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Puts the photo of the contact that owns a phone number on an ImageView. Where there is none the
 * view is left empty.
 */
public class QuickContactHelper {

	private Context mContext;
	private ImageView mImageView;
	private String mPhoneNumber;

	public QuickContactHelper(Context context, ImageView imageView, String phoneNumber) {
		this.mContext = context;
		this.mImageView = imageView;
		this.mPhoneNumber = phoneNumber;
	}

	public void addThumbnail() {
		// The number is URI-encoded so characters such as + or # stay inside the final path
		// segment.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mPhoneNumber));
		Cursor cursor = mContext.getContentResolver().query(uri, new String[] { ContactsContract.PhoneLookup._ID }, null, null, null);
		if (cursor == null) {
			return;
		}
		// Only the first matching contact is used; with no match the view is left untouched.
		if (cursor.moveToFirst()) {
			Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
			InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(mContext.getContentResolver(), contactUri);
			if (photo != null) {
				mImageView.setImageBitmap(BitmapFactory.decodeStream(photo));
				// A failure to close the stream is ignored because the bitmap is already decoded
				// and set.
				try {
					photo.close();
				} catch (IOException e) {
				}
			}
		}
		// Reached on both the match and no-match paths; the early return above has no cursor to
		// close.
		cursor.close();
	}
}
