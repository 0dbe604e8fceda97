/*
 * Copies every key of a server JSON object into an insertion-ordered string map. It can lower-case
 * the id columns and hands the map out as ContentValues keyed by column name. Call canonicalize
 * before getId or asContentValues when ids must compare equal regardless of case or surrounding
 * spaces.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache.transfer;

import android.content.ContentValues;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A row the geocache (OCN) server sends: a met objective (ObjectiveId) or a challenge status
 * (ChallengeId), its fields named as the columns of the table it is stored in.
 */
public class GeocacheObjectTO {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public GeocacheObjectTO(JSONObject json) {
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString turns numbers and booleans into their string forms, so every column is
			// handed on as text.
			fields.put(key, json.optString(key, null));
		}
	}

	public String getId() {
		// ObjectiveId wins whenever the key is present, even if its value is null. Otherwise
		// ChallengeId is used, or null when neither key exists.
		return fields.containsKey("ObjectiveId") ? fields.get("ObjectiveId") : fields.get("ChallengeId");
	}

	/**
	 * Ids are GUIDs that the server writes in either case: they are kept trimmed and lower case.
	 */
	public void canonicalize() {
		for (String key : new String[] { "ObjectiveId", "ChallengeId" }) {
			if (fields.get(key) != null) {
				// Example: " ABC-12 " becomes "abc-12"; keys that are absent or null are left
				// untouched.
				fields.put(key, fields.get(key).trim().toLowerCase());
			}
		}
	}

	public ContentValues asContentValues() {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			values.put(field.getKey(), field.getValue());
		}
		return values;
	}
}
