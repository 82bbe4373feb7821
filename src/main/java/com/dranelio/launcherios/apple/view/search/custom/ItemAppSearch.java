/*
 * Builds one row of app search results in code: an app icon at the start, a single-line name, a
 * dimmed category label at the end and a one-pixel divider under the text, all sized as
 * percentages of the screen width. The constructor lays the views out once. setApp fills them for
 * an item and decides visibility. getApp returns the item last bound, which the boolean
 * setVisibility also checks.
 */
package com.dranelio.launcherios.apple.view.search.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ItemAppSearch extends RelativeLayout {

    private final TextM tvName;
    private final TextM tvCategory;
    private final ImageView imIcon;
    private ItemApplication app;

    public ItemAppSearch(Context context) {
        super(context);
        // All sizes scale with screen width; for w = 1080 the icon is 162 px square with 45 px
        // margins (w / 24).
        int w = getResources().getDisplayMetrics().widthPixels;
        imIcon = new ImageView(context);
        imIcon.setId(0x2C);
        int iconSize = 15 * w / 100;
        android.widget.RelativeLayout.LayoutParams lpIcon = new android.widget.RelativeLayout.LayoutParams(iconSize, iconSize);
        int margin = w / 24;
        lpIcon.setMargins(margin, margin, margin, margin);
        addView(imIcon, lpIcon);

        tvCategory = new TextM(context);
        tvCategory.setId(0x2D);
        tvCategory.setTextColor(Color.parseColor("#aaffffff"));
        tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2.5f * w / 100);
        tvCategory.setGravity(Gravity.CENTER_VERTICAL);
        android.widget.RelativeLayout.LayoutParams lpCategory = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // From here on margin is w / 25 (43 px at w = 1080), reused for the category end margin,
        // the name's end padding and the divider's end margin.
        margin = w / 25;
        lpCategory.setMargins(0, 0, margin, 0);
        lpCategory.addRule(ALIGN_PARENT_END);
        lpCategory.addRule(ALIGN_TOP, imIcon.getId());
        lpCategory.addRule(ALIGN_BOTTOM, imIcon.getId());
        addView(tvCategory, lpCategory);

        tvName = new TextM(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f * w / 100);
        tvName.setTextColor(Color.WHITE);
        tvName.setPadding(0, 0, margin, 0);
        tvName.setSingleLine();
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        android.widget.RelativeLayout.LayoutParams lpName = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The name fills the span between the icon and the category and shares the icon's top and
        // bottom, so a long name is cut with an ellipsis rather than running into the category.
        lpName.addRule(START_OF, tvCategory.getId());
        lpName.addRule(ALIGN_TOP, imIcon.getId());
        lpName.addRule(ALIGN_BOTTOM, imIcon.getId());
        lpName.addRule(END_OF, imIcon.getId());
        addView(tvName, lpName);

        View vDivider = new View(context);
        vDivider.setBackgroundColor(getResources().getColor(R.color.divider));
        LayoutParams lpDivider = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lpDivider.addRule(END_OF, imIcon.getId());
        lpDivider.addRule(BELOW, imIcon.getId());
        lpDivider.setMargins(0, 0, margin, 0);
        addView(vDivider, lpDivider);
    }

    public void setApp(ItemApplication app, String category, boolean visible) {
        this.app = app;

        // A null item hides the row and leaves the previous text and icon in place.
        if (app == null) {
            setVisibility(GONE);
            return;
        }

        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        if (app.getLabelChange() != null && !app.getLabelChange().isEmpty()) {
            tvName.setText(app.getLabelChange());
        } else {
            tvName.setText(app.getLabel());
        }
        // Text and icon are filled even when visible is false, so a later setVisibility(true)
        // shows current data.
        tvCategory.setText(category);
        OtherUtils.setIcon(imIcon, app, 15 * getResources().getDisplayMetrics().widthPixels / 100);
    }

    /**
     * Overload taking a boolean; the calls inside go to View.setVisibility(int), and a null item
     * keeps the row hidden even when isVisible is true.
     */
    public void setVisibility(boolean isVisible) {
        if (!isVisible || app == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public ItemApplication getApp() {
        return app;
    }
}
