package com.zenvevia.amp.lib;

/**
 * Decides which screens the app opens; each app supplies its own.
 */
public abstract class NavigationManager {
}
