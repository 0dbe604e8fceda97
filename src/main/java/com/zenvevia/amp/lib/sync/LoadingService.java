/*
 * Adds an injected event service to the loading-service base; like the inherited fields, it is set
 * after construction.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.schedule.EventService;

import javax.inject.Inject;

public class LoadingService extends AbstractLoadingService {

	@Inject
	protected EventService eventSvc;

	@Inject
	protected HostProvider hostProvider;
}
