/*
 * No state or methods; its @Inject constructor lets Dagger create instances.
 */
package com.zenvevia.amp.lib.messaging;

import javax.inject.Inject;

public class DownloadMessagesCallable {

	@Inject
	public DownloadMessagesCallable() {
	}
}
