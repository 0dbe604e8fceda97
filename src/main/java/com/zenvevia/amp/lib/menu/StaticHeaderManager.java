/*
 * No state or methods; its @Inject constructor lets Dagger create instances.
 */
package com.zenvevia.amp.lib.menu;

import javax.inject.Inject;

public class StaticHeaderManager {

	@Inject
	public StaticHeaderManager() {
	}
}
