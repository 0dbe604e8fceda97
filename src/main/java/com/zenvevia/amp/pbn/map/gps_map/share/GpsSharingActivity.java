/*
 * Lets the user share one track, waypoint or geocache by Twitter, email or Facebook, with optional
 * comments. onCreate reads the item ids, the title and the "Type" from the intent and fills the
 * title view. The share button checks the connection mode and then calls doShare, which checks
 * email data, clears the finished flag of each chosen channel and starts one of three AsyncTasks.
 * Each task posts to Twitter, then email, then Facebook in the background, sets that channel's
 * flag and calls tryToFinish. The Facebook flag is set instead by the finishedFacebookRequest
 * callback, and the activity closes once all three flags are true.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.lib.sn.facebook.FacebookPostListener;
import com.zenvevia.amp.lib.sn.twitter.TwitterHelper;
import com.zenvevia.amp.lib.userguide.UserGuideManager;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocation;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocationManager;
import com.zenvevia.amp.pbn.map.gps_map.track.TrackManager;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.Waypoint;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.WaypointsService;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * GpsSharingActivity provides a view for sharing a track, waypoint or geocache with comments by Twitter or email.
 */
public class GpsSharingActivity extends AbstractSharingActivity implements FacebookPostListener, TwitterHelper.TweetDelegate {
	/**
	 * Fixed map zoom for waypoint and geocache links; tracks work out their own zoom in
	 * ShareTrackTask.
	 */
	private final int WAYPOINT_ZOOM = 15;
	private int mapID;
	/**
	 * Read from the "GeocacheId2" extra, and -1 when that extra is absent.
	 */
	private int itemId; // This is the passed in id for waypoints and tracks
	/**
	 * String id from the "GeocacheId" extra; only the geocache lookups use it.
	 */
	private String geocacheId;
	private String textTitle;
	/**
	 * One dialog is shared by track and waypoint shares and dismissed by tryToFinish; the geocache
	 * path never shows it.
	 */
	protected ProgressDialog dialog;
	private String message;
	private int countSNFinish;
	private int numPhotos;
	private Object shareItem;
	@Inject protected ShareEmailService shareSvc;
	private final String TAG = "GpsSharingActivity";
	//shared preferences settings
	private final String FB_SHARE_SETTING = "facebookShare";
	/**
	 * Keys in the "SharePrefs" preferences file; the toggle handlers here write only the Twitter
	 * and email keys.
	 */
	private final String TW_SHARE_SETTING = "twitterShare";
	private final String EMAIL_SHARE_SETTING = "emailShare";
	private final String PR_SHARE_SETTING = "pocketRangerShare";
	private final String SP_SHARE_SETTING = "stateParkShare";

	private boolean pendingAnnounce = false;
	/**
	 * Each flag starts true, so a channel that is not chosen never holds back tryToFinish;
	 * calculateShareCount sets a flag to false only for a chosen channel.
	 */
	private boolean isEmailFinished = true;
	private boolean isFacebookFinished = true;
	private boolean isTweetFinished = true;
	private static final int REAUTH_ACTIVITY_CODE = 100;
	@Inject protected PbnFacebookHelper helper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come first, because shareSvc and helper stay null until the members
		// injector fills them.
		this.getComponent().inject(this);
		mapID = this.getIntent().getIntExtra("mapId", 0);
		this.geocacheId = this.getIntent().getStringExtra("GeocacheId");
		Log.d(TAG,"geocacheId: "+this.geocacheId);
		this.itemId = this.getIntent().getIntExtra("GeocacheId2", -1);
		Log.d(TAG,"geocacheID2: "+this.itemId);
		Log.d(TAG, "Map id is " + this.mapID);

        this.textTitle= this.getIntent().getStringExtra("titleText");
		Log.d(TAG, "text title: " + this.textTitle);
		this.isSos = false;
		this.countSNFinish = 0;

		LinearLayout ll = (LinearLayout) this.findViewById(R.id.text_layout);
		ll.setVisibility(View.GONE);

		TextView titleView = (TextView) this.findViewById(R.id.sharing_title_text);
		// The "Type" extra must be present: equalsIgnoreCase on a null string throws; the match
		// ignores case, so "track" and "TRACK" both pick the track branch.
		String typeString = this.getIntent().getStringExtra("Type");

