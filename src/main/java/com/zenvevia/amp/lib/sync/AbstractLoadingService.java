/*
 * Abstract base for loading services that holds three field-injected collaborators. The injector
 * sets these fields only after construction, so they are still null inside constructors.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;

import javax.inject.Inject;

public abstract class AbstractLoadingService {

	@Inject
	protected ServiceToTableMap serviceToTableMap;

	@Inject
	protected HostProvider hostProvider;

	@Inject
	protected SyncCallableService callableSvc;
}
