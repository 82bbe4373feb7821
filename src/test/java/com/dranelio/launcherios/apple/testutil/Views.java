package com.dranelio.launcherios.apple.testutil;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: find views in a tree, wait on the main looper, read the sent broadcasts. */
public final class Views {
    private Views() {
    }

    /**
     * Collects every view of the given type under v, v included, in depth-first pre-order.
     * Callers' get(0) and get(1) depend on this order.
     */
    public static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(v, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The first TextView showing exactly text. */
    public static TextView text(View root, String text) {
        // Uses contentEquals, so styled or spanned text matches by its characters. The result is
        // null when no TextView shows the text.
        for (TextView tv : all(root, TextView.class)) {
            if (text.contentEquals(tv.getText())) return tv;
        }
        return null;
    }

    /** The clickable view (the text view itself or an ancestor) that holds the text. */
    public static View clickable(View root, String text) {
        // The result is null when the text is absent or no ancestor has a click listener. The
        // climb stops at a parent that is not a View.
        View v = text(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** A finger held on the middle of v until the long-press menu opens, then a tap on its row item. */
    public static void longPressMenu(View v, String item) {
        // The centre of v in window coordinates, dispatched from the root view, so the touch
        // passes through the whole view hierarchy.
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float x = loc[0] + v.getWidth() / 2f, y = loc[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger is held for 1000 ms, longer than the platform's long-press timeout, so the
        // press counts as long before ACTION_UP.
        idle(1000);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
        // Throws NullPointerException if no clickable view shows item.
        clickable(root, item).performClick();
        idle(1000);
    }

    public static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until condition holds (answers from worker threads), at most ~30 s. */
    public static void idleUntil(BooleanSupplier condition) {
        // Each of the 1500 rounds advances looper time 20 ms and sleeps 20 ms of real time (1500 ×
        // 20 ms = 30 s). The sleep lets worker threads post their results.
        for (int i = 0; i < 1500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for the screen");
    }

    /** data_id_notification of every "setting_change" broadcast sent so far. */
    public static List<Integer> settingChanges() {
        List<Integer> ids = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.helping.mualim.saltana.oman.alaktarooni.setting_change".equals(i.getAction())) {
                // If the extra is missing, -1 is recorded.
                ids.add(i.getIntExtra("data_id_notification", -1));
            }
        }
        return ids;
    }
}
