/*
 * Shows the result of a harvest submission from Intent extras and offers three next steps.
 * onCreate reads "success" and "game", then builds either a confirmation line with bold code and
 * date or an orange pending notice, wires the buttons, and sets up the sponsor bar and ad through
 * the base class. Starting a new report finishes this screen, while the records and profile
 * buttons leave it on the back stack.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.pbn.lib.R;

public class DataConfirmationActivity extends HarvestReportingBaseClass {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_confirmation);

		// A missing "success" extra counts as success, so in that case the confirmation code and
		// harvest date are read from the extras below.
		boolean success = getIntent().getBooleanExtra("success", true);
		String game = getIntent().getStringExtra("game");
		String genderAge = getIntent().getStringExtra("genderAge");

		getSupportActionBar().setTitle("Data Confirmation");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView thanks = (TextView)this.findViewById(R.id.thanks);
		// The null-or-empty check runs first, so a missing game keeps the layout's own thanks
		// text, and the comparison ignores case, so "turkey" also switches it.
		if(!Utils.isNullOrEmpty(game) && game.equalsIgnoreCase("TURKEY")){
			thanks.setText("Thank you for submitting your 2017-2018 Season Turkey Data");
		}

		String confirmationCode = "";
		String harvestDate = "";

		if(success){
			confirmationCode = getIntent().getStringExtra("confirmationCode");
			harvestDate = getIntent().getStringExtra("harvestDate");
		}

		TextView confirmation = (TextView)this.findViewById(R.id.confirmation);

		String confirmationString;

		if(success) {
			confirmationString = "Your Harvest Confirmation code is " + confirmationCode + " harvested on " + harvestDate;

			Spannable spannable = new SpannableString(confirmationString);
			// Each bold span runs from the first index of its text to that index plus its length,
			// end exclusive; with code "ABC123" the fixed prefix is 34 characters, so the span
			// covers 34 to 40.
			spannable.setSpan (new StyleSpan(Typeface.BOLD), confirmationString.indexOf(confirmationCode), confirmationString.indexOf(confirmationCode)+confirmationCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan (new StyleSpan(Typeface.BOLD), confirmationString.indexOf(harvestDate), confirmationString.indexOf(harvestDate)+harvestDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			confirmation.setText(spannable);
		} else {
			confirmationString = "Your Harvest Record has been recorded and will remain pending until a connection is reestablished.";
			confirmation.setTextColor(getResources().getColor(R.color.harvest_report_text_orange));
			confirmation.setText(confirmationString);

		}

		Button yes = (Button)this.findViewById(R.id.yes);
		yes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				startHarvestReport();
			}
		});

		Button profile = (Button)this.findViewById(R.id.profile);
		profile.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				getProfile();
			}
		});

		Button records = (Button)this.findViewById(R.id.record);
		records.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				getRecords();
			}
		});

		setupAds();

	}

	private void getRecords(){
		Intent intent = new Intent(this, RecordActivity.class);
		startActivity(intent);
	}

	private void getProfile(){
		Intent intent = new Intent(this, ProfileActivity.class);
		startActivity(intent);
	}

	private void startHarvestReport(){
		Intent intent = new Intent(this, HarvestReport.class);
		startActivity(intent);
		// finish() takes this confirmation off the back stack, so Back from the new report does
		// not return to it.
		finish();
	}

	private void setupAds(){
		// A missing "Id" extra gives 0, which is what the base class sponsor bar check then
		// receives.
		int itemId = getIntent().getIntExtra("Id", 0);

		LinearLayout ll_adview = (LinearLayout)findViewById(R.id.ll_adview);
		ImageButton sponsorBar = (ImageButton)findViewById(R.id.sponsor_bar);
		String adUnitId = LibraryApplication.getAppDomainSetting("headeradunitid");

		checkSponsorBarAndShow(sponsorBar, this, itemId);

		getAd(ll_adview, adUnitId);
	}

}
