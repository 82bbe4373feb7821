/*
 * A spinner-style ProgressDialog showing the app's wait message that back presses and outside taps
 * cannot dismiss, so the caller must dismiss it.
 */
package belvitor.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.bilali.pksports.R;

public class MBProgressDialog extends ProgressDialog {
    public MBProgressDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.wait));
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCancelable(false);

    }
}
