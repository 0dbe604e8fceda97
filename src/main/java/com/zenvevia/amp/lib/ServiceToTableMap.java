/*
 * Type with no members; AmpModule gets its single instance from the app's factory.
 */
package com.zenvevia.amp.lib;

public class ServiceToTableMap {
}
