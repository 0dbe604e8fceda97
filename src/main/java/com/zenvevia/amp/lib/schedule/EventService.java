/*
 * An empty service with an injectable no-argument constructor, so the injector can build it with
 * no inputs.
 */
package com.zenvevia.amp.lib.schedule;

import javax.inject.Inject;

public class EventService {

	@Inject
	public EventService() {
	}
}
