/*
 * Each screen builds its own activity graph on top of the application graph. The Application
 * object must implement HasPbnApplicationComponent, or the cast in onCreate fails. The
 * ServiceManager is bound at create and resumed after super.onResume. It is paused before
 * super.onPause and unbound before super.onDestroy.
 */
package com.zenvevia.amp.lib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.pbn.di.DaggerPbnActivityComponent;
import com.zenvevia.amp.pbn.di.HasPbnApplicationComponent;
import com.zenvevia.amp.pbn.di.PbnActivityComponent;
import com.zenvevia.amp.pbn.di.PbnActivityModule;
import com.zenvevia.amp.pbn.di.PbnApplicationComponent;

import javax.inject.Inject;

/**
 * Base of the app's screens: builds the activity graph in onCreate (subclasses inject themselves
 * from getComponent() after super.onCreate) and hands the lifecycle to the ServiceManager.
 */
public class AMPActivity extends AppCompatActivity implements HasActivityComponent {

	@Inject
	protected BaseActivityHelper helper;

	/**
	 * Null until onCreate has run, so getComponent returns null before that.
	 */
	private PbnActivityComponent component;
	private ServiceManager services;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate: fragments that Android restores there inject themselves from it.
		PbnApplicationComponent applicationComponent = ((HasPbnApplicationComponent) getApplication()).getPbnComponent();
		component = DaggerPbnActivityComponent.builder()
				.pbnApplicationComponent(applicationComponent)
				.activityModule(new PbnActivityModule(this))
				.build();
		super.onCreate(savedInstanceState);
		// The ServiceManager comes from the application graph, so all activities share whatever
		// instance that graph returns. Every activity then calls its hooks for itself.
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
		// The stop calls come before the super call, mirroring the start calls, which come after
		// it.
		services.pauseServices(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		services.unbindServices(this);
		super.onDestroy();
	}
}
