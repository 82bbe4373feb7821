/*
 * Drives the hub's settings overlays in MainActivity for Hidden Apps, Change label, App Library
 * and Change Icon, against two apps installed through TestApps. setUp grants storage permissions,
 * stores a size with MyShare and runs LoadApps until MyApp holds both apps. Only then does it
 * build the activity, because the overlays list the apps MyApp already holds. Each test opens an
 * overlay through its row, acts on one app's row, and reads the newest setting_change broadcast.
 * It checks the data_id_notification code, the package and the value the home screen is told.
 */
package com.dranelio.launcherios.apple.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dranelio.launcherios.apple.ui.custom.LayoutIconChange;
import com.dranelio.launcherios.apple.ui.custom.ViewItemPick;

import java.io.File;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.ui.custom.ViewItemLibrary;

import com.dranelio.launcherios.apple.rm.MyApp;
import com.dranelio.launcherios.apple.testutil.TestApps;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.ui.custom.LayoutAppHide;
import com.dranelio.launcherios.apple.ui.custom.LayoutChangeLabel;
import com.dranelio.launcherios.apple.ui.main.MainActivity;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import testsupport.StubNet;

/** Hide apps, Change label, App Library on the apps the home screen loaded; each broadcasts setting_change. */
@RunWith(RobolectricTestRunner.class)
public class HubAppSettingsTest {
    /**
     * The tests match broadcasts by exact action, so this must equal the action the settings code
     * sends.
     */
    private static final String CHANGE = "com.helping.mualim.saltana.oman.alaktarooni.setting_change";
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        StubNet.base();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyShare.putSize(ctx, new int[]{320, 470, 24});
        TestApps.install("com.test.notes", "Notes");
        TestApps.install("com.test.maps", "Maps");
        // the home screen's loader fills MyApp's list, which the hub's overlays read
        LoadApps.readAllApps(null, ctx, (apps, others) -> { });
        // The empty callback passed to readAllApps is not relied on; the test polls MyApp until
        // exactly the two installed apps are listed.
        Views.idleUntil(() -> ((MyApp) RuntimeEnvironment.getApplication()).getArrApp().size() == 2);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    /**
     * Clicks the row with the given text and waits until at least two views of the overlay's row
     * type exist, one per installed app. It returns them in view-tree order, so index 0 is Maps
     * and index 1 is Notes when sorted by label.
     */
    private <T extends View> List<T> open(String row, Class<T> type) {
        Views.clickable(root, row).performClick();
        Views.idleUntil(() -> Views.all(root, type).size() >= 2);
        return Views.all(root, type);
    }

