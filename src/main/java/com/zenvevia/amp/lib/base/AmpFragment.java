/*
 * Base of the library's fragments: six collaborators arrive by field injection. The fields are
 * protected so that subclasses can use them and AmpFragment_MembersInjector can set them. The
 * class has no inject call of its own, so each subclass's injector must fill these fields, as
 * GoogleMapFragment_MembersInjector does.
 */
package com.zenvevia.amp.lib.base;

import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import javax.inject.Inject;

public class AmpFragment extends Fragment {

	@Inject
	protected SponsorService sponsorService;

	@Inject
	protected ImageLoader providerForImageLoader;

	@Inject
	protected HeaderFactory headerFactory;

	@Inject
	protected StaticHeaderManager staticHeaderManager;

	@Inject
	protected AmpWebViewClient webViewClient;

	@Inject
	protected NavigationManager navManager;
}
