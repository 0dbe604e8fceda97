/*
 * Fills the single injected hostProvider field of a ShareEmailService, rejecting a null instance
 * with a NullPointerException before touching the provider.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareEmailService_MembersInjector
    implements MembersInjector<ShareEmailService> {
  private final Provider<HostProvider> hostProvider;

  public ShareEmailService_MembersInjector(Provider<HostProvider> hostProvider) {
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<ShareEmailService> create(
      Provider<HostProvider> hostProvider) {
    return new ShareEmailService_MembersInjector(hostProvider);
  }

  @Override
  public void injectMembers(ShareEmailService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectHostProvider(instance, hostProvider);
  }

  /**
   * Static, so the field can be set without an injector object; each call asks the provider's get
   * again.
   */
  public static void injectHostProvider(
      ShareEmailService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
