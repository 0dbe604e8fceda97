/*
 * PBN's sync callable service; it adds nothing to the library base.
 */
package com.zenvevia.amp.pbn;

import com.zenvevia.amp.lib.SyncCallableService;

public class PbnSyncCallableService extends SyncCallableService {
}
