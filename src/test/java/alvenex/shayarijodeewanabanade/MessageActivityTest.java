/*
 * Builds MessageActivity with a category number in the category_name extra, as a tile would, then
 * checks the list rows and the intent that a tap sends to MainMessage.
 */
package alvenex.shayarijodeewanabanade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** MessageActivity opened as MainActivity's tile of that category opens it. */
    static MessageActivity openCategory(int category) {
        // The extra is all the activity needs; setup runs it from create through resume.
        return Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("category_name", category)).setup().get();
    }

    @Test
    public void listShowsTheCategoryAndATapOpensTheMessage() {
        MessageActivity activity = openCategory(7);

        assertEquals("Attitude_Shayari", ((TextView) activity.findViewById(R.id.header)).getText());
        ListView list = activity.findViewById(R.id.message_list);
        assertEquals(Config.Attitude_Shayari.length, list.getAdapter().getCount());
        for (int i = 0; i < Config.Attitude_Shayari.length; i++) {
            // getView with no recycled view inflates a fresh row, whose tv_liststatus holds the
            // entry.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_liststatus);
            assertEquals(Config.Attitude_Shayari[i], row.getText().toString());
        }

        shadowOf(list).performItemClick(2);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMessage.class.getName(), intent.getComponent().getClassName());
        // The tap sends the whole array, the position and the tapped text as three separate
        // extras.
        assertArrayEquals(Config.Attitude_Shayari, intent.getStringArrayExtra("string_array"));
        assertEquals(2, intent.getIntExtra("current_pos", -1));
        assertEquals(Config.Attitude_Shayari[2], intent.getStringExtra("Sms"));
    }
}