    /**
     * Scans recorded broadcasts from newest to oldest so earlier setting_change intents are
     * ignored; it fails the test rather than returning null when none was sent.
     */
    private static Intent lastChange() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (CHANGE.equals(sent.get(i).getAction())) return sent.get(i);
        }
        throw new AssertionError("no setting_change broadcast");
    }

    @Test
    public void hideAppStoresItAndTellsTheHomeScreen() {
        List<LayoutAppHide> rows = open("Hidden Apps", LayoutAppHide.class);
        // sorted by label: Maps, Notes; tap the hide button of Maps
        rows.get(0).findViewById(123).performClick();
        Views.idle(50);
        // Exactly one app is stored as hidden, and it is Maps, the row that was tapped.
        assertEquals(1, MyShare.getArrHideApp(activity).size());
        assertEquals("com.test.maps", MyShare.getArrHideApp(activity).get(0).pkg);
        Intent sent = lastChange();
        // Hiding is reported with code 0 and false in data_show_app; the default of true in
        // getBooleanExtra makes a missing extra fail.
        assertEquals(0, sent.getIntExtra("data_id_notification", -1));
        assertEquals("com.test.maps", sent.getStringExtra("data_pkg"));
        assertEquals(false, sent.getBooleanExtra("data_show_app", true));
    }

    @Test
    public void changeLabelRenamesTheRowAndTellsTheHomeScreen() {
        List<LayoutChangeLabel> rows = open("Change label", LayoutChangeLabel.class);
        // Index 1 is the Notes row; clicking it is expected to open a dialog, read back through
        // ShadowDialog.
        rows.get(1).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // The dialog's first EditText takes the new label.
        EditText edt = Views.all(d.getWindow().getDecorView(), EditText.class).get(0);
        edt.setText("My Notes");
        // Clicking the dialog child with id 123 is what triggers the rename and the broadcast
        // checked below.
        d.getWindow().getDecorView().findViewById(123).performClick();
        Views.idle(400);
        Intent sent = lastChange();
        // A label change uses code 1 and sends the new label as a string in data_show_app, and
        // after idling the overlay row shows it.
        assertEquals(1, sent.getIntExtra("data_id_notification", -1));
        assertEquals("com.test.notes", sent.getStringExtra("data_pkg"));
        assertEquals("My Notes", sent.getStringExtra("data_show_app"));
        assertNotNull(Views.text(root, "My Notes"));
    }

    @Test
    public void libraryCategoryChangesAndTellsTheHomeScreen() {
        List<ViewItemLibrary> rows = open("App Library", ViewItemLibrary.class);
        // Clicks every clickable descendant of the Notes row except the row itself; one of them is
        // expected to open the category dialog.
        for (View v : Views.all(rows.get(1), View.class)) {
            if (v != rows.get(1) && v.hasOnClickListeners()) v.performClick();
        }
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        String game = activity.getString(R.string.game);
        View dialogRoot = d.getWindow().getDecorView();
        // Selects the radio button whose text equals the game string resource, then confirms with
        // the Done button.
        for (RadioButton rb : Views.all(dialogRoot, RadioButton.class)) {
            if (rb.getText().toString().equals(game)) rb.performClick();
        }
        Views.clickable(dialogRoot, activity.getString(R.string.done)).performClick();
        Views.idle(400);
        Intent sent = lastChange();
        assertEquals(3, sent.getIntExtra("data_id_notification", -1));
        assertEquals("com.test.notes", sent.getStringExtra("data_pkg"));
        // Category changes use code 3 and send the category as an int; the -5 default makes a
        // missing extra fail.
        assertEquals(ApplicationInfo.CATEGORY_GAME, sent.getIntExtra("data_show_app", -5));
    }

    @Test
    public void changeIconToABundledOneThenReset() {
        List<LayoutIconChange> rows = open("Change Icon", LayoutIconChange.class);
        // The child with id 123 of the Notes row opens the icon picker, whose items appear
        // asynchronously, hence the wait for more than three.
        rows.get(1).findViewById(123).performClick();
        Views.idleUntil(() -> Views.all(root, ViewItemPick.class).size() > 3);
        Views.all(root, ViewItemPick.class).get(2).performClick(); // the first bundled drawable (1, 2: clock, calendar)
        // The broadcast count is taken before waiting so idleUntil ends only on a new broadcast,
        // not on one sent earlier.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        Views.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > before);
        Intent sent = lastChange();
        assertEquals(2, sent.getIntExtra("data_id_notification", -1));
        assertEquals("com.test.notes", sent.getStringExtra("data_pkg"));
        // An icon change uses code 2 and sends in data_show_app the path of a file that must
        // exist.
        assertTrue(new File(sent.getStringExtra("data_show_app")).isFile());

        Views.idle(300);
        rows = Views.all(root, LayoutIconChange.class); // the changed row was bound anew
        // Clicking the child with id 125 on the rebound Notes row is expected to undo the change.
        rows.get(1).findViewById(125).performClick();
        int after = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        Views.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > after);
        Intent reset = lastChange();
        assertEquals(2, reset.getIntExtra("data_id_notification", -1));
        // The undo is sent with code 2 and data_icon_change 0, and the file saved by the change
        // must be deleted.
        assertEquals(0, reset.getIntExtra("data_icon_change", -1));
        assertFalse(new File(sent.getStringExtra("data_show_app")).exists());
    }
}
