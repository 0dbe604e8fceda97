/*
 * An empty abstract base for content syncers; it declares no fields or methods.
 */
package com.zenvevia.amp.lib.sync;

public abstract class AbstractContentSyncer {
}
