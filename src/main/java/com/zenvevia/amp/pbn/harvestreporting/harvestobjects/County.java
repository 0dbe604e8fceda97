/*
 * Holds one county's name and its harvest locations. It can turn the list into a JSON array, with
 * one object per location from HarvestLocation.toJsonObject, or filter it to the location IDs that
 * fit a harvest type. Both list methods walk locations, so setLocations must run first.
 */
package com.zenvevia.amp.pbn.harvestreporting.harvestobjects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class County {
	
	public static final String KEY_COUNTY = "county";
	public static final String KEY_LOCATIONS = "locations";
	List<HarvestLocation> locations;
	String county;
	
	public String getCounty() {
		return county;
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public List<HarvestLocation> getLocations() {
		return locations;
	}
	public void setLocations(List<HarvestLocation> locations) {
		this.locations = locations;
	}
	
	public JSONArray getLocationsAsJSONArray(){
		JSONArray returnJson = new JSONArray();
		for(HarvestLocation location : locations){
			returnJson.put(location.toJsonObject());
		}
		
		return returnJson;
	}
	
	// returns the Ids for locations whose harvestAllowed matches harvestType or is 3
	public List<Integer> getLocationIds(int harvestType){
		List<Integer> locationsIds = new ArrayList<Integer>();
		
		// IDs come out in list order. For example, with harvestAllowed values 1, 2, 3 and
		// harvestType 2, the second and third locations' IDs are returned.
		for (HarvestLocation location: locations){
			if (location.getHarvestAllowed() == 3 || location.getHarvestAllowed() == harvestType)
				locationsIds.add(location.getLocationID());
		}
		
		return locationsIds;
	}
	
	
}
