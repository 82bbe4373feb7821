/*
 * Lays out a tappable row with a stretching label and a square icon at its end, both sized as
 * percentages of the screen width. setData fills the row from an ItemShortcut, taking the label
 * and icon either from its ShortcutInfo and drawable or from its text and image resource ids, and
 * stores the ShortcutResult. A click hands the stored item to that callback, so nothing happens
 * until setData has supplied one.
 */
package com.dranelio.launcherios.apple.view.longapp.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemShortcut;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewItemShortcut extends LinearLayout implements View.OnClickListener {

    private final TextM tvName;
    private final ImageView imIcon;
    private ItemShortcut si;
    private ShortcutResult shortcutResult;

    public ViewItemShortcut(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        tvName = new TextM(context);
        // Text size scales with screen width: 3.6% of a 1080 px width gives 38.88 px.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.6f * wScreen / 100);
        tvName.setTextColor(Color.BLACK);
        // Zero width with weight 1 lets the label take all the space the icon leaves, pushing the
        // icon to the end; -2 is wrap content.
        LinearLayout.LayoutParams lpName = new LinearLayout.LayoutParams(0, -2, 1f);
        // Shared margin of 4.5% of the width is 48 px on a 1080 px screen; the icon at 5.3% is 57
        // px square.
        int mar = (int) (wScreen * 4.5f / 100);
        lpName.setMargins(mar, 0, 0, 0);
        addView(tvName, lpName);

        imIcon = new ImageView(context);
        int wil = (int) (wScreen * 5.3f / 100);
        LinearLayout.LayoutParams lpimIcon = new LinearLayout.LayoutParams(wil, wil);
        lpimIcon.setMargins(mar, 0, mar, 0);
        addView(imIcon, lpimIcon);

        setOnClickListener(this);
        // Replaces the black set above with white when getTheme returns false.
        if (MyShare.getTheme(context)) {
            tvName.setTextColor(Color.BLACK);
        } else {
            tvName.setTextColor(Color.WHITE);
        }

    }

    public boolean setData(ItemShortcut si, ShortcutResult sr) {
        shortcutResult = sr;
        this.si = si;
        if (si.getDrawable() != null || si.getShortcutInfo() != null) {
            // getShortLabel needs API 25; on older versions, or when only a drawable is present,
            // the label keeps whatever text it had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && si.getShortcutInfo() != null) {
                CharSequence cs = si.getShortcutInfo().getShortLabel();
                if (cs != null)
                    tvName.setText(cs.toString());
                else
                    tvName.setText(R.string.unknown);
            }
            if (si.getDrawable() != null)
                imIcon.setImageDrawable(si.getDrawable());
            else imIcon.setImageResource(R.drawable.icon_shortcut_null);
        } else {
            // Resource ids that don't resolve throw NotFoundException; returning false tells the
            // caller the row could not be filled.
            try {
                tvName.setText(si.getText());
                imIcon.setImageResource(si.getImage());
                // The remove entry gets a fixed text color and keeps its icon untinted; other
                // icons are tinted white when getTheme is false.
                if (si.getImage() == R.drawable.ic_remove) {
                    tvName.setTextColor(Color.parseColor("#ea4e3d"));

                } else {

                    if (!MyShare.getTheme(getContext())) {
                        imIcon.setColorFilter(Color.WHITE);

                    }
                }
            } catch (Resources.NotFoundException notFoundException) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (shortcutResult != null) {
            shortcutResult.onItemShortcutClick(si);
        }
    }

    public interface ShortcutResult {
        void onItemShortcutClick(ItemShortcut si);
    }
}
