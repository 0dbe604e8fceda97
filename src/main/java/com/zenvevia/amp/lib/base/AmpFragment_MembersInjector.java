/*
 * Six one-line setters, one for each AmpFragment field. GoogleMapFragment_MembersInjector calls
 * all six before setting its own field, so a subclass ends up with the base fields filled as well.
 */
package com.zenvevia.amp.lib.base;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import javax.inject.Provider;

/**
 * Static setters for the fields AmpFragment declares; subclass injectors call them.
 */
public final class AmpFragment_MembersInjector {

  public static void injectSponsorService(
      AmpFragment instance, Provider<SponsorService> sponsorServiceProvider) {
    // Each call takes a value from the provider, so with a scoped provider every fragment gets the
    // same SponsorService.
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectProviderForImageLoader(
      AmpFragment instance, Provider<ImageLoader> providerForImageLoaderProvider) {
    instance.providerForImageLoader = providerForImageLoaderProvider.get();
  }

  public static void injectHeaderFactory(
      AmpFragment instance, Provider<HeaderFactory> headerFactoryProvider) {
    instance.headerFactory = headerFactoryProvider.get();
  }

  public static void injectStaticHeaderManager(
      AmpFragment instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }

  public static void injectWebViewClient(
      AmpFragment instance, Provider<AmpWebViewClient> webViewClientProvider) {
    instance.webViewClient = webViewClientProvider.get();
  }

  public static void injectNavManager(
      AmpFragment instance, Provider<NavigationManager> navManagerProvider) {
    // NavigationManager is abstract; the value comes from the app's implementation, which
    // AmpModule binds as a singleton.
    instance.navManager = navManagerProvider.get();
  }
}
