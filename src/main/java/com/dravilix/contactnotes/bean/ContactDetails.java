package com.dravilix.contactnotes.bean;

/**
 * One stored note: its row id and its text.
 */
public class ContactDetails {

	private int id;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
