/*
 * A mutable pair of an integer code and its display text.
 */
package com.zenvevia.amp.pbn.harvestreporting.harvestobjects;

public class LengthClass {
	
	int code;
	String display;
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
}
