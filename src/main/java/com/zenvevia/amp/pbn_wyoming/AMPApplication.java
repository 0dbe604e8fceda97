/*
 * Adds nothing to PBNApplication; onCreate only defers to it.
 */
package com.zenvevia.amp.pbn_wyoming;

import com.zenvevia.amp.pbn.PBNApplication;

public class AMPApplication extends PBNApplication {

	private final String TAG = "AMPApplication";
	
	@Override
    public void onCreate() {
        super.onCreate();
    }
}
