/*
 * Static helpers for activities and dialogs, with every UI helper wrapped so that any exception is
 * silently dropped. The remaining pair turns byte counts into a megabyte progress string.
 */
package belvitor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class UtilsAnees {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        try {
            Window window = activity.getWindow();
            // The translucent flag is cleared and the bar-background flag added, since the window
            // draws the colour set next only with that flag on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // colorRes is a colour resource id, resolved against the activity.
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        } catch (Exception ignored) {
        }
    }

    public static void AlertEdit(Context context, String message) {
        try {
            // The dialog is cancelable, so back or an outside tap closes it as well as OK.
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception ignored) {
        }
    }

    public static void HideKeyBoard(Activity activity, EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard attached to the EditText's window. Flags 0 means no special hide
            // condition.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        // For example, 1572864 of 3145728 bytes gives "1.50Mb/3.00Mb".
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    private static String getBytesToMBString(long bytes) {
        // Divides by 1048576 and keeps two decimals. The English locale makes the decimal
        // separator always a point.
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }
}
