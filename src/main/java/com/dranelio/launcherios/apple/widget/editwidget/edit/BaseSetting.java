/*
 * Builds the dark rounded card that the widget setting cards extend: a full-size RelativeLayout
 * root holds a title row with an icon, a bold title and a grey name line. Subclasses add their own
 * views to rootLayout and place them against llTitle by its id. The host calls setOnWidgetSetting
 * and setViewWidget before the user interacts, because subclasses read both fields when they
 * handle clicks and when they close. onClose is the hook where subclasses write edits back to the
 * widget.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextL;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;

public class BaseSetting extends CardView {
    RelativeLayout rootLayout;
    final LinearLayout llTitle;
    final TextB tvTitle;
    final TextL tvName;
    private final ImageView imIcon;
    OnWidgetSetting onWidgetSetting;
    ViewWidget viewWidget;
    ViewOrg viewOrg;

    public BaseSetting(@NonNull Context context) {
        super(context);
        // All sizes scale with the screen width in pixels. At 1080 px the elevation is 10, the
        // corner radius is 60 and the padding is 39 after truncation.
        int width = getResources().getDisplayMetrics().widthPixels;
        setCardBackgroundColor(Color.parseColor("#1c1c1e"));
        setCardElevation(width / 100);
        setRadius(width / 18);
        rootLayout = new RelativeLayout(context);
        addView(rootLayout, -1, -1);
        int padding = (int) (width * 3.7f / 100f);
        //-----------------------title ------------------------------
        llTitle = new LinearLayout(context);
        // This fixed id lets subclasses place their views BELOW this row through RelativeLayout
        // rules.
        llTitle.setId(121);
        llTitle.setPadding(padding, 0, padding, 0);
        llTitle.setGravity(Gravity.CENTER_VERTICAL);
        llTitle.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(-1, -2);
        laParams.setMargins(0, padding, 0, 0);
        rootLayout.addView(llTitle, laParams);
        imIcon = new ImageView(context);
        int sizeIcon = (int) (width * 7.7f / 100f);
        // The icon box is a square of 7.7% of the width, 83 px at 1080 px, and setTitle recomputes
        // the same size.
        llTitle.addView(imIcon, sizeIcon, sizeIcon);
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // A zero width with weight 1 lets the text column take whatever row width the icon leaves.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1);
        textParams.setMargins(((int) (width * 2.4f / 100f)), 0, 0, 0);
        llTitle.addView(textLayout, textParams);
        tvTitle = new TextB(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine();
        // Text sizes are raw pixels: 43.2 px for the title and 27 px for the name at 1080 px
        // width.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4f / 100f);
        textLayout.addView(tvTitle, -2, -2);
        tvName = new TextL(context);
        tvName.setTextColor(Color.parseColor("#8e8e8f"));
        tvName.setSingleLine();
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.5f / 100f);
        textLayout.addView(tvName, -2, -2);
    }

    public void setOnWidgetSetting(ViewOrg viewOrg, OnWidgetSetting onWidgetSetting) {
        this.onWidgetSetting = onWidgetSetting;
        this.viewOrg = viewOrg;
    }

    /**
     * Glide loads the drawable scaled to the icon box, center-cropped, with corners of
     * sizeIcon*42/180 px, for example 83*42/180 = 19 at 1080 px. idTitle is a string resource id,
     * while name is literal text.
     */
    public void setTitle(int idDrawable, String name, int idTitle) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int sizeIcon = (int) (7.7f * width / 100f);
        Glide.with(imIcon).load(idDrawable).apply(new RequestOptions().override(sizeIcon, sizeIcon)
                .transform(new CenterCrop(), new RoundedCorners(sizeIcon * 42 / 180))).into(imIcon);
        tvName.setText(name);
        tvTitle.setText(idTitle);
    }

    public void setTitle(Bitmap bitmap, String name, int idTitle) {
        // A null bitmap falls back to the launcher drawable through the Glide path with its
        // rounding. A given bitmap is shown as it is, without rounding.
        if (bitmap == null) setTitle(R.drawable.icon_app_launcher, name, idTitle);
        else {
            imIcon.setImageBitmap(bitmap);
            tvName.setText(name);
            tvTitle.setText(idTitle);
        }
    }

    /**
     * The base version only stores the widget. Subclasses call this first so that viewWidget is
     * set before they read it.
     */
    public void setViewWidget(ViewWidget viewWidget) {
        this.viewWidget = viewWidget;
    }

    /**
     * This hook is empty here. Subclasses override it to commit their pending edits to the widget
     * when the panel closes.
     */
    public void onClose() {

    }

}
