/*
 * Builds one list row that shows an app's icon, its label and the name of its category, with a
 * thin separator underneath, all sized as fractions of the screen width. The constructor places
 * the icon at the start, pins the category text to the end and lets the label fill the space
 * between them. setApp then fills these views from an ItemApplication and a category list. Tapping
 * the category text is passed to the LayoutClick callback given to setLayoutClick.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

import java.util.ArrayList;

public class ViewItemLibrary extends RelativeLayout {

    private final TextB tvCategory;
    private final ImageView imIcon;
    private final TextM tvLabel;

    public void setLayoutClick(LayoutClick layoutClick) {
        this.layoutClick = layoutClick;
    }

    private LayoutClick layoutClick;

    public ViewItemLibrary(Context context) {
        super(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sizes scale with screen width: on a 1080 px wide screen padd is 43 px, the icon box
        // iiSize is 162 px and the text size below is 37.8 px.
        int padd = 4 * metrics.widthPixels / 100;
        int iiSize = 15 * metrics.widthPixels / 100;
        imIcon = new ImageView(context);
        // Fixed ids let the RelativeLayout rules for the label and separator refer to the icon and
        // category views.
        imIcon.setId(124);
        imIcon.setPadding(padd / 2, padd / 2, padd / 2, padd / 2);
        LayoutParams imPrams = new LayoutParams(iiSize, iiSize);
        imPrams.setMargins(padd / 2, 0, padd / 2, 0);
        addView(imIcon, imPrams);
        tvCategory = new TextB(context);
        tvCategory.setId(123);
        tvCategory.setPadding(0, 0, padd, 0);
        tvCategory.setGravity(Gravity.CENTER_VERTICAL);
        float ttSize = 3.5f * metrics.widthPixels / 100f;
        tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, ttSize);
        tvCategory.setTextColor(getResources().getColor(R.color.tv_cancel));
        tvCategory.setSingleLine();
        // The category view is as tall as the icon box, and the label and separator position
        // themselves against it, so its height sets the row height.
        LayoutParams ttPrams = new LayoutParams(LayoutParams.WRAP_CONTENT, iiSize);
        ttPrams.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(tvCategory, ttPrams);
        // layoutClick is read when the tap happens, so a callback set after construction is still
        // used.
        tvCategory.setOnClickListener(v -> layoutClick.onActionClick());
        tvLabel = new TextM(context);
        tvLabel.setPadding(0, 0, padd, 0);
        tvLabel.setGravity(Gravity.CENTER_VERTICAL);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ttSize);
        // Label color follows the stored theme flag: dark text when it is true, light text
        // otherwise.
        if (MyShare.getTheme(context)) {
            tvLabel.setTextColor(Color.parseColor("#17222a"));
        } else {
            tvLabel.setTextColor(Color.parseColor("#fafafa"));
        }
        tvLabel.setSingleLine();
        tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams latPrams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Bound to the category's top and bottom and placed between the icon and the category, the
        // label takes the remaining width and ends with an ellipsis when too long.
        latPrams.addRule(RelativeLayout.ALIGN_TOP, tvCategory.getId());
        latPrams.addRule(RelativeLayout.ALIGN_BOTTOM, tvCategory.getId());
        latPrams.addRule(RelativeLayout.START_OF, tvCategory.getId());
        latPrams.addRule(RelativeLayout.END_OF, imIcon.getId());
        addView(tvLabel, latPrams);
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#40555555"));
        LayoutParams vwPrams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // One-pixel line below the row, inset by padd on both sides.
        vwPrams.addRule(RelativeLayout.BELOW, tvCategory.getId());
        vwPrams.setMargins(padd, 0, padd, 0);
        addView(view, vwPrams);
    }

    public void setApp(ItemApplication app, ArrayList<ItemCategory> mList) {
        // The drawn icon is 10% of screen width, smaller than its 15% box: 108 px on a 1080 px
        // screen, with the clock face rounded by 42 * 108 / 180 = 25.2 px.
        int imSize = 10 * getResources().getDisplayMetrics().widthPixels / 100;
        // Change code 1 draws a clock bitmap, 2 draws a calendar bitmap, and any other value uses
        // the app's own icon.
        if (app.getAppIconChange() == 1) {
            imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), imSize, 42 * imSize / 180f));
        } else if (app.getAppIconChange() == 2) {
            imIcon.setImageBitmap(OtherUtils.makeCalendar(getContext(), imSize));
        } else {
            OtherUtils.setIcon(imIcon, app, imSize);
        }
        // A non-empty custom label takes precedence over the app's own label.
        if (app.getLabelChange() != null && !app.getLabelChange().isEmpty()) {
            tvLabel.setText(app.getLabelChange());
        } else {
            tvLabel.setText(app.getLabel());
        }
        // Takes the name of the first category whose value matches the app's; if none matches, the
        // category text keeps whatever it showed before.
        for (ItemCategory itemCategory : mList) {
            if (itemCategory.getCategory() == app.getCategory()) {
                tvCategory.setText(itemCategory.getName());
                break;
            }
        }
    }
}
