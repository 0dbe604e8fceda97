/*
 * PBN's content syncer; it adds no members to the abstract base.
 */
package com.zenvevia.amp.pbn;

import com.zenvevia.amp.lib.sync.AbstractContentSyncer;

public class PbnContentSyncer extends AbstractContentSyncer {
}
