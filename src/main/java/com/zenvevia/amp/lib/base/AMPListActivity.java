/*
 * Repeats AMPActivity's flow for a ListActivity: the same cast to the application graph, a
 * per-activity graph, and ServiceManager hooks at the same lifecycle points.
 */
package com.zenvevia.amp.lib.base;

import android.app.ListActivity;
import android.os.Bundle;

import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.pbn.di.DaggerPbnActivityComponent;
import com.zenvevia.amp.pbn.di.HasPbnApplicationComponent;
import com.zenvevia.amp.pbn.di.PbnActivityComponent;
import com.zenvevia.amp.pbn.di.PbnActivityModule;
import com.zenvevia.amp.pbn.di.PbnApplicationComponent;

import javax.inject.Inject;

/**
 * List form of AMPActivity: the same activity graph and the same service lifecycle.
 */
public class AMPListActivity extends ListActivity implements HasActivityComponent {

	@Inject
	protected ServiceManager serviceManager;

	@Inject
	protected BaseActivityHelper helper;

	private PbnActivityComponent component;
	private ServiceManager services;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Here the graph is built after super.onCreate. A getComponent call made during
		// super.onCreate therefore returns null, unlike in AMPActivity.
		super.onCreate(savedInstanceState);
		PbnApplicationComponent applicationComponent = ((HasPbnApplicationComponent) getApplication()).getPbnComponent();
		component = DaggerPbnActivityComponent.builder()
				.pbnApplicationComponent(applicationComponent)
				.activityModule(new PbnActivityModule(this))
				.build();
		// The bound ServiceManager is taken from the application graph at this point.
		services = applicationComponent.serviceManager();
		services.bindServices(this);
	}

	@Override
	public PbnActivityComponent getComponent() {
		return component;
	}

	@Override
	protected void onResume() {
		super.onResume();
		services.resumeServices(this);
	}

	@Override
	protected void onPause() {
		// Paused before super.onPause and unbound before super.onDestroy, the reverse of the start
		// calls.
		services.pauseServices(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		services.unbindServices(this);
		super.onDestroy();
	}
}
