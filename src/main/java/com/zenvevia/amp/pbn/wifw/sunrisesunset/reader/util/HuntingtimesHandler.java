/*
 * Builds a map from table name to a list of rows while a SAX parser walks the feed. On each
 * string-array tag startElement records the current table name, and on each item it creates one
 * HuntingtimesObject and appends it to that table's list. getParsedHashMap hands the map back
 * afterward. The map and the current name persist across callbacks, so a second parse with the
 * same instance adds to what the first left.
 */
package com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the hunting times feed. Each "string-array" is one table, kept under its
 * "name" ("region-north", "region-south", "dst", "other"). An "item" of the "dst" table holds a
 * "start" or an "end" date; an item of any other table holds a "date" with its sunrise "sr" and
 * sunset "ss". Dates are yyyy-MM-dd and times HH:mm (24 h); a missing or malformed value throws,
 * which fails the whole parse.
 */
public class HuntingtimesHandler extends DefaultHandler {

	/**
	 * A second string-array with the same name replaces the first one's list, because put
	 * overwrites the earlier entry.
	 */
	private HashMap<String, ArrayList<HuntingtimesObject>> hashMap = new HashMap<String, ArrayList<HuntingtimesObject>>();

	/**
	 * Stays set after its array closes, so every item is filed under the string-array opened most
	 * recently. Each item must come after a string-array tag.
	 */
	private String arrayName;

	// Returns the parsed tables by name
	public HashMap<String, ArrayList<HuntingtimesObject>> getParsedHashMap() {
		return hashMap;
	}

	// Called when the parser encounters the start tag of an element
	public void startElement(String url, String name, String qName, Attributes atts)
			throws SAXException {
		// Tags are matched without regard to case, and any other tag, such as the resources root,
		// falls through and is ignored.
		if (qName.equalsIgnoreCase("string-array")) {
			arrayName = required(atts, "name");
			// A table with no items still appears in the map, as an empty list.
			hashMap.put(arrayName, new ArrayList<HuntingtimesObject>());
		} else if (qName.equalsIgnoreCase("item")) {
			HuntingtimesObject row = new HuntingtimesObject();
			// Only the exact, case-sensitive name dst selects DST rows, and every other name is
			// read as a sunrise/sunset table.
			if (arrayName.equals("dst")) {
				String start = atts.getValue("start");
				String end = atts.getValue("end");
				// An item may carry start, end or both, and each value that is present fills its
				// own field.
				if (start == null && end == null) {
					throw new SAXException("dst item without start or end");
				}
				if (start != null) {
					// The text goes through date() first, so the DateTime constructor receives
					// only a yyyy-MM-dd string that names a real day.
					row.setStartDST_DST(new DateTime(date(start)));
				}
				if (end != null) {
					row.setEndDST_DST(new DateTime(date(end)));
				}
			} else {
				// The activity matches the date as text and appends ":00" to the times, so both
				// must have exactly these forms.
				row.setDate_Times(date(required(atts, "date")));
				row.setSr_Times(time(required(atts, "sr")));
				row.setSs_Times(time(required(atts, "ss")));
			}
			// Rows are appended in document order, so each list keeps the feed's order.
			hashMap.get(arrayName).add(row);
		}
	}

	/**
	 * Turns an absent attribute, for which getValue gives null, into a failed parse. An empty
	 * value still passes this check.
	 */
	private String required(Attributes atts, String attName) throws SAXException {
		String value = atts.getValue(attName);
		if (value == null) {
			throw new SAXException("missing attribute " + attName);
		}
		return value;
	}

	// yyyy-MM-dd with a month and day that exist
	private String date(String value) throws SAXException {
		// Both checks are needed. The pattern fixes the exact form, while isParseable turns away a
		// day that does not exist; 2026-02-30 passes the pattern but fails the second check.
		if (!value.matches("\\d{4}-\\d{2}-\\d{2}") || !DateTime.isParseable(value)) {
			throw new SAXException("bad date " + value);
		}
		return value;
	}

	// HH:mm from 00:00 to 23:59
	private String time(String value) throws SAXException {
		// [01]\d covers hours 00 to 19 and 2[0-3] covers 20 to 23, so 6:16 and 24:00 both fail.
		if (!value.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
			throw new SAXException("bad time " + value);
		}
		return value;
	}
}
