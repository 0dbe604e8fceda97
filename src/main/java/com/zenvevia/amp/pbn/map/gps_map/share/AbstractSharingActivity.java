/*
 * onCreate sets the gps_sharing layout, reads the GeocacheId2 extra and calls the setup hooks in
 * the order titles, buttons, sharing buttons. onResume reloads the display name and the channel
 * flags from SharePrefs. It then lets the subclass load further settings and recolours the channel
 * buttons.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity;

/**
 * Base of the sharing screens: shows the sharing layout, keeps the display name and which channels
 * are on, and calls the hooks a subclass overrides to set up its titles and buttons.
 */
public abstract class AbstractSharingActivity extends OcnActivity {
	protected boolean isSos;
	protected boolean shareEmail;
	protected boolean shareFacebook;
	protected boolean shareTwitter;
	protected boolean sharePocketRanger;
	protected boolean shareStatePark;
	protected String displayName;
	protected int id_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_sharing);
		// A missing GeocacheId2 extra leaves id_2 at -1.
		id_2 = getIntent().getIntExtra("GeocacheId2", -1);
		// The hooks run after setContentView so subclasses can find their views; by default each
		// does nothing.
		setupTitles();
		setupButtons();
		setupSharingButtons();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so what was changed in the share settings shows on return.
		displayName = ShareEmailService.getDisplayName(this, isSos);
		SharedPreferences settings = getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);
		shareEmail = settings.getBoolean("emailShare", false);
		shareFacebook = settings.getBoolean("facebookShare", false);
		shareTwitter = settings.getBoolean("twitterShare", false);
		// Runs after the three channel flags are read, so a subclass can override them, and before
		// the colours are applied.
		loadSharingSettings();
		setupSharingColors();
	}

	/**
	 * Shows each channel button in the colour of its state.
	 */
	protected void setupSharingColors() {
		// Only the Twitter and e-mail buttons are coloured here.
		setButtonColor(R.id.twitter_button, shareTwitter);
		setButtonColor(R.id.email_button, shareEmail);
	}

	private void setButtonColor(int id, boolean on) {
		((Button) findViewById(id)).setTextColor(getResources().getColor(on ? R.color.share_channel_on : R.color.share_channel_off));
	}

	public void setupTitles() {
	}

	public void setupButtons() {
	}

	protected void setupSharingButtons() {
	}

	public void loadSharingSettings() {
	}
}
