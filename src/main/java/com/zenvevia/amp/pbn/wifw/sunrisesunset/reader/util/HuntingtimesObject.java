/*
 * Carries one parsed row as plain strings and date4j DateTime values, with a getter and a setter
 * for each field. Nothing here converts or checks a value, and each field reads null until its
 * setter runs.
 */
package com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util;

import hirondelle.date4j.DateTime;

/**
 * One row of the hunting times feed, filled by HuntingtimesHandler. A sunrise/sunset row has the
 * _Times fields (date "YYYY-MM-DD", times "HH:mm" in standard time); a DST row has one of the _DST
 * dates.
 */
public class HuntingtimesObject {

	private String date_Times;
	private String sr_Times;
	private String ss_Times;
	/**
	 * HuntingtimesHandler sets at least one of the two DST fields on a dst row and leaves both
	 * null on a sunrise/sunset row.
	 */
	private DateTime startDST_DST;
	private DateTime endDST_DST;

	public String getDate_Times() {
		return date_Times;
	}

	public void setDate_Times(String date_Times) {
		this.date_Times = date_Times;
	}

	public String getSr_Times() {
		return sr_Times;
	}

	public void setSr_Times(String sr_Times) {
		this.sr_Times = sr_Times;
	}

	public String getSs_Times() {
		return ss_Times;
	}

	public void setSs_Times(String ss_Times) {
		this.ss_Times = ss_Times;
	}

	public DateTime getStartDST_DST() {
		return startDST_DST;
	}

	public void setStartDST_DST(DateTime startDST_DST) {
		this.startDST_DST = startDST_DST;
	}

	public DateTime getEndDST_DST() {
		return endDST_DST;
	}

	public void setEndDST_DST(DateTime endDST_DST) {
		this.endDST_DST = endDST_DST;
	}
}
