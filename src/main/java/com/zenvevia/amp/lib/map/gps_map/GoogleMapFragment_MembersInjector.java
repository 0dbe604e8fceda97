/*
 * MembersInjector for GoogleMapFragment. It keeps seven providers: six for fields inherited from
 * AmpFragment and one for lifecycleHelper. injectMembers fills the inherited fields through
 * AmpFragment_MembersInjector's static setters, then the own field. It asks each provider again on
 * every call, so one injector can serve any number of fragments.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleMapFragment_MembersInjector implements MembersInjector<GoogleMapFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again.
   */
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<AmpWebViewClient> webViewClientProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<MapLifecycleHelper> lifecycleHelperProvider;

  public GoogleMapFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MapLifecycleHelper> lifecycleHelperProvider) {
    // The asserts only check when assertions are enabled; otherwise a null provider is stored and
    // injectMembers throws NullPointerException when it calls get on it.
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
   * Returns a new injector, taking the providers in the same order as the constructor.
   */
  public static MembersInjector<GoogleMapFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MapLifecycleHelper> lifecycleHelperProvider) {
    return new GoogleMapFragment_MembersInjector(
        sponsorServiceProvider,
        providerForImageLoaderProvider,
        headerFactoryProvider,
        staticHeaderManagerProvider,
        webViewClientProvider,
        navManagerProvider,
        lifecycleHelperProvider);
  }

  @Override
  public void injectMembers(GoogleMapFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields go first, in AmpFragment's declaration order, then the own field; the
    // providers are called in the same order.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // Sets the field directly, just as injectLifecycleHelper does.
    instance.lifecycleHelper = lifecycleHelperProvider.get();
  }

  /**
   * For injectors of GoogleMapFragment subclasses, which set the inherited field without a
   * MembersInjector instance.
   */
  public static void injectLifecycleHelper(
      GoogleMapFragment instance, Provider<MapLifecycleHelper> lifecycleHelperProvider) {
    instance.lifecycleHelper = lifecycleHelperProvider.get();
  }
}
