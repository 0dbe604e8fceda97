/*
 * Every hook is empty, so the base activities' calls do nothing unless an app supplies a subclass
 * that overrides them.
 */
package com.zenvevia.amp.lib;

import android.app.Activity;

/**
 * The base activities hand their lifecycle to this class; apps that run background services
 * extend it. The library itself runs none.
 */
public class ServiceManager {

	public void bindServices(Activity activity) {
	}

	public void unbindServices(Activity activity) {
	}

	public void pauseServices(Activity activity) {
	}

	public void resumeServices(Activity activity) {
	}
}
