/*
 * Builds one list row as a RelativeLayout: the icon sits at the start, the action button at the
 * end, the label fills the space between them, and a 1 px divider runs underneath. A tap on the
 * button goes to the LayoutClick, if one is set. setImAction chooses the button's image, and
 * setApp fills in the icon and label from an ItemApplication. Every size is a percentage of the
 * screen width.
 */
package com.dranelio.launcherios.apple.ui.custom;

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
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

/** One app row of the hide / lock lists: icon, label and an action button. */
public class LayoutAppHide extends RelativeLayout {
    private final ImageView imIcon;
    /**
     * Protected so subclasses can set their own button image.
     */
    protected final ImageView imAction;
    private final TextM tvLabel;
    /**
     * May be null; taps are then ignored.
     */
    private LayoutClick layoutClick;

    public void setLayoutClick(LayoutClick layoutClick) {
        this.layoutClick = layoutClick;
    }

    public LayoutAppHide(Context context) {
        super(context);
        int widthScreen = getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen the margin is 43 px and the icon and button boxes are 162 px square.
        int margin = widthScreen * 4 / 100;
        int sizeIcon = widthScreen * 15 / 100;

        imIcon = new ImageView(context);
        // These fixed ids let the label and divider rules refer to the icon and the button, so
        // they must not clash with each other inside the row.
        imIcon.setId(124);
        imIcon.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
        LayoutParams paramsIcon = new LayoutParams(sizeIcon, sizeIcon);
        paramsIcon.setMargins(margin / 2, 0, margin / 2, 0);
        addView(imIcon, paramsIcon);

        imAction = new ImageView(context);
        imAction.setId(123);
        imAction.setPadding(margin, margin, margin, margin);
        LayoutParams paramsAction = new LayoutParams(sizeIcon, sizeIcon);
        // Pins the button to the end; the label's START_OF and END_OF rules then stretch it
        // between the icon and the button.
        paramsAction.addRule(ALIGN_PARENT_END);
        addView(imAction, paramsAction);
        imAction.setOnClickListener(this::onActionClicked);

        tvLabel = new TextM(context);
        tvLabel.setGravity(Gravity.CENTER_VERTICAL);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthScreen * 3.5f / 100);
        if (MyShare.getTheme(context)) {
            tvLabel.setTextColor(Color.parseColor("#17222a"));
        } else {
            tvLabel.setTextColor(Color.parseColor("#fafafa"));
        }
        tvLabel.setSingleLine();
        tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams paramsLabel = new LayoutParams(-1, -1);
        // Aligning the label's top and bottom with the button gives it the row's height, so
        // CENTER_VERTICAL centres the text in the row.
        paramsLabel.addRule(ALIGN_TOP, imAction.getId());
        paramsLabel.addRule(ALIGN_BOTTOM, imAction.getId());
        paramsLabel.addRule(START_OF, imAction.getId());
        paramsLabel.addRule(END_OF, imIcon.getId());
        addView(tvLabel, paramsLabel);

        View vDivider = new View(context);
        vDivider.setBackgroundColor(Color.parseColor("#40555555"));
        // The divider is 1 px tall and inset by the margin on both sides.
        LayoutParams paramsDivider = new LayoutParams(-1, 1);
        paramsDivider.addRule(BELOW, imAction.getId());
        paramsDivider.setMargins(margin, 0, margin, 0);
        addView(vDivider, paramsDivider);
    }

    /**
     * Takes a View so it can serve as a click listener, both for the button and for a whole row in
     * subclasses.
     */
    public void onActionClicked(View view) {
        if (layoutClick != null) {
            layoutClick.onActionClick();
        }
    }

    // true: the app is shown and the button hides (or locks) it; false: the button shows it again
    public void setImAction(boolean hide) {
        imAction.setImageResource(hide ? R.drawable.ic_del : R.drawable.ic_add_avatar);
    }

    public void setApp(ItemApplication app) {
        // The bitmap is drawn at 10% of the width, inside the 15% box and its padding; 1080 px
        // gives 108 px.
        int sizeIcon = getResources().getDisplayMetrics().widthPixels * 10 / 100;
        // Icon-change value 1 draws the clock image (third argument size*42/180, 25.2 for 108 px),
        // value 2 draws the calendar image, and any other value uses the app's own icon.
        if (app.getAppIconChange() == 1) {
            imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), sizeIcon, (float) sizeIcon * 42 / 180f));
        } else if (app.getAppIconChange() == 2) {
            imIcon.setImageBitmap(OtherUtils.makeCalendar(getContext(), sizeIcon));
        } else {
            OtherUtils.setIcon(imIcon, app, sizeIcon);
        }
        // A custom label wins only when it is non-null and non-empty; otherwise the app's label is
        // shown.
        if (app.getLabelChange() != null && !app.getLabelChange().isEmpty()) {
            tvLabel.setText(app.getLabelChange());
        } else {
            tvLabel.setText(app.getLabel());
        }
    }
}
