/*
 * Plain holder for a land owner's type, sort order, harvest setting and a text flag for whether it
 * has locations.
 */
package com.zenvevia.amp.pbn.harvestreporting.harvestobjects;

public class LandOwner {
	
	int id;
	String landType;
	Integer sortOrder;
	int harvestAllowed;
	String hasLocations;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getLandType() {
		return landType;
	}
	public void setLandType(String landType) {
		this.landType = landType;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public String getHasLocations() {
		return hasLocations;
	}
	
	/**
	 * Throws NullPointerException if setHasLocations was never called. It matches "true" in any
	 * case, so "TRUE" gives true and "yes" gives false.
	 */
	public boolean hasLocations(){
		return hasLocations.equalsIgnoreCase("true");
	}
	
	public void setHasLocations(String hasLocations) {
		this.hasLocations = hasLocations;
	}
	public Integer getHarvestAllowed() {
		return harvestAllowed;
	}
	/**
	 * The field is an int, so passing null here throws on unboxing.
	 */
	public void setHarvestAllowed(Integer harvestAllowed) {
		this.harvestAllowed = harvestAllowed;
	}
		

	
}
