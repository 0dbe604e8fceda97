/*
 * An empty fragment; all of its behaviour comes from AmpFragment.
 */
package com.zenvevia.amp.pbn.explore;

import com.zenvevia.amp.lib.base.AmpFragment;

public class ExploreParksMapFragment extends AmpFragment {
}
