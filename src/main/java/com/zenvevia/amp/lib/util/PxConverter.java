/*
 * Converts dp to screen pixels using the display density of the static application context.
 */
package com.zenvevia.amp.lib.util;

import android.util.DisplayMetrics;

import com.zenvevia.amp.lib.LibraryApplication;

public class PxConverter {

	/**
	 * Density-independent pixels to screen pixels on this device.
	 */
	public static float convertDpToPixel(float dp) {
		DisplayMetrics metrics = LibraryApplication.context.getResources().getDisplayMetrics();
		// The float cast avoids integer division. For example, densityDpi 240 over 160 gives 1.5,
		// so 10 dp becomes 15 px.
		return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}
}
