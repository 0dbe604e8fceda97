/*
 * Sends an SOS alert carrying the sender's name, a message and the device's last known position,
 * either as multipart SMS to text contacts or as a JSON POST to an email web service. Each send
 * path reads the position through getLastLocation and stores in a static flag whether it was
 * usable, for hadValidLocations to read later. SMS text is built by compileMessage and cut into
 * parts of at most 150 characters by arrangeMessagePieces.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.text.format.Time;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.pbn.di.HasPbnApplicationComponent;
import com.zenvevia.amp.pbn.lib.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GpsSharingService
{

	/**
	 * Set by sendTextMessages and invokeEmailWebservice and read by hadValidLocations; being
	 * static, these flags are shared by all instances and stay false until a send runs.
	 */
	private static boolean				haveTextLocation;
	private static boolean				haveEmailLocation;
	private static final String			TAG							= "GpsSharingService";
	private static final String			EMAIL_URL					= "EmailService.svc/sendemail/alert";
	private static int					MAXIMUM_MESSAGE_SIZE		= 150;

	@Inject
	protected HostProvider				hostProvider;

	@Inject
	protected AmpLocationManager		locationManager;

	/**
	 * Injects its own fields, so LibraryApplication.context must implement
	 * HasPbnApplicationComponent or the cast throws.
	 */
	@Inject
	public GpsSharingService()
	{
		((HasPbnApplicationComponent) LibraryApplication.context).getPbnComponent().inject(this);
	}

	/**
	 * Tries GPS first, then the network provider when GPS gives null or exactly 0,0. The network
	 * result is returned unchecked, so callers still test for null and 0,0.
	 */
	private Location getLastLocation(Activity activity)
	{
		Location loc = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER, activity);
		if ((loc == null) || ((loc.getLatitude() == 0) && (loc.getLongitude() == 0)))
		{
			loc = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER, activity);
		}
		return loc;
	}

	/**
	 * Returns true unless an exception escapes. Only contacts flagged both SOS and shared-with get
	 * a message, and each must be a ShareTextService.ShareText or the cast throws. The same spi
	 * and dpi lists go to every recipient.
	 */
	public boolean sendTextMessages(Activity activity, String user_message,
			List<ShareEmailService.ShareObject> textContacts, ArrayList<PendingIntent> spi,
			ArrayList<PendingIntent> dpi)
	{
		// attempt to fetch the location
		Location loc = getLastLocation(activity);
		if (loc == null || (loc.getLatitude() == 0 && loc.getLongitude() == 0))
			haveTextLocation = false;
		else
		{
			haveTextLocation = true;
		}
		String fromName = ShareEmailService.getDisplayName(activity, true);
		Log.d(TAG, "name:[" + fromName + "] message:[" + user_message + "]");

		for (ShareEmailService.ShareObject shareObj : textContacts)
		{
			if (shareObj.isSos() && shareObj.isShareWith())
			{
				ShareTextService.ShareText shareText = ((ShareTextService.ShareText) shareObj);

				String number = shareText.getPhoneNumber();

				sendSMS(number, compileMessage(activity, fromName, user_message, loc), spi, dpi);
			}
		}
		return true;
	}

	private static void sendSMS(String phoneNumber, ArrayList<String> message, ArrayList<PendingIntent> spi,
			ArrayList<PendingIntent> dpi)
	{
		SmsManager sms = SmsManager.getDefault();
		// A null service centre address makes SmsManager use the default one.
		sms.sendMultipartTextMessage(phoneNumber, null, message, spi, dpi);

	}

	/**
	 * Returns the service's Success flag. Contacts are filtered as in sendTextMessages and must be
	 * ShareEmail or the cast throws.
	 */
	public boolean invokeEmailWebservice(Activity activity, String message,
			List<ShareEmailService.ShareObject> emailContacts)
	{
		// attempt to fetch the location
		Location loc = getLastLocation(activity);
		if (loc == null || (loc.getLatitude() == 0 && loc.getLongitude() == 0))
			haveEmailLocation = false;
		else
		{
			haveEmailLocation = true;
		}

		// With no location these stay 0, so the service gets latitude and longitude 0 both for a
		// missing fix and for a fix at 0,0.
		double alt = 0;
		double lat = 0;
		double lon = 0;
		if (loc != null)
		{
			alt = loc.getAltitude();
			lat = loc.getLatitude();
			lon = loc.getLongitude();
		}

		String fromName = ShareEmailService.getDisplayName(activity, true);
		Log.d(TAG, "name:[" + fromName + "] message:[" + message + "]");
		List<String> emails = new ArrayList<String>();
		for (ShareEmailService.ShareObject shareObj : emailContacts)
		{
			if (shareObj.isSos() && shareObj.isShareWith())
			{
				emails.add(((ShareEmailService.ShareEmail) shareObj).getAddress());
			}
		}

		return sendEmail(message, alt, lat, lon, fromName, activity.getApplicationContext(), emails);
	}

	/**
	 * Coordinates get at most four decimals and no trailing zeros, so 51.507351 becomes "51.5074"
	 * and 10.5 stays "10.5". With no usable location, the link and coordinate pieces are replaced
	 * by " Unknown".
	 */
	public static ArrayList<String> compileMessage(Context ctx, String fromName, String userMessage, Location loc)
	{

		DecimalFormat df = new DecimalFormat("#.####");
		String latString = "";
		String lonString = "";
		boolean badLoc = false;
		if (loc != null && (loc.getLongitude() != 0 || loc.getLatitude() != 0))
		{
			latString = df.format(loc.getLatitude());
			lonString = df.format(loc.getLongitude());
		}
		else
		{
			badLoc = true;
		}

		List<String> piecesToSend = new ArrayList<String>();
		piecesToSend.add(String.format(ctx.getString(R.string.sos_text_title), fromName));
		piecesToSend.add(" \nAlert MSG: " + userMessage);
		piecesToSend.add("\nLocation:");
		if (badLoc)
		{
			piecesToSend.add(" Unknown");
		}
		else
		{
			piecesToSend.add(" http://maps.google.com/?q=" + latString + "," + lonString);

			piecesToSend.add("\nLatitude:" + latString);
			piecesToSend.add(" Longitude:" + lonString);
		}
		piecesToSend.add("\nPlease contact the user directly to confirm ALERT.");
		return arrangeMessagePieces(piecesToSend);
	}

	/**
	 * True when neither check is requested, otherwise true only if every requested flag is set;
	 * both requested with only a text location gives false.
	 */
	public static boolean hadValidLocations(boolean checkEmail, boolean checkText)
	{
		boolean valid = true;
		if (checkEmail)
		{
			if (valid && GpsSharingService.haveEmailLocation)
			{
				valid = true;
			}
			else
			{
				valid = false;
			}
		}
		if (checkText)
		{
			if (valid && GpsSharingService.haveTextLocation)
			{
				valid = true;
			}
			else
			{
				valid = false;
			}
		}

		return valid;
	}

	/**
	 * Packs pieces in order into messages of at most MAXIMUM_MESSAGE_SIZE characters, so pieces of
	 * 100 and 80 give two messages, since 180 exceeds 150. The loop stops after the first empty
	 * piece. It inserts into the given list, so callers pass a fresh one.
	 */
	private static ArrayList<String> arrangeMessagePieces(List<String> piecesToSend)
	{

		int posInPieces = 0;
		ArrayList<String> messageList = new ArrayList<String>();
		String currMessage = "";
		String nextPiece = " ";
		while (posInPieces < piecesToSend.size() && nextPiece.length() > 0)
		{
			nextPiece = piecesToSend.get(posInPieces);
			int newLength = currMessage.length() + nextPiece.length();
			if (newLength <= MAXIMUM_MESSAGE_SIZE)
			{
				currMessage = currMessage + nextPiece;
				posInPieces++;
			}
			else
			{
				// Flushing does not advance posInPieces, so the same piece is tried again on the
				// next pass against an empty message.
				if (currMessage.length() > 0) messageList.add(currMessage);
				Log.d(TAG, "adding1:" + currMessage);
				currMessage = "";
			}
			// split a piece that is too long for a single message
			if (currMessage.length() == 0 && nextPiece.length() > MAXIMUM_MESSAGE_SIZE)
			{
				// A 200-character piece sends its first 150 characters now; the other 50 are
				// inserted right after it and posInPieces moves onto them, so they are packed as
				// their own piece. This also runs in the same pass that flushed.
				String first = nextPiece.substring(0, MAXIMUM_MESSAGE_SIZE);
				messageList.add(first);
				Log.d(TAG, "adding2:" + first);
				currMessage = "";
				piecesToSend.add(posInPieces + 1, nextPiece.substring(MAXIMUM_MESSAGE_SIZE));
				posInPieces++;
			}

		}
		// add any remaining content
		if (currMessage.length() > 0)
		{
			messageList.add(currMessage);
			Log.d(TAG, "adding3:" + currMessage);
		}
		return messageList;
	}

	/**
	 * On a JSONException the request is still sent with the fields set so far. EMAIL_URL is
	 * appended to the data service URL with no separator added. Returns false when the reply is
	 * null or lacks a readable Success.
	 */
	public boolean sendEmail(String notes, double alt, double lat, double lon, String fromName, Context ctx, List<String> emailStrings)
	{
		boolean result = false;

		JSONObject request = new JSONObject();
		try
		{
			request.put("AppDomainId", AppDomain.getAppDomainID());
			request.put("ToEmailList", new JSONArray(emailStrings));
			request.put("DisplayName", fromName);
			request.put("Date", getDateField());
			request.put("Notes", notes);
			request.put("Latitude", lat);
			request.put("Longitude", lon);
			request.put("Altitude", alt);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		final String url = this.hostProvider.getDataServiceUrl() + EMAIL_URL;
		Log.d(TAG, "url:" + url);
		Log.d(TAG, "sending " + request.toString());
		HttpAmpService connection = new HttpAmpService(url);
		JSONObject response = connection.getJsonForPost(request.toString());
		if (response != null)
		{
			Log.d(TAG, "response is " + response.toString());
			try
			{
				result = response.getBoolean("Success");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			Log.d(TAG, "response is null.");
		}
		return result;
	}

	/**
	 * "/Date(millis+offset)/" form. The offset is the raw offset in hours and minutes, without
	 * daylight saving, e.g. one hour ahead gives "+0100" and five and a half "+0530". For UTC no
	 * sign is written.
	 */
	private static String getDateField()
	{
		String timezone = Time.getCurrentTimezone();
		int minutes = TimeZone.getTimeZone(timezone).getRawOffset() / 1000 / 60;
		// Division and remainder keep the sign, so −330 minutes gives -5 * 100 - 30 = -530,
		// written "-0530".
		int offset = minutes / 60 * 100 + minutes % 60;
		DecimalFormat nf = new DecimalFormat("0000");
		String gmtOffset = (offset > 0 ? "+" : (offset < 0 ? "-" : "")) + nf.format(Math.abs(offset));
		return "/Date(" + System.currentTimeMillis() + gmtOffset + ")/";
	}

}
