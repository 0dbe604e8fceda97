/*
 * Stand-in for the Facebook SDK helper (sign-in and posting to Facebook), which cannot be had
 * here. It connects to nothing; PbnFacebookHelper builds on it.
 */
package com.zenvevia.amp.lib.sn.facebook;

public class FacebookHelper {
}
