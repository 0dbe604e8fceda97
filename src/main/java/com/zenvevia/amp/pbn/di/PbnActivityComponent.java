/*
 * Declares an activity-scoped dependency graph with the PerActivity scope. It draws
 * application-level objects from PbnApplicationComponent, adds ActivityModule's bindings and
 * inherits the ActivityComponent contract. It lists one inject method per class whose injected
 * members it can fill. Calling inject with a target object sets that object's injected fields from
 * this graph.
 */
package com.zenvevia.amp.pbn.di;

import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.PerActivity;
import com.zenvevia.amp.pbn.explore.ExploreByRegionMenuFragment;
import com.zenvevia.amp.pbn.explore.ExploreLocationsListFragment;
import com.zenvevia.amp.pbn.explore.ExploreMapSliderPlugin;
import com.zenvevia.amp.pbn.explore.ExploreParksMapFragment;
import com.zenvevia.amp.pbn.explore.ExploreParksMenuFragment;
import com.zenvevia.amp.pbn.explore.ExploreParksSearchResultsFragment;
import com.zenvevia.amp.pbn.explore.ExploreSubmenuFragment;
import com.zenvevia.amp.pbn.explore.MapLegendWidget;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportingBaseClass;
import com.zenvevia.amp.pbn.map.cached.KindleSelectMapActivity;
import com.zenvevia.amp.pbn.map.cached.SelectMapFragment;
import com.zenvevia.amp.pbn.map.gps_map.GPSMenuActivity;
import com.zenvevia.amp.pbn.map.gps_map.GPSObjectEditActivity;
import com.zenvevia.amp.pbn.map.gps_map.GPSOptionsActivity;
import com.zenvevia.amp.pbn.map.gps_map.GeoLocationPlugin;
import com.zenvevia.amp.pbn.map.gps_map.GpsObjectService;
import com.zenvevia.amp.pbn.map.gps_map.PbnGoogleMapFragment;
import com.zenvevia.amp.pbn.map.gps_map.PbnKindleMapActivity;
import com.zenvevia.amp.pbn.map.gps_map.PbnLifecycleHelper;
import com.zenvevia.amp.pbn.map.gps_map.SidebarPlugin;
import com.zenvevia.amp.pbn.map.gps_map.TrackRecordingPlugin;
import com.zenvevia.amp.pbn.map.gps_map.geocache.CustomGeocacheDetailActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheCoordinatesActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheDetailActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheLoginMenuActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheMyStatusListActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnListActivity;
import com.zenvevia.amp.pbn.map.gps_map.share.AbstractSharingActivity;
import com.zenvevia.amp.pbn.map.gps_map.share.GpsSharingActivity;
import com.zenvevia.amp.pbn.map.gps_map.sos.SosActivity;
import com.zenvevia.amp.pbn.map.gps_map.sos.SosService;
import com.zenvevia.amp.pbn.map.gps_map.tile.CycleKindleTileMapActivity;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.PhotoViewerActivity;

import dagger.Component;

/**
 * Bindings marked PerActivity are shared within one instance of this component, not across
 * instances. Through the dependency, only what PbnApplicationComponent exposes is reachable here.
 */
@PerActivity
@Component(dependencies = {PbnApplicationComponent.class},
    modules = {ActivityModule.class})
public interface PbnActivityComponent extends ActivityComponent {
	
	// Dagger picks the inject method by the declared parameter type. A subclass passed here gets
	// only the members declared on HarvestReportingBaseClass and its supertypes.
	void inject(HarvestReportingBaseClass harvestReportingBaseClass);
	
	// Explore
	
	void inject(ExploreSubmenuFragment exploreSubmenuFragment);
	void inject(ExploreParksMenuFragment exploreParksMenuFragment);
	void inject(ExploreParksSearchResultsFragment exploreParksSearchResultsFragment);
	void inject(ExploreParksMapFragment exploreParksMapFragment);
    void inject(ExploreLocationsListFragment exploreLocationsListFragment);
    void inject(ExploreByRegionMenuFragment exploreByRegionMenuFragment);

    // Plugins and widgets need their own entries just like fragments and activities; a class with
    // injected fields and no entry cannot be filled by this component.
    void inject(ExploreMapSliderPlugin exploreMapSliderPlugin);
    void inject(MapLegendWidget mapLegendWidget);
	
	// Select Map
	
	void inject(SelectMapFragment selectMapFragment);

	// The Kindle variants are distinct concrete classes, so each needs its own method even when it
	// mirrors a fragment-based screen listed nearby.
	void inject(KindleSelectMapActivity kindleSelectMapActivity);
	
	// GPS Map
	void inject(PbnGoogleMapFragment pbnGoogleMapFragment);
    void inject(PbnKindleMapActivity pbnKindleMapActivity);
    void inject(GeoLocationPlugin geoLocationPlugin);
    void inject(PbnLifecycleHelper pbnLifecycleHelper);
    void inject(TrackRecordingPlugin trackRecordingPlugin);

    void inject(SidebarPlugin sidebarPlugin);

	// Services such as this one and SosService are injected through this activity-scoped component
	// too, so they receive the PerActivity bindings of whichever component instance injects them.
	void inject(GpsObjectService gpsObjectService);
	
	void inject(GPSMenuActivity gpsMenuActivity);
	void inject(GPSObjectEditActivity gpsObjectEditActivity);
	void inject(GPSOptionsActivity gpsOptionsActivity);
	
	// Image viewer
	void inject(PhotoViewerActivity photoViewerActivity);
	
	// SOS
	void inject(SosActivity sosActivity);
	void inject(SosService sosService);

	// Geocaching

	void inject(GeocacheLoginMenuActivity geocacheLoginMenuActivity);
	// Each geocaching screen is listed separately because injection matches the exact declared
	// type.
	void inject(OcnActivity ocnActivity);
	void inject(OcnListActivity ocnListActivity);
	void inject(GeocacheCoordinatesActivity geocacheCoordinatesActivity);
	void inject(GeocacheMyStatusListActivity geocacheMyStatusListActivity);
	void inject(GeocacheDetailActivity geocacheDetailActivity);
	void inject(CustomGeocacheDetailActivity customGeocacheDetailActivity);
	
	// Tiles
	
	void inject(CycleKindleTileMapActivity cycleKindleTileMapActivity);

	// Sharing
	void inject(GpsSharingActivity gpsSharingActivity);

	// Passing an object through this method fills only the members declared up to
	// AbstractSharingActivity, even if its runtime class is a subclass; GpsSharingActivity has its
	// own entry above.
	void inject(AbstractSharingActivity abstractSharingActivity);

}
