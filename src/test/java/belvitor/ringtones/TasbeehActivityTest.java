/*
 * Checks the tasbeeh counter: three clicks on the counter button must leave its text view showing
 * "3". This means each click adds exactly one, starting from zero.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dashboard "tasbeeh" -> each tap on the counter counts one. */
@RunWith(RobolectricTestRunner.class)
public class TasbeehActivityTest {

    @Test
    public void tapsCount() {
        TasbeehActivity activity = Robolectric.buildActivity(TasbeehActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_counter).performClick();
        }
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_counter)).getText().toString());
    }
}
