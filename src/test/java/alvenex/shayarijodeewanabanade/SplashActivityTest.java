/*
 * Runs SplashActivity against a real HTTP server on a free local port. The http proxy properties
 * send the app's settings request to it, and the handler answers with the answer field and records
 * the method and URI in request. The response arrives off the test thread, so waitFor and settle
 * alternate real sleeps with idling the main looper until the result lands. Timed steps after that
 * use idleFor on the paused looper. Each test grants permissions itself.
 */
package alvenex.shayarijodeewanabanade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.R;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Granted up front, these let the splash fetch at once; the last test leaves them ungranted,
     * so the splash asks with code 333 instead.
     */
    static final String[] PERMISSIONS = {"android.permission.INTERNET",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Status 1 with the FB ids and a version is the answer the splash saves; anotherStatus shows
     * that status 0 leaves everything unset.
     */
    static final String SETTINGS = "{\"Status\":\"1\",\"FB\":{\"interstitial\":\"inter-id\",\"banner\":\"banner-id\","
            + "\"native\":\"native-id\"},\"VERSION\":{\"versionName\":\"2.5\"}}";

    HttpServer server;
    String answer = SETTINGS;
    /**
     * volatile because the server thread writes it and the test thread reads it; it is set only
     * after the body is sent, so null means no request has finished.
     */
    volatile String request;
    Context context = RuntimeEnvironment.getApplication();

    /** A settings server on this machine, reached as Utility.Shayri's host through the JVM's proxy setting. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Through a proxy the request line carries the absolute URL, so the URI here equals
            // Utility.Shayri in full.
            request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        });
        server.start();
        // These properties apply to http URLs, which is how a request meant for the settings host
        // lands here.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Static, so it would keep a version from an earlier test; the status 0 test relies on it
        // starting null.
        SplashActivity.getversion = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds, before giving up with false.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Gives a request under way the time to reach the server and its answer the main looper. */
    static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean settingsSaved() {
        // The interstitial id starts empty, so a non-empty one marks that the answer was saved.
        return !new Sharepref(context).getFbinterstitial().isEmpty();
    }

    @Test
    public void statusOneSavesTheSettingsAndOpensMainActivityThreeSecondsLater() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(waitFor(this::settingsSaved));
        assertEquals("POST " + Utility.Shayri, request);
        Sharepref sp = new Sharepref(context);
        assertEquals("inter-id", sp.getFbinterstitial());
        assertEquals("banner-id", sp.getFbbanner());
        assertEquals("native-id", sp.getFbnative());
        assertEquals("2.5", SplashActivity.getversion);
        // Just under three seconds of looper time starts nothing; the next 100 ms cross the three
        // second delay and MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anotherStatusLeavesTheSplashOpen() throws Exception {
        answer = "{\"Status\":\"0\"}";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(waitFor(() -> request != null));
        settle();
        // Five seconds of looper time, more than the three second delay, still start nothing
        // because status 0 schedules no move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertNull(SplashActivity.getversion);
    }

    @Test
    public void withNoNetworkTheToastShows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // With no active network the splash shows a toast and skips the request, so request stays
        // null.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertNull(request);
    }

    @Test
    public void permissionResultFetchesForRequest333AndElseShowsTheSnackbar() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without granted permissions, the splash asks for them with code 333 and sends nothing
        // until the result arrives.
        assertEquals(333, shadowOf(splash).getLastRequestedPermission().requestCode);
        settle();
        assertNull(request);

        // Code 333 with every result 0, which is PackageManager.PERMISSION_GRANTED, starts the
        // fetch.
        splash.onRequestPermissionsResult(333, PERMISSIONS, new int[]{0, 0, 0});
        assertTrue(waitFor(this::settingsSaved));

        // Any other request code shows the snackbar, even with every result granted.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        // R here is the design library's, whose snackbar ids find the text and the action.
        assertEquals("Permission must be need", ((TextView) splash.findViewById(R.id.snackbar_text)).getText().toString());
        splash.findViewById(R.id.snackbar_action).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The action opens this app's details page in the system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + context.getPackageName(), intent.getDataString());
    }
}
