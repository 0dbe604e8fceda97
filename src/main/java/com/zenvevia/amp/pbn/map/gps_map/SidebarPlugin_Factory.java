/*
 * Supplies SidebarPlugin objects. Each get() constructs a new SidebarPlugin with its no-argument
 * constructor and runs the stored MembersInjector on it before returning it. create is a static
 * shortcut for the constructor.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SidebarPlugin_Factory implements Factory<SidebarPlugin> {
  private final MembersInjector<SidebarPlugin> sidebarPluginMembersInjector;

  public SidebarPlugin_Factory(MembersInjector<SidebarPlugin> sidebarPluginMembersInjector) {  
    // This assert runs only with -ea. Otherwise a null injector is stored as is.
    assert sidebarPluginMembersInjector != null;
    this.sidebarPluginMembersInjector = sidebarPluginMembersInjector;
  }

  @Override
  public SidebarPlugin get() {  
    // Every call yields a separate, injected plugin. Nothing is cached here.
    return MembersInjectors.injectMembers(sidebarPluginMembersInjector, new SidebarPlugin());
  }

  public static Factory<SidebarPlugin> create(
      MembersInjector<SidebarPlugin> sidebarPluginMembersInjector) {  
    return new SidebarPlugin_Factory(sidebarPluginMembersInjector);
  }
}
