/*
 * A string helper; isNullOrEmpty treats a whitespace-only string as non-empty.
 */
package com.zenvevia.amp.lib.util;

public class Utils {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
