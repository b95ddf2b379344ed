/*
 * Drives MainActivity under Robolectric, first putting placement ids in Sharepref and a version in
 * SplashActivity.getversion as the splash would. It then checks the tiles, the update dialog and
 * the ads. Ad loads answer during setup, so the banner, native ad and interstitial outcomes can be
 * read right after it. An interstitial counts as shown when a log line under the tag Volley says
 * so.
 */
package alvenex.shayarijodeewanabanade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The placement ids as SplashActivity saves them after a fetch. */
    static void saveSettings() {
        // Robolectric gives each test fresh preferences, so a test that skips this call starts
        // with no ids.
        Sharepref sp = new Sharepref(RuntimeEnvironment.getApplication());
        sp.setFbinterstitial("inter-id");
        sp.setFbbanner("banner-id");
        sp.setFbnative("native-id");
    }

    static boolean interstitialShown() {
        // Only the message text under the tag Volley is matched, so a change of tag or wording in
        // MainActivity breaks every check built on this.
        return ShadowLog.getLogsForTag("Volley").stream().anyMatch(log -> log.msg.equals("Interstitial ad displayed."));
    }

    @Test
    public void tileOpensItsCategoryAndShowsTheInterstitial() {
        saveSettings();
        // With getversion at 1.0 no dialog comes up, while 1.1 in the next test brings one; the
        // field is static, so each test that depends on it sets it.
        SplashActivity.getversion = "1.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        // The one click both starts MessageActivity with category 4 and shows the interstitial
        // loaded from the saved id.
        main.findViewById(R.id.friendshipBtn).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("category_name", -1));
        assertTrue(interstitialShown());
    }

    @Test
    public void anotherVersionOffersTheUpdate() {
        SplashActivity.getversion = "1.1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is found by the appcompat alertTitle id because the dialog is the support
        // library's AlertDialog.
        assertEquals("Update Available", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        // Not cancelable: back and outside taps leave it open.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button click posted to the main looper, including the dismiss that is
        // checked at the end.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market scheme with the app's package opens its store page.
        assertEquals("market://details?id=alvenex.shayarijodeewanabanade", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedPlacementIdsBringTheAds() {
        saveSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup banner = main.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        // The height is 50 dp in pixels, rounded: at density 1.0 that is 50, at 2.0 it is 100.
        assertEquals(Math.round(50 * main.getResources().getDisplayMetrics().density), banner.getChildAt(0).getLayoutParams().height);
        // Exactly one view is added to the native container once its load answers.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("Advertiser", ((TextView) main.findViewById(R.id.native_ad_title)).getText());
        assertTrue(((ViewGroup) main.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void withNoPlacementIdsTheAdsStayAway() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With no id the banner stays as the container's first child but goes GONE, and the native
        // container stays empty.
        assertEquals(View.GONE, ((ViewGroup) main.findViewById(R.id.banner_container)).getChildAt(0).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.native_ad_container)).getChildCount());
        // With no interstitial loaded, a tile click must not log the displayed message.
        main.findViewById(R.id.loveBtn).performClick();
        assertFalse(interstitialShown());
    }
}
