/*
 * Builds, top to bottom in a vertical LinearLayout sized from screen width, a comparison screen
 * listing six features under premium and basic column headings. Weighted empty views share out the
 * leftover height. The go-premium button opens ActivityGoPremium and closes this screen, and the
 * close icon just finishes it. It works only inside ActivityPreview, whose instance it keeps to
 * start and finish activities, and only the background and title colour follow the stored theme.
 */
package com.dranelio.launcherios.apple.ui.premium;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.ui.premium.custom.ViewLinePreview;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewPreviewPremium extends LinearLayout {

    private final ActivityPreview activityPreview;

    public ViewPreviewPremium(Context context) {
        super(context);
        boolean isTheme = MyShare.getTheme(context);
        // The context must be an ActivityPreview, otherwise this cast throws.
        activityPreview = (ActivityPreview) context;
        setOrientation(LinearLayout.VERTICAL);
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        // Base spacing of 3% of width, 32 px on a 1080 px screen, from which most margins here are
        // derived.
        int dp12 = (int)(wScreen * 3 / 100f);


        ImageView ivClose = new ImageView(context);
        ivClose.setImageResource(R.drawable.ic_close_pro);
        ivClose.setColorFilter(Color.parseColor("#aaaaaa"));
        ivClose.setPadding(dp12, dp12, dp12, dp12);
        ivClose.setOnClickListener(this::onCloseClicked);
        // A square a tenth of the width across, 108 px at 1080.
        LinearLayout.LayoutParams lp = new LayoutParams(wScreen/10, wScreen/10);
        lp.setMargins(dp12/2, 0, 0,0);
        addView(ivClose, lp);

        ImageView ivPreviewPremium = new ImageView(context);
        ivPreviewPremium.setImageResource(R.drawable.ic_preview_premium);
        lp = new LayoutParams(wScreen * 11/100, wScreen * 11/100);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, dp12/4, 0, dp12);
        addView(ivPreviewPremium, lp);

        TextB tvPreviewPremium = new TextB(context);
        tvPreviewPremium.setText(R.string.title_preview);
        tvPreviewPremium.setTextSize(TypedValue.COMPLEX_UNIT_PX, 56/1000f * wScreen);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, 0, 0, dp12 / 3);
        addView(tvPreviewPremium, lp);

        TextM tvContent = new TextM(context);
        tvContent.setTextColor(Color.parseColor("#aaaaaa"));
        tvContent.setText(R.string.unlock_all);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36/1000f * wScreen);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(tvContent, lp);

        View view = new View(context);
        // Weight 1 against the weight 3 spacer further down: a quarter of the spare height goes
        // above the headings, three quarters below the feature rows.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(view, lp);

        LinearLayout llName = new LinearLayout(context);
        llName.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // This end margin of half the base spacing matches the one each feature row gets in
        // addViewItem, so the headings span the same width as the rows.
        lp.setMargins(0, 0, dp12/2, dp12/2);
        addView(llName, lp);
            View view2 = new View(context);
            // A 10 px weight-4 spacer leaves each of the two headings one sixth of the row width.
            lp = new LayoutParams(0, 10, 4);
            llName.addView(view2, lp);

            TextM tvPremium = new TextM(context);
            tvPremium.setText(R.string.premium);
            tvPremium.setGravity(Gravity.CENTER_HORIZONTAL);
            tvPremium.setTextColor(Color.parseColor("#aaaaaa"));
            tvPremium.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3 * wScreen/100f);
            lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            llName.addView(tvPremium, lp);

            TextM tvBasic = new TextM(context);
            tvBasic.setText(R.string.basic);
            tvBasic.setGravity(Gravity.CENTER_HORIZONTAL);
            tvBasic.setTextColor(Color.parseColor("#aaaaaa"));
            tvBasic.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3 * wScreen/100f);
            lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            llName.addView(tvBasic, lp);

        // The isMatch flag is true for the first three features and false for the last three;
        // ViewLinePreview decides how each is drawn.
        addViewItem(isTheme, true, R.string.ios_launcher, R.drawable.ic_home_launcher);
        addViewItem(isTheme, true, R.string.customizable_look, R.drawable.ic_custom_look);
        addViewItem(isTheme, true, R.string.all_wallpapers, R.drawable.ic_all_wallpaper);
        addViewItem(isTheme, false, R.string.full_features, R.drawable.ic_full_feature);
        addViewItem(isTheme, false, R.string.unlimited_widgets, R.drawable.ic_unlimited);
        addViewItem(isTheme, false, R.string.remove_all_ads, R.drawable.ic_remove_all_ads);

        view = new View(context);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3);
        addView(view, lp);

        TextB tvGoPremium = new TextB(context);
        tvGoPremium.setText(R.string.go_premium_not_tran);
        tvGoPremium.setTextColor(Color.WHITE);
        tvGoPremium.setGravity(Gravity.CENTER);
        tvGoPremium.setOnClickListener(this::onGoPremium);
        tvGoPremium.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4 * wScreen/100f);
        tvGoPremium.setBackgroundResource(R.drawable.sel_tv_go_premium);
        // Button height is 12% of width, 129 px at 1080.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, wScreen * 12/100);
        lp.setMargins(dp12, dp12/2, dp12, dp12/2);
        addView(tvGoPremium, lp);

        TextM tvTrialContent = new TextM(context);
        tvTrialContent.setTextColor(Color.parseColor("#aaaaaa"));
        tvTrialContent.setText(R.string.trial_content);
        tvTrialContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3 * wScreen/100f);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, 0, 0, dp12/2);
        addView(tvTrialContent, lp);

        view = new View(context);
        view.setBackgroundColor(Color.parseColor("#aaaaaa"));
        // A 2 px grey rule closes the screen at the bottom.
        addView(view, LayoutParams.MATCH_PARENT, 2);

        // Only the background and title colour follow the theme; the grey texts and the button
        // look the same in both.
        if (isTheme) {
            setBackgroundColor(Color.WHITE);
            tvPreviewPremium.setTextColor(Color.BLACK);
        } else {
            setBackgroundColor(Color.BLACK);
            tvPreviewPremium.setTextColor(Color.WHITE);
        }
    }

    public void onCloseClicked(View view){
        activityPreview.finish();
    }

    private void addViewItem(boolean isTheme, boolean isMatch, int title, int icon){
        // Recomputes the same base spacing as the constructor, so row margins line up with the
        // heading margins.
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        int dp = (int)(wScreen * 3 / 100f);
        ViewLinePreview view = new ViewLinePreview(getContext());
        view.setStatus(isTheme, isMatch, title, icon);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, dp/2, dp/4);
        addView(view, lp);
    }

    public void onGoPremium(View view){
        // The preview finishes after launching the purchase screen, so going back from there skips
        // it.
        activityPreview.startActivity(new Intent(getContext(), ActivityGoPremium.class));
        activityPreview.finish();
    }
}
