/*
 * The constructor stores year, month and day under the keys "year", "month" and "day".
 * onCreateDialog reads them back and casts the current activity to the listener. Any host activity
 * must therefore implement OnDateSetListener, or creating the dialog throws a ClassCastException.
 */
package com.zenvevia.amp.pbn.fw;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows a DatePickerDialog for the given date; the chosen date goes to the activity's onDateSet.
 */
public class DatePickerFragment extends DialogFragment {

	// Android recreates the fragment with this constructor (e.g. after a rotation); the date
	// then comes back from the arguments.
	public DatePickerFragment() {
	}

	// month is date4j's 1-based month. The date goes into the arguments and the listener is the
	// hosting activity, so a recreated fragment reports to the new activity.
	public DatePickerFragment(DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
		Bundle args = new Bundle();
		args.putInt("year", year);
		args.putInt("month", month);
		args.putInt("day", day);
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments come from the four-argument constructor, and a missing key reads as 0. For
		// March, month 3 is stored and 2 is passed to the dialog.
		Bundle args = getArguments();
		// DatePickerDialog counts months from 0 (January) and onDateSet adds the 1 back.
		return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(),
				args.getInt("year"), args.getInt("month") - 1, args.getInt("day"));
	}
}
