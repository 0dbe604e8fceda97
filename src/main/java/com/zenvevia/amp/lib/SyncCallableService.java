/*
 * Memberless type; AmpModule keeps one instance, which PostLoadingService receives by injection.
 */
package com.zenvevia.amp.lib;

public class SyncCallableService {
}
