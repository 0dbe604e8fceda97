/*
 * Builds its whole screen in onCreate: first an optional title, then a WebView that fills the
 * activity and loads the URL taken from the starting intent.
 */
package com.zenvevia.amp.lib.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at extra "Content" in a WebView, titled with extra "Name"; an extra "bookmark"
 * is the anchor to open.
 */
public class UrlActivity extends AppCompatActivity {

	public static final String EXTRA_NAME = "Name";
	public static final String EXTRA_CONTENT = "Content";
	public static final String EXTRA_BOOKMARK = "bookmark";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra(EXTRA_NAME);
		// Without a name extra, the activity keeps its default title.
		if (name != null) {
			setTitle(name);
		}
		WebView webView = new WebView(this);
		// Giving the WebView a plain WebViewClient keeps link taps inside this WebView instead of
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra(EXTRA_CONTENT);
		String bookmark = getIntent().getStringExtra(EXTRA_BOOKMARK);
		if (url != null) {
			// The bookmark becomes a URL fragment. For example, "guide.html" with bookmark "intro"
			// loads "guide.html#intro". With no URL the WebView stays blank and any bookmark is
			// ignored.
			webView.loadUrl(bookmark == null ? url : url + "#" + bookmark);
		}
	}
}
