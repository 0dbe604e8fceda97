/*
 * Shows one user-made geocache, loaded by the "GeocacheId" intent extra, and offers buttons to
 * view it on the GPS map or edit it. onCreate builds the screen once using a placeholder location
 * at 0,0, and each later onLocationChanged reloads the geocache for the new location and rewrites
 * every text view. The geocache and geocacheId fields are set here and then read by both button
 * listeners, so the listeners always send the most recently loaded geocache.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.pbn.PbnNavigationManagerImpl;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.track.TrackManager;

import java.util.Date;

import javax.inject.Inject;

public class CustomGeocacheDetailActivity extends OcnActivity implements AmpLocationListener {

    private static final String TAG = "GeocacheDetailActivity";

    @Inject PbnNavigationManagerImpl navManager;

    GeoLocation geocache;
    String geocacheId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showSponsorBar = true;
        setContentView(R.layout.geocache_custom_detail);

        super.onCreate(savedInstanceState);

        // Injection has to run before locationManager is used below, because the injector is what
        // assigns that field as well as navManager.
        getComponent().inject(this);

        geocacheId = getIntent().getStringExtra("GeocacheId");
        Log.d(TAG, "passed geocacheId:" + geocacheId);

        // This activity is passed as the listener, so location updates reach it through
        // onLocationChanged.
        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER,this);

        Location tempLoc = new Location("none");//This is an empty location
        tempLoc.setLatitude(0);
        tempLoc.setLongitude(0);
        setupGeocache(tempLoc);

        setupViewMapButton();
        setupEditButton();
    }

    private void setupGeocache(Location location){
        // Called once from onCreate and again on each location change, so every view below is
        // overwritten each time from the freshly loaded object.
        geocache = GeoLocationManager.getMyGeoLocation(geocacheId, location);

        Log.d(TAG, "have geocache named:" + geocache.getName());

        TextView title = findViewById(R.id.title);
        TextView date = findViewById(R.id.date);
        TextView locationText = findViewById(R.id.location);
        TextView distance = findViewById(R.id.distance);
        TextView difficulty = findViewById(R.id.difficulty);
        TextView description = findViewById(R.id.description);

        title.setText(geocache.getName());
        //set date if one exists
        Date creationDate = geocache.getCreationDate();
        // With no creation date the date view is left as it is, so on a reload it keeps whatever
        // text it already had.
        if(null != creationDate){
            // M and d are unpadded, so single-digit months and days show as one digit, while yyyy
            // gives a four-digit year.
            String dateString = "<b>Date:</b>  " + DateFormat.format("M/d/yyyy", creationDate);
            date.setText(Html.fromHtml(dateString));
        }
        String locationStr =  "<b>Location:</b>  " + geocache.getParkName();
        locationText.setText(Html.fromHtml(locationStr));

        String distanceStr;
        // -1 marks an unknown distance
        if(geocache.getDistance() == -1.0){
            distanceStr = "<b>Distance:</b>  N/A";
        }else{
            distanceStr = "<b>Distance:</b>  " + TrackManager.toMilesString(geocache.getDistance());
        }
        distance.setText(Html.fromHtml(distanceStr));

        String difficultyStr= "<b>Difficulty:</b>  " + geocache.getDifficultyName();
        difficulty.setText(Html.fromHtml(difficultyStr));

        // The description is set as plain text, unlike the labelled fields above that go through
        // Html.fromHtml.
        description.setText(geocache.getDescription());
    }

    private void setupViewMapButton(){
        Button mapButton = findViewById(R.id.map_button);
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent gets no target here; navManager.setGpsMapClass is left to fill it in.
                Intent intent = new Intent();
                navManager.setGpsMapClass(intent);
                intent.putExtra("CustomGeocacheId", geocacheId);
                intent.putExtra("UserGeocacheLatitude", geocache.getLatitude());
                intent.putExtra("UserGeocacheLongitude", geocache.getLongitude());
                // If the map activity is already in the back stack, the activities above it are
                // closed and that instance receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Name", "geocache");
                startActivity(intent);
            }
        });
    }

    private void setupEditButton(){
        Button editButton = findViewById(R.id.cus_edit_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(CustomGeocacheDetailActivity.this, CustomGeocacheActivity.class);

                // The id is read from the loaded geocache, not from the geocacheId extra.
                myIntent.putExtra("GeocacheId", geocache.getId());
                myIntent.putExtra("Name", "geocache");

                startActivity(myIntent);
            }
        });
    }

    @Override
    public void onLocationSourceUnavailable() {

    }

    @Override
    public void onLocationChanged(Location location) {
        setupGeocache(location);
    }

}
