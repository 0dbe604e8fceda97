/*
 * Stand-in for the Facebook SDK helper (sign-in and posting to Facebook), which cannot be had
 * here. It connects to nothing; PbnFacebookHelper builds on it. A post reaches no one: postLink
 * posts nothing and tells its listener null (not posted).
 */
package com.zenvevia.amp.lib.sn.facebook;

public class FacebookHelper {

	public void postLink(String message, String link, FacebookPostListener listener) {
		listener.finishedFacebookRequest(null);
	}
}
