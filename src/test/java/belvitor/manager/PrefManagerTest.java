/*
 * Checks that PrefManager.setPassword stores something under the PASSWORD key of its preferences
 * file, and that the stored text does not contain the plain password.
 */
package belvitor.manager;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {

    @Test
    public void aPasswordIsNotKeptInPlainText() {
        Context app = RuntimeEnvironment.getApplication();
        new PrefManager(app).setPassword("sesame-42");
        String kept = app.getSharedPreferences(PrefManager.SharedPreferencesSettings.NAME, Context.MODE_PRIVATE)
                .getString(PrefManager.SharedPreferencesNames.PASSWORD, "");
        // An empty value would also pass the next check, so this assertion makes a missing write
        // fail.
        assertFalse(kept.isEmpty());
        assertFalse(kept.contains("sesame-42"));
    }
}
