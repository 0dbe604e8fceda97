/*
 * Maps one harvest location between a JSON object and plain fields. The KEY_ constants serve as
 * field names in both directions, so output from toJsonObject can be read back by fromJsonObject.
 * County builds its JSON arrays and ID filters from these objects.
 */
package com.zenvevia.amp.pbn.harvestreporting.harvestobjects;

import org.json.JSONException;
import org.json.JSONObject;

public class HarvestLocation {
	
	public static final String KEY_LOCATION_ID = "locationID";
	public static final String KEY_HARVEST_LOCATION_ID = "harvestLocationID"; 
	public static final String KEY_HARVEST_LOCATION = "harvestLocation";
	public static final String KEY_HARVEST_ALLOWED = "harvestAllowed";
	public static final String KEY_IS_ACTIVE = "isActive";
	
	int locationID;
	int harvestLocationID;
	String harvestLocation;
	int harvestAllowed;
	Boolean isActive;

	public int getLocationID() {
		return locationID;
	}
	public void setLocationID(int locationID) {
		this.locationID = locationID;
	}
	public int getHarvestLocationID() {
		return harvestLocationID;
	}
	public void setHarvestLocationID(int harvestLocationID) {
		this.harvestLocationID = harvestLocationID;
	}
	public String getHarvestLocation() {
		return harvestLocation;
	}
	public void setHarvestLocation(String harvestLocation) {
		this.harvestLocation = harvestLocation;
	}
	public int getHarvestAllowed() {
		return harvestAllowed;
	}
	public void setHarvestAllowed(int harvestAllowed) {
		this.harvestAllowed = harvestAllowed;
	}
	public Boolean getIsActive() {
		return isActive;
	}
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	
	public static HarvestLocation fromJsonObject(JSONObject locationJSONObject){
		HarvestLocation returnLocation = new HarvestLocation();

		// Keys are read in this order, and the first missing or mistyped one stops the rest. For
		// example, if harvestAllowed is absent, harvestLocation and harvestLocationID are set, but
		// locationID stays 0 and isActive stays null.
		try {
			returnLocation.setHarvestLocation(locationJSONObject.getString(KEY_HARVEST_LOCATION));
			returnLocation.setHarvestLocationID(locationJSONObject.getInt(KEY_HARVEST_LOCATION_ID));
			returnLocation.setHarvestAllowed(locationJSONObject.getInt(KEY_HARVEST_ALLOWED));
			returnLocation.setLocationID(locationJSONObject.getInt(KEY_LOCATION_ID));
			returnLocation.setIsActive(locationJSONObject.getBoolean(KEY_IS_ACTIVE));

		} catch (JSONException e) {
			// The error is only printed, so callers still receive the partly filled object and
			// cannot tell it from a complete one.
			e.printStackTrace();
		}

		return returnLocation;
		
	}
	
	
	public JSONObject toJsonObject(){
		JSONObject returnObject = new JSONObject();
		
		try {

			returnObject.put(KEY_LOCATION_ID, this.locationID);
			returnObject.put(KEY_HARVEST_LOCATION_ID, this.harvestLocationID);
			returnObject.put(KEY_HARVEST_LOCATION, this.harvestLocation);
			returnObject.put(KEY_HARVEST_ALLOWED, this.harvestAllowed);
			// isActive is a Boolean, so this call uses the Object overload. Since org.json drops a
			// key whose value is null, a null isActive or harvestLocation leaves its key out of
			// the output.
			returnObject.put(KEY_IS_ACTIVE, this.isActive);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return returnObject;
		
	}
	
}
