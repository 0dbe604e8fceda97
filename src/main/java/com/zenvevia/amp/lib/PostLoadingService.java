/*
 * Holds four collaborators filled by field injection. The fields are protected so that
 * PostLoadingService_MembersInjector and subclasses can reach them.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;

import javax.inject.Inject;

public class PostLoadingService {

	@Inject
	protected ServiceToTableMap serviceToTableMap;

	@Inject
	protected SyncCallableService callableSvc;

	@Inject
	protected MessageManager messageManager;

	@Inject
	protected DownloadMessagesCallable downloadMessagesCallable;
}
