/*
 * Settings screen for sharing that hides the text-message section, hides the social section
 * outside connected mode, and stores the three share switches in the private "SharePrefs"
 * preferences. On each resume it loads the saved switch values before setting up the switches. It
 * adds a User Guide menu item that opens the guide at this screen's bookmark.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.userguide.UserGuideManager;
import com.zenvevia.amp.pbn.lib.R;

public class ShareSettingsFragment extends AbstractShareSettingsFragment
{
	private static final String	TAG	= "ShareSettingsActivity";
	private int					mapID;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// getArguments must be non-null here or this throws; a missing "mapId" entry gives 0.
		super.onActivityCreated(savedInstanceState, false);
		mapID = getArguments().getInt("mapId", 0);
		Log.d(TAG, "Map id is " + mapID);

		// The view must exist and contain textSection, otherwise the lookup result or the cast
		// throws.
		LinearLayout textSection = ((LinearLayout) getView().findViewById(R.id.textSection));
		textSection.setVisibility(View.GONE);
	}

	protected void setupContent(View view)
	{
		// A layout without snSection is only logged; with it, the section stays visible only in
		// connected mode.
		LinearLayout snSection = (LinearLayout) view.findViewById(R.id.snSection);
		if (snSection != null)
		{
			Log.d(TAG, "snSection layout not null");
			// only configure for connected mode
			if (!ConnectionModeService.isConnectedMode())
			{
				Log.d(TAG, "snSection layout gone");
				snSection.setVisibility(View.GONE);
			}
		}
		else
		{
			Log.d(TAG, "snSection layout null");
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
		setupEmailSection();
		// Settings are loaded after setupEmailSection and before the three switch setups, so those
		// setups run with the saved values already set.
		loadSwitchSettings();
		setupEmailSwitch();
		setupFacebookSwitch();
		setupTwitterSwitch();

	}

	@Override
	protected void saveSwitchSettings()
	{
		// File name and keys must match loadSwitchSettings. The mode is private, and commit writes
		// synchronously.
		SharedPreferences settings = getActivity().getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("facebookShare", isShareFacebook());
		editor.putBoolean("twitterShare", isShareTwitter());
		editor.putBoolean("emailShare", isShareEmail());

		// Commit the edits!
		editor.commit();
	}

	@Override
	protected void loadSwitchSettings()
	{
		// Each missing key reads as false, so on first run all three shares are off.
		SharedPreferences settings = getActivity().getSharedPreferences("SharePrefs", Context.MODE_PRIVATE);

		// Set the state of the facebook switch based on the saved setting
		setShareFacebook(settings.getBoolean("facebookShare", false));

		// Set the state of the twitter switch based on the saved setting
		setShareTwitter(settings.getBoolean("twitterShare", false));

		// Set the state of the email switch based on the saved setting
		setShareEmail(settings.getBoolean("emailShare", false));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Item id 200 must match the case in onOptionsItemSelected.
		menu.add(Menu.NONE, 200, Menu.NONE, "User Guide").setIcon(
				android.R.drawable.ic_menu_help);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 200:
			Intent intent = UserGuideManager.getUserGuideIntent(this.getActivity());
			intent.putExtra("bookmark", getString(R.string.gps_share_settings_bookmark));
			startActivity(intent);
			break;
		default:
			break;
		}
		// The base class is called even after the guide is opened, and its result is returned.
		return super.onOptionsItemSelected(item);
	}
}
