/*
 * Google map fragment drawing into the gps_map layout, with fields injected from the host
 * activity's Pbn component.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.content.Context;

import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment;
import com.zenvevia.amp.pbn.di.PbnActivityComponent;
import com.zenvevia.amp.pbn.lib.R;

/**
 * The map of PbnGoogleMapActivity; its lifecycle helper is the activity's PbnLifecycleHelper.
 */
public class PbnGoogleMapFragment extends GoogleMapFragment {

	/**
	 * The host must implement HasActivityComponent with a PbnActivityComponent, or the casts fail;
	 * injection comes before super.onAttach.
	 */
	@Override
	public void onAttach(Context context) {
		((PbnActivityComponent) ((HasActivityComponent) context).getComponent()).inject(this);
		super.onAttach(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.gps_map;
	}
}
