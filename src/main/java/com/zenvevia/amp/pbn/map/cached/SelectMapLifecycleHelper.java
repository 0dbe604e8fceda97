/*
 * Drives a map screen where the user places a circle, dragging its centre and edge markers, and
 * passes the chosen centre and radius to MapInfoActivity. onCreateView finds the radius label and
 * wires the Next button. mapLoaded reads the centre, span and radius arguments, moves the camera,
 * and builds the DraggableCircle at the map centre. Marker drag events then go through
 * onMarkerMoved to the circle, which keeps its radius in metres and shows it in miles. The Next
 * button does nothing until mapLoaded has made the circle.
 */
package com.zenvevia.amp.pbn.map.cached;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevia.amp.lib.DistanceConverter;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapCircle;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;
import com.zenvevia.amp.pbn.lib.R;

import java.text.DecimalFormat;

import javax.inject.Inject;

public class SelectMapLifecycleHelper extends MapLifecycleHelper {

    private TextView radiusView;
    /**
     * Mean Earth radius in metres, used to turn a distance into an angle of arc.
     */
    public static final double RADIUS_OF_EARTH_METERS = 6371009;

    /**
     * Null until mapLoaded runs; the drag and Next handlers depend on it being set.
     */
    private DraggableCircle draggableCircle;

    @Inject
    public SelectMapLifecycleHelper(TileMapPlugin tileMapPlugin, SliderPlugin sliderPlugin, MapController mapController) {
        super(tileMapPlugin, sliderPlugin, mapController);
    }

	@Override
    public View onCreateView(View inView, LayoutInflater inflater, ViewGroup container, Bundle arguments, Activity act) {
        View rootView = super.onCreateView(inView, inflater, container, arguments, act);
        // Must be found here, before mapLoaded calls updateRadiusText, which writes into this
        // view.
        radiusView = (TextView) rootView.findViewById(R.id.radius_text);
        setupNextButton(rootView);
		return rootView;
	}
	
	@Override
    public void mapLoaded() {
	    
		getMapController().setMapType(1);
		
	    // Zero doubles as "not given", so a real centre on the equator or prime meridian is
	    // treated as missing.
	    double lat = getMapSettings().getArguments().getDouble("CenterLat", 0);
        double lon = getMapSettings().getArguments().getDouble("CenterLon", 0);
        double span = getMapSettings().getArguments().getDouble("Span", 0);
        // Read as miles: it is shown as such and converted to metres for the circle. It defaults
        // to 1 mile.
        double radius = getMapSettings().getArguments().getDouble("Radius", 1);
        
        // Half the span on each side, in degrees. For example lat 40, lon -105, span 0.2 gives SW
        // (39.9, -105.1) and NE (40.1, -104.9).
        double marginSpan = span * .5f;
        LatLngPair locationSW = new LatLngPair(lat - marginSpan, lon - marginSpan);
        LatLngPair locationNE = new LatLngPair(lat + marginSpan, lon + marginSpan);

	    updateRadiusText(radius);
        // Picks a case: fit the bounding box when span and centre are given, centre only when span
        // is 0, else the last known location.
        if (span != 0 && lat != 0 && lon != 0) {
            getMapController().moveCamera(locationSW, locationNE, 0);	            
	    } else if (lat != 0 && lon != 0) {
	        getMapController().moveCamera(lat, lon);
	    } else {
	    	//If all else fails zoom into user's location
	        Location location = getMapStateDelegate().getLastLocation(activity);
	        getMapController().moveCamera(location.getLatitude(), location.getLongitude(), 1.0f);
	    }
	    
        // All three drag phases share one handler, so the circle follows the marker while it
        // moves, not only when it is dropped.
        getMapController().setOnMarkerDragListener(new MapController.MarkerDragListener() {

            @Override
            public void onMarkerDragStart(MapMarker marker, MarkerInfoMap.MarkerInfo info) {
                onMarkerMoved(marker);
            }

            @Override
            public void onMarkerDragEnd(MapMarker marker, MarkerInfoMap.MarkerInfo info) {
                onMarkerMoved(marker);
            }

            @Override
            public void onMarkerDrag(MapMarker marker, MarkerInfoMap.MarkerInfo info) {
                onMarkerMoved(marker);
            }
            
        });
        
        // The circle is centred on the camera's current centre after the move above, not directly
        // on the lat and lon arguments.
        draggableCircle = new DraggableCircle(getMapController().getMapCenter(), DistanceConverter.toMeters(radius));
        
	}

