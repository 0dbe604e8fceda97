/*
 * Subclasses LoadingService without changing anything, so it behaves exactly like LoadingService.
 */
package com.zenvevia.amp.pbn.sync;

import com.zenvevia.amp.lib.sync.LoadingService;

public class PbnLoadingService extends LoadingService {
}
