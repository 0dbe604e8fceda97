/*
 * Fills the injectable fields of a SelectMapFragment from seven Dagger providers. Six fields
 * belong to the AmpFragment base and one to the GoogleMapFragment layer. injectMembers hands each
 * provider to the static injector of the class that declares the field, so the field rules stay
 * defined in one place per class.
 */
package com.zenvevia.amp.pbn.map.cached;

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

public final class SelectMapFragment_MembersInjector implements
    MembersInjector<SelectMapFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;

  /**
   * The odd name stands as given; it provides the ImageLoader passed to the base fragment's
   * injector.
   */
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<AmpWebViewClient> webViewClientProvider;

  private final Provider<NavigationManager> navManagerProvider;

  /**
   * Typed as the general MapLifecycleHelper; the binding behind this provider decides which
   * subclass the fragment gets.
   */
  private final Provider<MapLifecycleHelper> lifecycleHelperProvider;

  public SelectMapFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MapLifecycleHelper> lifecycleHelperProvider) {  
    // These asserts only fire when Java assertions are enabled; otherwise a null provider is
    // stored and fails later on use.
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
   * Static entry point matching the constructor, with parameters in the same order.
   */
  public static MembersInjector<SelectMapFragment> create(Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MapLifecycleHelper> lifecycleHelperProvider) {    return new SelectMapFragment_MembersInjector(sponsorServiceProvider,
        providerForImageLoaderProvider,
        headerFactoryProvider,
        staticHeaderManagerProvider,
        webViewClientProvider,
        navManagerProvider, lifecycleHelperProvider);
  }

  @Override
  public void injectMembers(SelectMapFragment instance) {
    // A null fragment is rejected up front with a clear message instead of failing inside a later
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the map layer's helper. Each static injector calls get
    // on its provider, so every injection asks each provider afresh.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The helper is injected last, after all base fragment fields are present.
    GoogleMapFragment_MembersInjector.injectLifecycleHelper(instance, lifecycleHelperProvider);
  }

  
}