    private void setupNextButton(View view) {
        Button nextButton = (Button) view.findViewById(R.id.selectmap_button_next);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The circle is made when the map has loaded; until then there is nothing to send.
                if (draggableCircle == null) return;
                Intent intent = new Intent(getActivity(), MapInfoActivity.class);

                // A zoom below 1 counts as unset: the minimum becomes 1 and the maximum becomes
                // 16.
                int minZoom = getMapSettings().getMinZoom();
                if (minZoom < 1) {
                    minZoom = 1;
                }
                int maxZoom = getMapSettings().getMaxZoom();
                if (maxZoom < 1) {
                    maxZoom = 16;
                }
                String name = getMapSettings().getName();
                intent.setAction( Intent.ACTION_GET_CONTENT );
                intent.putExtra("com.zenvevia.amp.pbn.map.cached.LATITUDE", draggableCircle.centerMarker.getLatLngPair().latitude);
                intent.putExtra("com.zenvevia.amp.pbn.map.cached.LONGITUDE", draggableCircle.centerMarker.getLatLngPair().longitude);
                // The radius is in metres here, while the on-screen label shows miles.
                intent.putExtra("com.zenvevia.amp.pbn.map.cached.DISTANCE", draggableCircle.radius );
                intent.putExtra( "MapName", name );
                intent.putExtra( "MinZoom", minZoom );
                intent.putExtra( "MaxZoom", maxZoom );
                intent.putExtra( "Name", "Map Information" );
                // Request code 0; the result goes to the hosting activity's onActivityResult.
                getActivity().startActivityForResult( intent, 0 );
            }

        });
    }

	private void updateRadiusText(double radius) {
        // "#.00" always gives two decimals but may drop the leading zero, so 0.5 shows as ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        radiusView.setText("Radius: " + df.format(radius) + " mi");
    }
    
    private void onMarkerMoved(MapMarker marker) {
        draggableCircle.onMarkerMoved(marker);
    }
    
    /**
     * Holds a centre marker, a radius marker due east of it and a circle, with radius kept in
     * metres.
     */
    private class DraggableCircle {
        private MapMarker centerMarker;
        private MapMarker radiusMarker;
        private MapCircle circle;
        private double radius;

        public DraggableCircle(LatLngPair center, double radius) {
            this.radius = radius;
            centerMarker = getMapController().addMarker(center.latitude, center.longitude, .5f, .5f, true, R.drawable.red_circle);
            LatLngPair radMarkerPos = toRadiusLatLng(center, radius);
            radiusMarker = getMapController().addMarker(radMarkerPos.latitude, radMarkerPos.longitude, .5f, .5f, true, R.drawable.red_square);
            circle = getMapController().addCircle(center, radius, 5, Color.RED);
        }

        public boolean onMarkerMoved(MapMarker marker) {
            // Moving the centre carries the circle with it and puts the radius marker back east at
            // the same radius; the radius does not change.
            if (marker.equals(centerMarker)) {
                circle.setCenter(marker.getLatLngPair());
                LatLngPair radMarkerPos = toRadiusLatLng(marker.getLatLngPair(), radius);
                radiusMarker.setLatLngPair(radMarkerPos.latitude, radMarkerPos.longitude);
                return true;
            } else if (marker.equals(radiusMarker)) {
                radius = toRadiusMeters(centerMarker.getLatLngPair(), radiusMarker.getLatLngPair());
                circle.setRadius(radius);
                updateRadiusText(DistanceConverter.toMiles(radius));
                return true;
            }
            // Returns false for markers that are not part of this circle.
            return false;
        }
    }
    
    private LatLngPair toRadiusLatLng(LatLngPair center, double radius) {
        // Arc angle in degrees, widened by 1/cos(lat) because longitude degrees shrink toward the
        // poles. For example 1609.344 m gives 0.014473 degrees, and at lat 60 (cos 0.5) that
        // becomes 0.028946 degrees of longitude.
        double radiusAngle = Math.toDegrees(radius / RADIUS_OF_EARTH_METERS) / Math.cos(Math.toRadians(center.latitude));
        return new LatLngPair(center.latitude, center.longitude + radiusAngle);
    }
    
    private double toRadiusMeters(LatLngPair center, LatLngPair radius) {
        // Location.distanceBetween writes the distance in metres into result[0], so a one-element
        // array is enough.
        float[] result = new float[1];
        Location.distanceBetween(center.latitude, center.longitude,
                radius.latitude, radius.longitude, result);
        return result[0];
    }
}
