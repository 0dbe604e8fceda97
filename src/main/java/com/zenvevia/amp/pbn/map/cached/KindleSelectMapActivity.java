/*
 * An activity whose only member is a SelectMapLifecycleHelper filled by injection.
 */
package com.zenvevia.amp.pbn.map.cached;

import com.zenvevia.amp.lib.base.AMPActivity;

import javax.inject.Inject;

/**
 * Kindle form of the area selection screen.
 */
public class KindleSelectMapActivity extends AMPActivity {

	@Inject SelectMapLifecycleHelper mapLifecycleHelper;
}
