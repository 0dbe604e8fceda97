/*
 * Inflates the share_settings layout and hands it to the subclass's setupContent. The
 * setupEmailSection and setup...Switch helpers look views up through getView(), which is still
 * null while onCreateView runs. They therefore cannot be called from setupContent itself, only
 * after the view exists. Each switch keeps its state in a field, and its listener updates that
 * field before calling saveSwitchSettings. The display name is written back on every pause, and
 * each contact is appended to ShareEmailService's saved list as it is added.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevia.amp.pbn.lib.R;

/**
 * Base of the share settings screens: the e-mail, Facebook and Twitter switches (loaded and saved
 * by the subclass), and the e-mail section where the display name and the e-mail contacts are
 * entered.
 */
public abstract class AbstractShareSettingsFragment extends Fragment {
	/**
	 * Switch states; a subclass sets them through the setters before the setup helpers show them,
	 * and the switch listeners update them.
	 */
	private boolean shareEmail;
	private boolean shareFacebook;
	private boolean shareTwitter;
	// Contacts added on this screen go to the SOS list when true, else to the sharing list.
	private boolean isSos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_settings, container, false);
		setupContent(view);
		return view;
	}

	/**
	 * This is an overload, not the framework callback, so isSos stays false unless a subclass
	 * calls it. It must run before setupEmailSection so that contacts are read from and added to
	 * the right list.
	 */
	public void onActivityCreated(Bundle savedInstanceState, boolean isSos) {
		super.onActivityCreated(savedInstanceState);
		this.isSos = isSos;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saves the trimmed name each time the screen leaves the foreground, so edits need no
		// explicit save; an empty field stores an empty string.
		EditText displayName = (EditText) getView().findViewById(R.id.displayNameEdit);
		ShareEmailService.setDisplayName(getActivity(), displayName.getText().toString().trim());
	}

	protected abstract void setupContent(View view);

	protected abstract void saveSwitchSettings();

	protected abstract void loadSwitchSettings();

	protected void setupEmailSection() {
		EditText displayName = (EditText) getView().findViewById(R.id.displayNameEdit);
		// The false argument does not matter here: ShareEmailService.getDisplayName ignores it.
		displayName.setText(ShareEmailService.getDisplayName(getActivity(), false));
		showSavedEmails();
		getView().findViewById(R.id.addEmailButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText address = (EditText) getView().findViewById(R.id.emailAddressEdit);
				String text = address.getText().toString().trim();
				// An invalid or empty address is silently ignored and left in the field. A valid
				// one is saved as an active contact, then the field is cleared and the list
				// redrawn. Duplicates are not checked, so the same address can be saved twice.
				if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
					ShareEmailService.addSavedEmail(new ShareEmailService.ShareEmail(text, isSos, true));
					address.setText("");
					showSavedEmails();
				}
			}
		});
	}

	private void showSavedEmails() {
		StringBuilder text = new StringBuilder();
		// Rebuilds the whole text, one address per line with a trailing newline. The cast holds
		// because getSavedEmails only builds ShareEmail objects.
		for (ShareEmailService.ShareObject email : ShareEmailService.getSavedEmails(isSos)) {
			text.append(((ShareEmailService.ShareEmail) email).getAddress()).append('\n');
		}
		((TextView) getView().findViewById(R.id.emailContactsText)).setText(text);
	}

	protected void setupEmailSwitch() {
		CompoundButton emailSwitch = (CompoundButton) getView().findViewById(R.id.emailSwitch);
		// The state is shown before the listener is attached, so showing the loaded value does not
		// trigger a save.
		emailSwitch.setChecked(shareEmail);
		emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				shareEmail = isChecked;
				// The field is updated first so that saveSwitchSettings sees the new state through
				// isShareEmail.
				saveSwitchSettings();
			}
		});
	}

	protected void setupFacebookSwitch() {
		CompoundButton facebookSwitch = (CompoundButton) getView().findViewById(R.id.facebookSwitch);
		facebookSwitch.setChecked(shareFacebook);
		facebookSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				shareFacebook = isChecked;
				saveSwitchSettings();
			}
		});
	}

	protected void setupTwitterSwitch() {
		CompoundButton twitterSwitch = (CompoundButton) getView().findViewById(R.id.twitterSwitch);
		twitterSwitch.setChecked(shareTwitter);
		twitterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				shareTwitter = isChecked;
				saveSwitchSettings();
			}
		});
	}

	public boolean isShareEmail() {
		return shareEmail;
	}

	public void setShareEmail(boolean shareEmail) {
		this.shareEmail = shareEmail;
	}

	public boolean isShareFacebook() {
		return shareFacebook;
	}

	public void setShareFacebook(boolean shareFacebook) {
		this.shareFacebook = shareFacebook;
	}

	public boolean isShareTwitter() {
		return shareTwitter;
	}

	public void setShareTwitter(boolean shareTwitter) {
		this.shareTwitter = shareTwitter;
	}
}
