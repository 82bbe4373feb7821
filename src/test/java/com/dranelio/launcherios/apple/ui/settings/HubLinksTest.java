/*
 * Checks the intents MainActivity starts from its hub rows: share, feedback mail, more apps,
 * privacy policy and Make Default Launcher. setUp waits until a row that only the server supplies
 * has loaded, so the list is final. Each test then clicks one row and reads the next started
 * activity from the Robolectric shadow.
 */
package com.dranelio.launcherios.apple.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.ui.main.MainActivity;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubNet;

/** Share, feedback mail, more apps, policy link, Make default launcher. */
@RunWith(RobolectricTestRunner.class)
public class HubLinksTest {
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        StubNet.base();
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        Views.idleUntil(() -> Views.text(root, "Islamic Hub") != null);
    }

    /**
     * Clicks, idles 50 ms, and returns the next started intent, or null when the click started
     * nothing.
     */
    private Intent click(View row) {
        row.performClick();
        Views.idle(50);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareSendsTheStoreLink() {
        // The share row is looked up by R.string.how_to_use used as a view id, so the rows must
        // carry their title's string resource as id; the shared text must hold the store link for
        // this app's package.
        Intent i = click(root.findViewById(R.string.how_to_use));
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
    }

    @Test
    public void feedbackOpensAMailToSupport() {
        Intent i = click(Views.clickable(root, "Feedback"));
        // The mail is wrapped in a chooser, so the real send intent is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent mail = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The first recipient must equal the mail_des string, and the subject must start with the
        // feedback prefix.
        assertEquals(activity.getString(R.string.mail_des), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback for "));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent i = click(root.findViewById(R.string.download_other_app));
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The data string is the failure message, so a wrong URI is shown as it was sent.
        assertTrue(i.getDataString(), i.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void policyOpensThePolicyPage() {
        Intent i = click(root.findViewById(R.string.policy));
        // The policy row opens exactly this page as its data URI.
        assertEquals("https://policy.example/privacy_policy.html", i.getDataString());
    }

    @Test
    public void makeDefaultOpensTheHomeSettings() {
        Intent i = click(Views.clickable(root, "Make Default Launcher"));
        assertEquals(Settings.ACTION_HOME_SETTINGS, i.getAction());
    }
}
