/*
 * Each row shows a FindResult's displayString next to a radio button. Row views are recycled, so
 * each getView detaches the radio listener, sets the checked state from selected, and reattaches a
 * listener bound to the row's own position.
 */
package com.zenvevia.amp.pbn.harvestreporting.verification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvevia.amp.pbn.lib.R;

import java.util.List;

/**
 * One row per person found, each with a radio button; checking one tells the listener its position.
 */
public class UsersAdapter extends ArrayAdapter<FindResult> {

	public interface OnNameSelectedListener {
		void onNameSelected(int position);
	}

	private OnNameSelectedListener listener;
	/**
	 * -1 means no row is chosen; the value changes only when a radio button is checked.
	 */
	private int selected = -1;

	public UsersAdapter(Context context, ListView listView, List<FindResult> results, OnNameSelectedListener listener) {
		super(context, R.layout.user_verification_row_layout, results);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.user_verification_row_layout, parent, false);
		((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).displayString);
		RadioButton radio = (RadioButton) convertView.findViewById(R.id.radioButton);
		// Without clearing the listener first, setChecked on a recycled view would fire the
		// previous row's listener and report the wrong position.
		radio.setOnCheckedChangeListener(null);
		radio.setChecked(position == selected);
		radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecks are ignored, so the listener hears only about new choices.
				if (isChecked) {
					selected = position;
					listener.onNameSelected(position);
				}
			}
		});
		return convertView;
	}
}
