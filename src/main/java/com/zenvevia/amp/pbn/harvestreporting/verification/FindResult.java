/*
 * Holds one person match and builds its display text once, in the constructor.
 */
package com.zenvevia.amp.pbn.harvestreporting.verification;

import com.zenvevia.amp.lib.util.Utils;

public class FindResult {
    
    public String conservationID="";
    public String firstInitial="";
    public String lastName="";
    public String suffix="";
    public String personID = "";
    public String displayString= "";
    
    public FindResult(String conservationID, String firstInitial, String lastName, String suffix, String personID) {
    	this.conservationID = conservationID;
    	this.firstInitial = firstInitial;
    	this.lastName = lastName;
    	this.suffix = suffix;
    	this.personID = personID;
    	
    	// Later changes to the public fields don't update displayString. For example, "J",
    	// "Smith", "Jr" gives "J. Smith, Jr", and a suffix rejected by Utils.isNullOrEmpty gives
    	// "J. Smith".
    	this.displayString = this.firstInitial +". "+this.lastName;
    	
    	if (!Utils.isNullOrEmpty(suffix))
    		this.displayString  +=  ", " + this.suffix;
    	
    }
}
