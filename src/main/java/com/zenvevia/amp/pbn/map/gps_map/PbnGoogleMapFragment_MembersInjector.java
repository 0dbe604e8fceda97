/*
 * Injects a PbnGoogleMapFragment with seven dependencies, all held by its superclasses: six
 * through the AmpFragment injector's helpers and the map lifecycle helper through the
 * GoogleMapFragment injector's helper. The constructor keeps one provider per field and checks
 * each with an assert. injectMembers rejects a null fragment and then passes each provider to the
 * static helper of the injector that owns the field. This injector sets no fields beyond those
 * seven.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PbnGoogleMapFragment_MembersInjector implements MembersInjector<PbnGoogleMapFragment> {
	private final Provider<SponsorService> sponsorServiceProvider;
	private final Provider<ImageLoader> providerForImageLoaderProvider;
	private final Provider<HeaderFactory> headerFactoryProvider;
	private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
	private final Provider<AmpWebViewClient> webViewClientProvider;
	private final Provider<NavigationManager> navManagerProvider;
	private final Provider<MapLifecycleHelper> lifecycleHelperProvider;

  /**
   * Parameter order must match create and the component that calls it, because all seven are plain
   * providers matched by position.
   */
  public PbnGoogleMapFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, 
			Provider<ImageLoader> providerForImageLoaderProvider, 
			Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<MapLifecycleHelper> lifecycleHelperProvider) {  
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert lifecycleHelperProvider != null;
    this.lifecycleHelperProvider = lifecycleHelperProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor; it only wraps the
   * providers and fetches nothing yet.
   */
  public static MembersInjector<PbnGoogleMapFragment> create(Provider<SponsorService> sponsorServiceProvider, 
			Provider<ImageLoader> providerForImageLoaderProvider, 
			Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<MapLifecycleHelper> lifecycleHelperProvider) {
      return new PbnGoogleMapFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, lifecycleHelperProvider);
  }

  @Override
  public void injectMembers(PbnGoogleMapFragment instance) {
    // The null check comes first, so a null fragment fails here and no provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AmpFragment fields come first and then the GoogleMapFragment helper. Each call hands
    // over the provider rather than a value, leaving the fetch to the helper.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The provider is typed MapLifecycleHelper, so the graph may supply any subclass of it, such
    // as PbnLifecycleHelper.
    GoogleMapFragment_MembersInjector.injectLifecycleHelper(instance, lifecycleHelperProvider);
  }
}
