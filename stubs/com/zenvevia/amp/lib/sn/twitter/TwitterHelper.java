/*
 * Stand-in for the Twitter client helper (sign-in and posting tweets), which cannot be had here.
 * It is never logged in unless a caller sets loggedIn, and a tweet goes nowhere.
 */
package com.zenvevia.amp.lib.sn.twitter;

import android.content.Context;
import android.util.Log;

public class TwitterHelper {

	public interface TweetDelegate {
		void handleTweetResult(boolean success);
	}

	private static TwitterHelper sharedHelper;

	public boolean loggedIn;

	public static synchronized TwitterHelper sharedHelper(Context context) {
		if (sharedHelper == null) {
			sharedHelper = new TwitterHelper();
		}
		return sharedHelper;
	}

	public void postTweetSync(String text) {
		Log.d("TwitterHelper", "tweet: " + text);
	}
}
