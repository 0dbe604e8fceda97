/*
 * Exercises the whole app under Robolectric against a stub HTTP server that is started once for
 * the class. One test checks the application object, the scoping of its dependency graph, the
 * shipped settings, the install id persisted in SharedPreferences, and that a launcher screen
 * comes up. The HTTP test reads status codes, server messages and null results from
 * HttpAmpService. The last test replaces the shadow network with a disconnected one and reads the
 * alert that refuses the operation. All three share the one Robolectric application and the
 * server's request log.
 */
package com.zenvevia.amp.pbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.zenvevia.amp.pbn.di.PbnApplicationComponent;
import com.zenvevia.amp.pbn.harvestreporting.ReportHarvestingActivity;
import com.zenvevia.amp.pbn_wyoming.AMPApplication;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.StubServer;

/**
 * The application the manifest names starts, builds its graph and reads its shipped settings,
 * and a launcher screen comes up on it; then the HTTP and connection rules the app rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Runs once before any test in the class, so every request here reaches the same stub server
	 * and lands in its shared log.
	 */
	@BeforeClass
	public static void startServer() throws IOException {
		StubServer.start(StubServer.DEFAULT_PORT);
	}

	@Test
	public void manifestApplicationBuildsItsGraphAndALauncherScreenStarts() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AMPApplication);
		// The static LibraryApplication.context must be the manifest's application object itself,
		// not some other Context.
		assertSame(app, LibraryApplication.context);

		PbnApplicationComponent graph = ((AMPApplication) app).getPbnComponent();
		assertNotNull(graph);
		// PbnModule's implementations are what the graph hands out, one of each.
		assertTrue(graph.serviceManager() instanceof PbnServiceManager);
		// Two calls return the same object, so the graph keeps one service manager rather than
		// building a new one per call.
		assertSame(graph.serviceManager(), graph.serviceManager());
		assertTrue(graph.navigationManager() instanceof PbnNavigationManagerImpl);
		assertTrue(graph.ampLocationManager() instanceof PbnLocationManager);
		assertSame(graph.pbnLocationManager(), graph.pbnLocationManager());

		// the shipped settings file, and null for a key it lacks
		assertEquals("http://127.0.0.1:18089/", new HostProvider().getDataServiceUrl());
		assertNull(LibraryApplication.getAppDomainSetting("noSuchSetting"));

		// this install's id is made once and kept
		String guid = PBNApplication.getPrxGuid();
		// 36 is the length of a UUID in text form, 32 hex digits plus 4 hyphens, but only the
		// length is checked.
		assertEquals(36, guid.length());
		assertEquals(guid, PBNApplication.getPrxGuid());
		// The private PbnApplication preferences file holds the same id under prxGuid.
		assertEquals(guid, app.getSharedPreferences("PbnApplication", Context.MODE_PRIVATE).getString("prxGuid", null));

		// setup() drives create, start and resume, and the launcher must still be live afterward
		// rather than finishing itself.
		ReportHarvestingActivity launcher = Robolectric.buildActivity(ReportHarvestingActivity.class).setup().get();
		assertNotNull(launcher.getComponent());
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void httpServiceReportsStatusAndServerMessageAndGivesNullOnFailure() throws IOException {
		// The register URL is the ocn_host string resource with register/ appended, so the base
		// must end in a slash.
		String ocnHost = RuntimeEnvironment.getApplication().getString(com.zenvevia.amp.pbn.lib.R.string.ocn_host);
		HttpAmpService register = new HttpAmpService(ocnHost + "register/");
		// An empty email draws a 400 from the stub, and getErrorMessage then gives the text the
		// server sent back.
		register.sendRequestOnly("{\"email\":\"\"}", "application/json");
		assertEquals(400, register.getResponseStatus());
		assertEquals("An e-mail address is required.", register.getErrorMessage());

		// an unknown path is a 404: no JSON for the caller
		assertNull(new HttpAmpService("http://127.0.0.1:18089/no/such/service").getJsonForPost("{}"));
		// The stub logs every path it receives, so a count of exactly one shows a single attempt
		// for this call.
		assertEquals(1, StubServer.requests("/no/such/service").size());
		// nothing listens on port 1: no text, and no exception for the caller
		assertNull(new HttpAmpService("http://127.0.0.1:1/").getString());
	}

	@Test
	public void offlineTheOperationIsRefusedWithAnAlert() {
		Application app = RuntimeEnvironment.getApplication();
		// Checked before the change, so the false result below can come only from the network
		// swap.
		assertTrue(ConnectionModeService.isConnectedMode());
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network stays present but is in the DISCONNECTED state, so isConnectedMode
		// must look at the state and not just at whether a network exists.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

		assertFalse(ConnectionModeService.isConnectedMode());
		UrlActivity screen = Robolectric.buildActivity(UrlActivity.class).setup().get();
		// The operation name passed here is the opening word of the alert text checked below.
		assertFalse(ConnectionModeService.isOperationAllowedAndShowAlert(screen, "Sharing"));
		// Draining the main looper lets any posted work that shows the alert run before the latest
		// dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Sharing requires a network connection.", shadowOf(alert).getMessage().toString());
	}
}
