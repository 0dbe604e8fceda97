/*
 * The base class's onCreate runs first, so the activity component and the database helper exist
 * before the WebView replaces the layout.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the help page at extra "url".
 */
public class HelpActivity extends HarvestReportingBaseClass {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
