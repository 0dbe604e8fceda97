/*
 * Supplies ShareEmailService instances: each get calls the no-argument constructor and passes the
 * new object through the members injector, which sets its hostProvider field.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShareEmailService_Factory implements Factory<ShareEmailService> {
  private final MembersInjector<ShareEmailService> shareEmailServiceMembersInjector;

  public ShareEmailService_Factory(
      MembersInjector<ShareEmailService> shareEmailServiceMembersInjector) {
    assert shareEmailServiceMembersInjector != null;
    this.shareEmailServiceMembersInjector = shareEmailServiceMembersInjector;
  }

  @Override
  public ShareEmailService get() {
    // A fresh object is built on every call; the factory keeps no instance, so nothing is cached
    // here.
    return MembersInjectors.injectMembers(
        shareEmailServiceMembersInjector, new ShareEmailService());
  }

  public static Factory<ShareEmailService> create(
      MembersInjector<ShareEmailService> shareEmailServiceMembersInjector) {
    return new ShareEmailService_Factory(shareEmailServiceMembersInjector);
  }
}
