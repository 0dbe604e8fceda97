/*
 * Holds one feed entry as plain mutable fields, each written by its setter and some read back
 * through a getter. Nothing here converts or checks a value, so an unset int reads 0, an unset
 * double 0.0, and an unset String, DateTime or list null. The species half and the location half
 * live side by side in one object, and each setter writes only its own field.
 */
package com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * One entry of the hunting list feed, filled by HuntingListHandler: the "itemA" fields describe a
 * species (names start with itemA_), the "item" fields a location (names start with item_).
 */
public class HuntingListObject {

	private String itemA_arrayName;
	private String itemA_name;
	/** Minutes added to sunrise and sunset; negative values are before them. */
	private int itemA_sr;
	/**
	 * Pairs with itemA_sr at the sunset end: for example -30 on itemA_sr turns a 06:27 sunrise
	 * into 05:57, and +20 here turns a 16:37 sunset into 16:57.
	 */
	private int itemA_ss;
	/**
	 * itemA_start and itemA_end are stored as given, and nothing here checks that the start comes
	 * before the end or that either is set.
	 */
	private DateTime itemA_start;
	private DateTime itemA_end;
	/**
	 * Holds the list the setter received, not a copy, so a change made through that list shows up
	 * in this entry.
	 */
	private ArrayList<DateTime> itemA_offdates;
	private String itemA_message;

	private String item_arrayName;
	private String item_name;
	/**
	 * The four bounds are stored as given, and nothing here checks that a minimum is at most its
	 * maximum or that a value lies in a degree range.
	 */
	private double item_lonmin;
	private double item_lonmax;
	private double item_latmin;
	private double item_latmax;
	/** Minutes added to the table's sunrise and sunset for this location. */
	private int item_offset;
	private String item_region;

	public void setItemA_arrayName(String itemA_arrayName) {
		this.itemA_arrayName = itemA_arrayName;
	}

	public String getItemA_name() {
		return itemA_name;
	}

	public void setItemA_name(String itemA_name) {
		this.itemA_name = itemA_name;
	}

	public int getItemA_sr() {
		return itemA_sr;
	}

	public void setItemA_sr(int itemA_sr) {
		this.itemA_sr = itemA_sr;
	}

	public int getItemA_ss() {
		return itemA_ss;
	}

	public void setItemA_ss(int itemA_ss) {
		this.itemA_ss = itemA_ss;
	}

	public DateTime getItemA_start() {
		return itemA_start;
	}

	public void setItemA_start(DateTime itemA_start) {
		this.itemA_start = itemA_start;
	}

	public DateTime getItemA_end() {
		return itemA_end;
	}

	public void setItemA_end(DateTime itemA_end) {
		this.itemA_end = itemA_end;
	}

	/**
	 * Returns the stored list itself, or null if none was set, so a caller that edits it edits
	 * this entry.
	 */
	public ArrayList<DateTime> getItemA_offdates() {
		return itemA_offdates;
	}

	public void setItemA_offdates(ArrayList<DateTime> itemA_offdates) {
		this.itemA_offdates = itemA_offdates;
	}

	public void setItemA_message(String itemA_message) {
		this.itemA_message = itemA_message;
	}

	public void setItem_arrayName(String item_arrayName) {
		this.item_arrayName = item_arrayName;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public double getItem_lonmin() {
		return item_lonmin;
	}

	public void setItem_lonmin(double item_lonmin) {
		this.item_lonmin = item_lonmin;
	}

	public void setItem_lonmax(double item_lonmax) {
		this.item_lonmax = item_lonmax;
	}

	public double getItem_latmin() {
		return item_latmin;
	}

	public void setItem_latmin(double item_latmin) {
		this.item_latmin = item_latmin;
	}

	public void setItem_latmax(double item_latmax) {
		this.item_latmax = item_latmax;
	}

	public int getItem_offset() {
		return item_offset;
	}

	public void setItem_offset(int item_offset) {
		this.item_offset = item_offset;
	}

	public void setItem_region(String item_region) {
		this.item_region = item_region;
	}
}
