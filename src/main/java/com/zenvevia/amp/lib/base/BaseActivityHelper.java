/*
 * Stateless; the @Inject constructor lets Dagger create it without any module binding.
 */
package com.zenvevia.amp.lib.base;

import javax.inject.Inject;

public class BaseActivityHelper {

	@Inject
	public BaseActivityHelper() {
	}
}
