/*
 * Opens MainMessage the way the app does, by tapping row 0 of category 3 in MessageActivity and
 * passing on the captured intent, then checks paging and sharing. prev and next move one entry
 * and, at either end, show a toast instead of moving. After some moves a Loading dialog appears,
 * and two seconds of looper time later it closes and the interstitial shows.
 */
package alvenex.shayarijodeewanabanade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMessageTest {

    /** MainMessage opened, as the app opens it, from the first row of the birthday list. */
    static MainMessage openFirstBirthdayMessage() {
        MessageActivity list = MessageActivityTest.openCategory(3);
        // Row 0 of the birthday list sends current position 0, so the page starts on the first
        // entry.
        shadowOf((ListView) list.findViewById(R.id.message_list)).performItemClick(0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Building from the intent that MessageActivity started keeps the extras exactly as the
        // app sends them.
        return Robolectric.buildActivity(MainMessage.class, intent).setup().get();
    }

    static String shown(MainMessage activity) {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void nextAndPrevStepThroughTheMessages() {
        // Saved ids let the interstitial load, so its display can be checked after the loading
        // dialog closes.
        MainActivityTest.saveSettings();
        MainMessage activity = openFirstBirthdayMessage();
        assertEquals("Birthday Shayari", ((TextView) activity.findViewById(R.id.header)).getText());
        assertEquals(Config.Birthday_Shayari[0], shown(activity));

        // prev at index 0 shows a toast and stays put.
        activity.findViewById(R.id.prev).performClick();
        assertEquals("Please See Next Message", ShadowToast.getTextOfLatestToast());
        assertEquals(Config.Birthday_Shayari[0], shown(activity));

        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.prev).performClick();
        // next, next, prev moves through 0, 1, 2 and back to 1; by then the Loading dialog is up.
        assertEquals(Config.Birthday_Shayari[1], shown(activity));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getTitle());

        // Two seconds of paused looper time run the delayed close and the interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(loading.isShowing());
        assertTrue(MainActivityTest.interstitialShown());

        // Starting from index 1, the length minus one clicks reach the last entry; with four
        // entries the three clicks go to 2, then 3, then toast at 3.
        for (int i = 1; i < Config.Birthday_Shayari.length; i++) {
            activity.findViewById(R.id.next).performClick();
        }
        assertEquals(Config.Birthday_Shayari[Config.Birthday_Shayari.length - 1], shown(activity));
        activity.findViewById(R.id.next).performClick();
        assertEquals("Please See Previous Message", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheShownMessageWithTheStoreLink() {
        MainMessage activity = openFirstBirthdayMessage();
        // Moving to index 1 shows that sharing sends the shown entry, not the tapped one.
        activity.findViewById(R.id.next).performClick();

        activity.findViewById(R.id.iv_Share_More).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Shayaro Ki Shayari", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The entry, a blank line, then the app's Play Store link.
        assertEquals(Config.Birthday_Shayari[1] + "\n\nhttps://play.google.com/store/apps/details?id=alvenex.shayarijodeewanabanade",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
