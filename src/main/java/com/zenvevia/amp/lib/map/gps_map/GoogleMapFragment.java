/*
 * Passes each fragment lifecycle step to the injected MapLifecycleHelper: init, view creation, map
 * loaded, resume, pause, destroy and activity results. lifecycleHelper must be set before onCreate
 * runs, otherwise the init call throws.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;

import javax.inject.Inject;

/**
 * A map screen's fragment: it drives its MapLifecycleHelper through the fragment's lifecycle.
 * Subclasses inject their fields (the helper among them) when attached, and name their layout.
 */
public abstract class GoogleMapFragment extends AmpFragment {

	@Inject protected MapLifecycleHelper lifecycleHelper;

	protected abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleHelper.init(getActivity());
	}

	/**
	 * The fragment's arguments are the map's arguments.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		return lifecycleHelper.onCreateView(view, inflater, container, getArguments(), getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener passes the controller's map-loaded event back to the helper's mapLoaded.
		lifecycleHelper.getMapController().setOnMapLoadedListener(new MapController.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				lifecycleHelper.mapLoaded();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleHelper.onResume();
	}

	@Override
	public void onPause() {
		// The helper pauses before super.onPause, the reverse of onResume, where it resumes after
		// super.
		lifecycleHelper.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Destroy reuses the helper's pause path, passing true where onPause passes no argument.
		lifecycleHelper.onPause(true);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of requests started from this fragment reach the helper after the base handling.
		lifecycleHelper.onActivityResult(requestCode, resultCode, data);
	}
}
