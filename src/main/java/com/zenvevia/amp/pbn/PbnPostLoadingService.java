/*
 * PBN's post-loading service; it adds nothing to the library base.
 */
package com.zenvevia.amp.pbn;

import com.zenvevia.amp.lib.PostLoadingService;

public class PbnPostLoadingService extends PostLoadingService {
}