		if (typeString.equalsIgnoreCase("Track")) {
			Track track = TrackManager.getTrack(itemId);
			Log.d(TAG,"track title: "+track.getName());

			// An unnamed track takes the passed title, both on screen and as its own name.
			if (track.getName() == null || track.getName().equals("")) {
                titleView.setText(textTitle);
                track.setName(textTitle);
            } else {
				titleView.setText(track.getName());
            }
		} else if (typeString.equalsIgnoreCase("Waypoint")) {
			Log.d(TAG,"id is "+id_2);
			Waypoint wypt = WaypointsService.getWaypoint(itemId);

			// Same fallback as for tracks: an empty or null waypoint name is replaced by
			// textTitle.
			if (wypt.getName() == null || wypt.getName().equals("")) {
                titleView.setText(textTitle);
                wypt.setName(textTitle);
            } else {
				titleView.setText(wypt.getName());
            }
		} else if (typeString.equalsIgnoreCase("Geocache")) {
			GeoLocation geocache = GeoLocationManager.getMyGeoLocation(this.geocacheId, null);
			titleView.setText(geocache.getName());
		}
	}

	@Override
	public void setupButtons() {
		// Final so the share listener below can capture it.
		final String typeString = this.getIntent().getStringExtra("Type");
		Button shareButton = (Button) this.findViewById(R.id.share_button);
		Button settingsButton = (Button) this.findViewById(R.id.settings_button);

		shareButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// When this returns false, nothing is shared and the flags stay as they were.
	        	boolean allow = ConnectionModeService.isOperationAllowedAndShowAlert(GpsSharingActivity.this, "Sharing");
	        	if (allow)
	        		doShare(typeString);
	        }
		});

		settingsButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	Intent intent = new Intent(getApplicationContext(), ShareSettingsActivity.class);
	        	intent.putExtra("mapId", mapID);
	        	startActivity(intent);
	        }
		});
	}

	private void doShare(String typeString) {
		Log.d(TAG,"do share");
		if (this.shareEmail || this.shareFacebook || this.shareTwitter || this.sharePocketRanger || this.shareStatePark) {
			//if email is selected make sure email data is valid
			if (this.shareEmail) {
				// A failed check turns email off only in the field; the saved "emailShare"
				// preference is not rewritten.
				if (!this.hasValidEmailData()) {
					shareEmail = false; 
				}
			}
			
			// Runs after the email check, so a refused email never leaves isEmailFinished false,
			// which would stop tryToFinish from ever closing the activity.
			calculateShareCount();
			// a refused e-mail check may leave no channel on: then its alert alone shows
			if (!this.shareEmail && !this.shareFacebook && !this.shareTwitter) return;
			// Every share starts with a compress value of 0.
			if (typeString.equalsIgnoreCase("Track")) doTrackShare(TrackManager.getTrack(itemId), 0);
			else if (typeString.equalsIgnoreCase("Waypoint")) doWaypointShare(WaypointsService.getWaypoint(itemId), 0);
			else new ShareGeocacheTask().execute();
		} else {
			Toast.makeText(this, "You must enable sharing by either Email, Facebook, or Twitter", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Flags are only set to false here, never back to true; an unchosen channel keeps the true
	 * value it had at the start or after its last finished share.
	 */
	private void calculateShareCount() {
		
		this.countSNFinish = 0;
		
		if (this.shareEmail) {
			this.isEmailFinished = false;
		}
		if (this.shareFacebook) {
			this.isFacebookFinished = false;
		}
		if (this.shareTwitter) {
			this.isTweetFinished = false;
		}
	}
	
	/**
	 * The dialog text is built before the rename, so a track named "Loop" shared with textTitle
	 * "Ridge" shows "Sharing Loop" while the track becomes "Ridge".
	 */
	private void doTrackShare(Track track, final int compress) {
    	String message = "Sharing " + track.getName();

    	if (textTitle != null) {
            track.setName(textTitle);
    	}
	    // Skips showing a second dialog when one from an earlier share is still on screen.
	    if (this.dialog == null || (this.dialog != null && !this.dialog.isShowing())) {
	    	this.dialog = ProgressDialog.show(GpsSharingActivity.this,"", message, true);
	    }
	    // The task looks up the track again by itemId instead of using the track passed in.
	    new ShareTrackTask(compress).execute();
	}
	
	private void doWaypointShare(Waypoint wypt, final int compress) {
    	String message = "Sharing " + wypt.getName();

    	if (textTitle != null) {
            wypt.setName(textTitle);
    	}
        Log.d(TAG,"waypoint share: "+wypt.getName() );
	    if (this.dialog == null || (this.dialog != null && !this.dialog.isShowing())) {
	    	this.dialog = ProgressDialog.show(GpsSharingActivity.this,"", message, true);
	    }

	    //Executes the ShareWaypointTask async task
	    ShareWaypointTask task = new ShareWaypointTask(compress);
	    task.execute();
	}
	
	/**
	 * @return true if the display name and contacts contain valid values
	 */
	private boolean hasValidEmailData(){
		boolean hasValidEmailData = false;
		
		if(this.displayName == null || this.displayName.trim().length() == 0){
			AlertService.presentAlert(this, getString(R.string.share_no_display_name_title), getString(R.string.share_no_display_name_message));
		}
		else if(ShareEmailService.getSavedEmails(false).size() == 0){
			AlertService.presentAlert(this, getString(R.string.share_no_email_contacts_title), getString(R.string.share_no_email_contacts_message));
		}
		else{
			hasValidEmailData = true;
		}
				
		return hasValidEmailData;
	}
	
	/**
	 * Synchronized because the tasks call it from their background threads while the Facebook
	 * callback calls it on the UI thread. For email plus Facebook, the email task finds Facebook
	 * still false and returns; the Facebook callback then finds all three true and closes.
	 */
	public synchronized void tryToFinish() {
		//check to make sure all networks are finished updating before destroying the parent activity
		if (this.isFacebookFinished && this.isTweetFinished && this.isEmailFinished) {
			if (this.dialog != null && this.dialog.isShowing()) {
				Log.d(TAG, "dismiss dialog");
				this.dialog.dismiss();
			}
			this.finish();
		}
	}
	
	@Override
	public void handleTweetResult(boolean success) {
		Log.d(TAG,"finished twitter, calling finishedSN");
	}

	@Override
	public void finishedFacebookRequest(final String response) {
		// Runs on the UI thread so the alert, the dialog dismissal and finish all happen there.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG,"Start finished Facebook request");
				// A null response shows the error alert, yet the channel is still marked finished
				// so the activity can close.
				if (response == null) {
					AlertService.presentAlert(GpsSharingActivity.this, getString(R.string.fb_post_error_title), getString(R.string.fb_post_error_message));
				}
				GpsSharingActivity.this.isFacebookFinished = true;
				GpsSharingActivity.this.tryToFinish();
			}
		});
	}
	
	@Override
	protected void setupSharingButtons() {
		this.setupTwitterClick();
		this.setupEmailClick();
	}
	
	private void setupTwitterClick() {
    	Button twText = (Button) this.findViewById(R.id.twitter_button);
        twText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the choice, saves it to "SharePrefs" and redraws the button
                // colors.
                SharedPreferences settings = GpsSharingActivity.this.getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);
            	SharedPreferences.Editor editor = settings.edit();
            	if (GpsSharingActivity.this.shareTwitter) {
            		shareTwitter = false;
            	} else {
            		//make sure the user is signed in before sharing
            		if (!TwitterHelper.sharedHelper(GpsSharingActivity.this).loggedIn) {
            			shareTwitter = false;
            			Toast toast = Toast.makeText(GpsSharingActivity.this, GpsSharingActivity.this.getString(R.string.share_twitter_login_message), Toast.LENGTH_SHORT);
            			toast.show();
                	} else {
                		shareTwitter = true;
                	}
            	}   
            	editor.putBoolean(TW_SHARE_SETTING, shareTwitter);
            	editor.commit();
            	setupSharingColors();
           }
        });
	}
	
	private void setupEmailClick() {
    	Button emailText = (Button) this.findViewById(R.id.email_button);
        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences settings = GpsSharingActivity.this.getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);
            	SharedPreferences.Editor editor = settings.edit();
        		 if (GpsSharingActivity.this.shareEmail) {
        			 GpsSharingActivity.this.shareEmail = false;
            	} else {
            		List<ShareEmailService.ShareObject> emails = ShareEmailService.getSavedEmails(false);
        			// Turning email on needs at least one saved address; a null or empty list
        			// leaves it off.
        			if (emails == null || emails.size() == 0) {
        				Toast.makeText(GpsSharingActivity.this, "No email addresses have been added. Please add an email address in Share Settings.", Toast.LENGTH_LONG).show();
        			} else {
        				GpsSharingActivity.this.shareEmail = true;
        			}
            	}
        		editor.putBoolean(EMAIL_SHARE_SETTING, GpsSharingActivity.this.shareEmail);
        		editor.commit();
        		setupSharingColors();
        	}
        });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Item id 200 is the one onOptionsItemSelected matches to open the user guide.
		MenuItem item = menu.add(Menu.NONE, 200, Menu.NONE, "User Guide");
        item.setIcon(android.R.drawable.ic_menu_help);
		super.onCreateOptionsMenu(menu);
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case 200:
                Intent intent = UserGuideManager.getUserGuideIntent(this);
                // The bookmark opens the guide at the GPS sharing section.
                intent.putExtra("bookmark", getString(R.string.gps_share_bookmark));
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
	@Override
	public void setupTitles() {
		String typeString = this.getIntent().getStringExtra("Type");
		TextView sharingTitleTitle = (TextView) this.findViewById(R.id.sharing_title_title);
		// The sharing_title format takes the "Type" extra as its argument.
		sharingTitleTitle.setText(String.format(this.getString(R.string.sharing_title),typeString));

		TextView sharingTitleText = (TextView) this.findViewById(R.id.sharing_title_text);
		sharingTitleText.setText(this.getIntent().getStringExtra("Title"));
    }

	@Override
	public void loadSharingSettings() {
	}
	
	class ShareWaypointTask extends AsyncTask<String, Void, Boolean> {
		
		private int compress;
		public ShareWaypointTask(int compress) {
			this.compress = compress;
		}
		@Override
		protected Boolean doInBackground(String... args){
			// Looks up the waypoint again by itemId and applies textTitle once more, as
			// doWaypointShare did.
			Waypoint wypt = WaypointsService.getWaypoint(itemId);

            if (textTitle != null) {
                wypt.setName(textTitle);
            }

			EditText comments = (EditText)GpsSharingActivity.this.findViewById(R.id.comments_text);
			
			if (GpsSharingActivity.this.shareTwitter) {
				//get static map url of waypoint
				String url = StaticMapUrlGenerator.getWaypointStaticMapUrl(wypt.getPoint(), WAYPOINT_ZOOM);
				HttpAmpService amp = new HttpAmpService(url);
				String tinyURL = amp.getString();
				
				TwitterHelper th = TwitterHelper.sharedHelper(GpsSharingActivity.this);
				th.postTweetSync("Check out my Waypoint "+wypt.getName()+": "+tinyURL);
				Log.d(TAG,"finished tweet sync. calling finishedSN");
                // Set right after the synchronous post, so tryToFinish can close once the other
                // chosen channels are also done.
                isTweetFinished = true;
				GpsSharingActivity.this.tryToFinish();
			} 
			
			if (GpsSharingActivity.this.shareEmail) {
				Log.d(TAG, "Share via Email is on");
				// The compress value from doWaypointShare is passed through to the email service.
				shareSvc.sendWaypointEmail(wypt, GpsSharingActivity.this.displayName, comments.getText().toString(), GpsSharingActivity.this, this.compress);
                isEmailFinished = true;
                GpsSharingActivity.this.tryToFinish();
			} 
			if (GpsSharingActivity.this.shareFacebook) {
				String url = StaticMapUrlGenerator.getWaypointStaticMapUrl(wypt.getPoint(), WAYPOINT_ZOOM);
				// No flag is set here: the activity is passed as the FacebookPostListener, and
				// finishedFacebookRequest sets isFacebookFinished.
				helper.postLink(helper.getWaypointPostTitle(wypt.getName()), new HttpAmpService(url).getString(), GpsSharingActivity.this);
			}
			return true;
		}

		
	}
	
	/**
	 * Works like ShareWaypointTask, but builds the point from the geocache's latitude and
	 * longitude and sends email without a compress value.
	 */
	class ShareGeocacheTask extends AsyncTask<String, Void, Boolean> {
		
		public ShareGeocacheTask() {
		}
		@Override
		protected Boolean doInBackground(String... args){
			Log.d(TAG,"Share Geocache");
			GeoLocation geocache = GeoLocationManager.getMyGeoLocation(geocacheId, null);
			EditText comments = (EditText)GpsSharingActivity.this.findViewById(R.id.comments_text);
			
			if (GpsSharingActivity.this.shareTwitter) {
				//get static map url of geocache
				LatLngPair latLng = new LatLngPair(geocache.getLatitude(), geocache.getLongitude());
				String url = StaticMapUrlGenerator.getWaypointStaticMapUrl(latLng, WAYPOINT_ZOOM);
				HttpAmpService amp = new HttpAmpService(url);
				String tinyURL = amp.getString();
				
				TwitterHelper th = TwitterHelper.sharedHelper(GpsSharingActivity.this);
				th.postTweetSync("Check out my Geocache "+geocache.getName()+": "+tinyURL);
				Log.d(TAG,"finished tweet sync. calling finishedSN");
				// Same ordering as the waypoint task: set the flag, then try to finish.
				isTweetFinished = true;
				GpsSharingActivity.this.tryToFinish();
			} 
			
			if (GpsSharingActivity.this.shareEmail) {
				shareSvc.sendGeocacheEmail(geocache, GpsSharingActivity.this.displayName, comments.getText().toString(), GpsSharingActivity.this);
				isEmailFinished = true;
				GpsSharingActivity.this.tryToFinish();
			} 
			if (GpsSharingActivity.this.shareFacebook) {
				String url = StaticMapUrlGenerator.getWaypointStaticMapUrl(new LatLngPair(geocache.getLatitude(), geocache.getLongitude()), WAYPOINT_ZOOM);
				helper.postLink(helper.getWaypointPostTitle(geocache.getName()), new HttpAmpService(url).getString(), GpsSharingActivity.this);
			}
			return true;
		}

		
	}
	
	/**
	 * Finds a map centre and zoom from the track's start and end points, then shares one fetched
	 * link by Twitter and email and posts to Facebook.
	 */
	class ShareTrackTask extends AsyncTask<String, Void, Boolean> {
		
		private int compress;
		public ShareTrackTask(int compress) {
			this.compress = compress;
		}
		@Override
		protected Boolean doInBackground(String... args){
			Log.d(TAG,"Share Track");
			Track track = TrackManager.getTrack(itemId);
			Log.d(TAG,"track name doinbackground: "+track.getName());

            // The null check comes first so the equals call below never runs on a null name.
            if (track.getName() == null) {
                track.setName(textTitle);
            }

            if (track.getName().equals("")) {
                track.setName(textTitle);
            }

			EditText comments = (EditText)GpsSharingActivity.this.findViewById(R.id.comments_text);
			
			// The map is centred on the midpoint of the start and end points and spans the larger
			// of the two coordinate differences.
			LatLngPair start = track.getStartPoint().getPoint();
			LatLngPair end = track.getEndPoint().getPoint();
			// For start (40, -75) and end (41, -73): the centre is (40.5, -74), latD is 1, longD
			// is 2, and maxDelta is 2.
			double avgLat = (start.latitude + end.latitude) / 2.0;
			double avgLong = (start.longitude + end.longitude) / 2.0;
			double latD = Math.abs(start.latitude - end.latitude);
			double longD = Math.abs(start.longitude - end.longitude);
			double maxDelta = ((latD > longD) ? latD : longD);
			
			// halve the visible span until it no longer covers the larger delta
			float span = 360;
			int zoom = 0;
			// With maxDelta 2 the span halves from 360 down to 1.40625 at zoom 8, the first span
			// not above 2. If start equals end, maxDelta is 0 and the cap stops the loop at zoom
			// 16.
			while (true) {
				if (span > maxDelta && zoom < 16) {
					span = span/2;
					zoom++;
				} else {
					break;
				}
			}
			// Steps back to the last zoom whose span still covered maxDelta: 8 becomes 7, with
			// span 2.8125 against 2, and the capped 16 becomes 15.
			zoom -= 1;

			//get static map url of track
			String url = StaticMapUrlGenerator.getTrackStaticMapUrl(new LatLngPair(avgLat,avgLong), start, end, zoom);
			Log.d(TAG,"Google maps url is "+url);
			HttpAmpService amp = new HttpAmpService(url);
			// Fetched once, before the channel checks; the tweet and the email share this link.
			String tinyURL = amp.getString();
			
			if (GpsSharingActivity.this.shareTwitter) {
				
				TwitterHelper th = TwitterHelper.sharedHelper(GpsSharingActivity.this);
				th.postTweetSync("Check out my Track "+track.getName()+": "+tinyURL);
				isTweetFinished = true;
		    	Log.d(TAG, "tiny url is " + tinyURL);
				GpsSharingActivity.this.tryToFinish();
			} 
			
			if (GpsSharingActivity.this.shareEmail) {
				Log.d(TAG, "Share via Email is on");
				
				// sending link
				if ((comments.getText().toString() == null) || (comments.getText().toString().equals(""))) {
					shareSvc.sendTrackEmail(track, GpsSharingActivity.this.displayName, "Check out my Track "+track.getName()+": "+tinyURL, GpsSharingActivity.this);
				} else {
					shareSvc.sendTrackEmail(track, GpsSharingActivity.this.displayName, comments.getText().toString() + ": " + tinyURL, GpsSharingActivity.this); 
				}
				
                isEmailFinished = true;
                GpsSharingActivity.this.tryToFinish();
			}
			if (GpsSharingActivity.this.shareFacebook) {
				// Facebook uses helper.generateTrackMap rather than the URL worked out above.
				helper.postLink(helper.getTrackPostTitle(track.getName()), helper.generateTrackMap(track), GpsSharingActivity.this);
			}
			return true;
		}
	}
}
