/*
 * A plain class with no members, so its instances carry no state.
 */
package com.zenvevia.amp.pbn.explore;

public class ExploreMapSliderPlugin {
}
