/*
 * Stand-in for the push-messaging (GCM) client: no messaging service is reachable, so the ids it
 * would obtain on registering are made up once per process.
 */
package com.zenvevia.amp.lib.messaging;

import java.util.UUID;

public class Messaging {

	private static final String REGISTRATION_ID = "stub-registration-" + UUID.randomUUID();
	private static final String DEVICE_ID = "stub-device-" + UUID.randomUUID();

	public static String getRegistrationId() {
		return REGISTRATION_ID;
	}

	public static String getGcmDeviceId() {
		return DEVICE_ID;
	}
}
