/*
 * ShareText reuses ShareObject's sos and shareWith flags and holds a phone number where ShareEmail
 * holds an address.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

/**
 * Text-message sharing: its contacts are phone numbers.
 */
public class ShareTextService {

	public static class ShareText extends ShareEmailService.ShareObject {
		private String phoneNumber;

		public ShareText(String phoneNumber, boolean sos, boolean shareWith) {
			super(sos, shareWith);
			this.phoneNumber = phoneNumber;
		}

		public String getPhoneNumber() {
			return phoneNumber;
		}
	}
}
