package com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that fills two lists from one XML document: species entries from "itemA" tags and
 * location entries from "item" tags.
 */
public class HuntingListHandler extends DefaultHandler {

	private String tempVal;

	private HuntingListObject currentItem;

	/**
	 * Stays -1 until the first array tag is seen; endElement treats -1 the same as 1.
	 */
	private int arrayType = -1;// 0= animal, 1=location;

	private HashMap<String, ArrayList<HuntingListObject>> hashMap = null;

	private ArrayList<HuntingListObject> animalArrayList = new ArrayList<HuntingListObject>();

	private ArrayList<HuntingListObject> locationArrayList = new ArrayList<HuntingListObject>();

	SimpleDateFormat dateFormat;

	public HuntingListHandler() {
		hashMap = new HashMap<String, ArrayList<HuntingListObject>>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	// Returns the parsed animal and location lists
	public HashMap<String, ArrayList<HuntingListObject>> getParsedHashMap() {
		return hashMap;
	}

	// Called when the parser encounters the start tag of an element
	public void startElement(String url, String name, String qName, Attributes atts)
			throws SAXException {
		tempVal = "";
		// A fresh object is made for every start tag, but only "itemA" and "item" objects are
		// added to a list.
		currentItem = new HuntingListObject();

		if (qName.equalsIgnoreCase("string-arrayA")) {
			// if 0, this is an animal list, if 1, this is location;
			arrayType = 0;
			// The "name" attribute is required here; if it is missing, toString() throws a
			// NullPointerException.
			String animalArrayName = atts.getValue("name").toString();
			currentItem.setItemA_arrayName(animalArrayName);
		} else if (qName.equalsIgnoreCase("string-array")) {
			arrayType = 1;
			String locationArrayName = atts.getValue("name").toString();
			currentItem.setItem_arrayName(locationArrayName);
		} else if (qName.equalsIgnoreCase("itemA")) {
			// animal stuff here
			String name_value = atts.getValue("name");
			String sr_value = atts.getValue("sr");
			String ss_value = atts.getValue("ss");
			String start_value = atts.getValue("start");
			String end_value = atts.getValue("end");

			currentItem.setItemA_name(name_value);
			// sr and ss must be integer strings; a missing or non-numeric value throws
			// NumberFormatException.
			currentItem.setItemA_sr(Integer.parseInt(sr_value));
			currentItem.setItemA_ss(Integer.parseInt(ss_value));
			currentItem.setItemA_start(convertStringtoDateTime(start_value));
			currentItem.setItemA_end(convertStringtoDateTime(end_value));

			// offdates is a comma separated list of dates
			if (atts.getValue("offdates") != null) {
				// The regex also trims spaces around each comma, so "2015-10-01 , 2015-10-05"
				// gives two dates.
				List<String> offdatesList = Arrays.asList(atts.getValue("offdates").split("\\s*,\\s*"));
				ArrayList<DateTime> offdatesDates = new ArrayList<DateTime>();
				for (int i = 0; i < offdatesList.size(); i++) {
					offdatesDates.add(convertStringtoDateTime(offdatesList.get(i)));
				}
				currentItem.setItemA_offdates(offdatesDates);
			}
			
			// optional text message for the species
			if (atts.getValue("message") != null) {
				String message = atts.getValue("message");
				currentItem.setItemA_message(message);
			}

			animalArrayList.add(currentItem);

		} else if (qName.equalsIgnoreCase("item")) {
			// Parsing Location Latitudes and Longitudes
			String name_value = atts.getValue("name");
			currentItem.setItem_name(name_value);

			// "Current Location" and "Select Location" entries carry no coordinates
			if (!name_value.equalsIgnoreCase("Current Location") && !name_value.equalsIgnoreCase("Select Location")) {
				String lonmin_value = atts.getValue("lonmin");
				String lonmax_value = atts.getValue("lonmax");
				String latmin_value = atts.getValue("latmin");
				String latmax_value = atts.getValue("latmax");
				String offset_value = atts.getValue("offset");
				String region_value = atts.getValue("region");

				currentItem.setItem_lonmin(Double.parseDouble(lonmin_value));
				currentItem.setItem_lonmax(Double.parseDouble(lonmax_value));
				currentItem.setItem_latmin(Double.parseDouble(latmin_value));
				currentItem.setItem_latmax(Double.parseDouble(latmax_value));
				currentItem.setItem_offset(Integer.parseInt(offset_value));
				currentItem.setItem_region(region_value);
			}
			
			locationArrayList.add(currentItem);
		}
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		tempVal = new String(ch, start, length);
	}

	// Called when the parser encounters the end tag of an element
	public void endElement(String url, String name, String qName) throws SAXException {
		// Runs on every end tag and puts the same list reference again, so repeated puts change
		// nothing.
		if (arrayType == 0) {
			hashMap.put("animal_array", animalArrayList);
		} else {
			hashMap.put("location_array", locationArrayList);
		}

	}

	// Takes String input in the format yyyy-MM-dd and outputs Datetime type
	private DateTime convertStringtoDateTime(String date) {
		// Expects "yyyy-MM-dd". For example, "2015-09-01" becomes the date-only 2015, 9, 1. Fewer
		// parts leave zeros in the array, and more than three parts overflow it.
		String[] parts = date.split("-");
		int[] array = new int[3];

		for (int i = 0; i < parts.length; i++) {
			array[i] = Integer.parseInt(parts[i]);
		}

		return DateTime.forDateOnly(array[0], array[1], array[2]);
	}

}
