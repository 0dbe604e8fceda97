/*
 * Stand-in for the Facebook SDK helper's post callback: told the server's response to a post
 * (null when the post failed).
 */
package com.zenvevia.amp.lib.sn.facebook;

public interface FacebookPostListener {
	void finishedFacebookRequest(String response);
}
