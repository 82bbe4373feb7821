/*
 * Builds one list row: an icon, a single-line title, and a bottom divider that starts after the
 * icon. Callers add an optional trailing widget with addNext, addSwitch or addTextAds. They fill
 * the row through one setItem variant: a local drawable, a remote image loaded by Picasso, or an
 * image loaded by Glide with a package name kept for getPkg.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.custom.ViewSwitch;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.squareup.picasso.Picasso;

public class ViewItem extends RelativeLayout {

    private final ImageView im ;
    private final TextM tv;
    private final View vDivider;
    private String pkg;
    /**
     * Stays null until addSwitch runs, which is why setStatus checks it first.
     */
    private ViewSwitch sw;

    private SwitchListener switchListener;

    public ViewItem(Context context) {
        super(context);
        setBackgroundResource(R.drawable.sel_item_main);
        int wScreen = getResources().getDisplayMetrics().widthPixels;

        int marginL = wScreen / 25;

        int height = wScreen / 7;

        im = new ImageView(context);
        im.setId(123);
        // The icon is square. On a 1080-pixel screen height is 154 and marginL is 43, giving 154 -
        // 64 = 90 pixels.
        LayoutParams params = new LayoutParams((height - (marginL * 3) / 2), (height - (marginL * 3) / 2));
        params.setMargins(marginL, 0, marginL, 0);
        params.addRule(CENTER_VERTICAL);
        addView(im, params);

        tv = new TextM(context);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        if (MyShare.getTheme(context)) tv.setTextColor(Color.BLACK);
        else tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 3.8f / 100);
        LayoutParams paramsTextView = new LayoutParams(-2, -2);
        paramsTextView.addRule(CENTER_VERTICAL);
        paramsTextView.addRule(END_OF, im.getId());
        // The end margin reserves one row height for the trailing arrow, switch or ad tag.
        paramsTextView.setMargins(0, 0, height, 0);

        addView(tv, paramsTextView);

        vDivider = new View(context);
        vDivider.setBackgroundColor(Color.parseColor("#40555555"));

        LayoutParams params1 = new LayoutParams(-1, 1);
        params1.addRule(ALIGN_PARENT_BOTTOM);
        // Starting the divider at the icon's end keeps it under the text column only.
        params1.addRule(END_OF,im.getId());
        addView(vDivider, params1);

    }

    public void addNext() {
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        int marginL = wScreen / 25 ;
        ImageView imNext = new ImageView(getContext());
        imNext.setImageResource(R.drawable.ic_item_next_main);
        LayoutParams params = new LayoutParams((marginL*2/3), (marginL*2/3));
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        params.setMargins(0, 0, marginL/2, 0);
        addView(imNext, params);
    }

    /**
     * The listener is stored before the switch can fire. Toggles come back through
     * notifySwitchChange with this row attached, so one listener can serve many rows. The switch
     * uses the same 6.3% height and 13.6:8.3 ratio as the settings rows.
     */
    public void addSwitch(SwitchListener switchListener, boolean isOn) {
        this.switchListener = switchListener;
        sw = new ViewSwitch(getContext());
        sw.setStatus(isOn);
        sw.setStatusResult(status -> notifySwitchChange(status));
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (wScreen * 6.3f / 100);
        LayoutParams params = new LayoutParams((int) (height * 13.6f / 8.3f), height);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        params.setMargins(0, 0, wScreen / 25/2, 0);
        addView(sw, params);
    }

    public void notifySwitchChange(boolean isOn) {
        switchListener.onSwitchChange(this, isOn);
    }

    /**
     * Like the arrow and the switch, this small white "Ad" tag is pinned to the parent end and
     * vertically centered.
     */
    public void addTextAds() {
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        int marginL = wScreen / 25;
        TextM tvAd = new TextM(getContext());
        tvAd.setText("Ad");
        tvAd.setPadding(marginL / 2, marginL / 8, marginL / 2, marginL / 8);
        tvAd.setBackgroundResource(R.drawable.bg_tv_ads);
        tvAd.setTextColor(Color.WHITE);
        tvAd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels * 3.1f / 100);
        LayoutParams params = new LayoutParams(-2, -2);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        params.setMargins(0,0, marginL/2,0);
        addView(tvAd, params);
    }

    /**
     * The title's string resource id becomes this row's view id, so a handler can identify the row
     * by comparing getId with that resource.
     */
    public void setItem(int im, int text) {
        setId(text);
        this.im.setImageResource(im);
        this.tv.setText(text);
    }

    public void setItemServer(int id,String im, String text) {
        setId(id);

        // The same drawable is shown while loading and on failure.
        Picasso.get().load(im).placeholder(R.drawable.more_features).error(R.drawable.more_features).into(this.im);
        this.tv.setText(text);
    }

    /**
     * This variant leaves the view id unchanged and keeps pkg for getPkg instead.
     */
    public void setItem(String im, String text, String pkg){
        this.pkg = pkg;
        tv.setText(text);

        Glide.with(getContext()).load(im).into(this.im);
    }


    public String getPkg() {
        return pkg;
    }

    public void goneDivider() {
        vDivider.setVisibility(GONE);
    }

    public void showDivider() {
        vDivider.setVisibility(VISIBLE);
    }

    /**
     * Does nothing on rows where addSwitch was never called.
     */
    public void setStatus(boolean status) {
        if (sw != null)
            sw.setStatus(status);
    }

    public interface SwitchListener {
        void onSwitchChange(ViewItem item, boolean isOn);
    }
}
