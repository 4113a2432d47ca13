package com.dravilix.contactnotes.bean;

import android.net.Uri;

/**
 * One row of the contact list: a phone number of a contact, with the contact's id, name and photo.
 */
public class ContactsData {

	private String mContactId;
	private String mContactName;
	private String mContactNumber;
	private Uri mContactPhoto;

	public ContactsData(String contactId, String contactName, String contactNumber, Uri contactPhoto) {
		this.mContactId = contactId;
		this.mContactName = contactName;
		this.mContactNumber = contactNumber;
		this.mContactPhoto = contactPhoto;
	}

	public String getmContactId() {
		return mContactId;
	}

	public String getmContactName() {
		return mContactName;
	}

	public String getContactNumber() {
		return mContactNumber;
	}

	public Uri getmContactPhoto() {
		return mContactPhoto;
	}
}
