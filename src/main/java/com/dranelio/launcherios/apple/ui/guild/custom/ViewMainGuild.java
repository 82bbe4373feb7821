/*
 * Builds the guide's bottom card inside rootLayout: three LayoutText rows for the greeting, the
 * title and the policy line, followed by a LayoutButton, with every size set as a percentage of
 * screen width. On each page change it updates the text rows and fades the phone image out and
 * back in with a new asset. It passes the finish signal on to the GuildResult. Its page field
 * follows LayoutButton's page and decides whether the policy row responds to clicks.
 */
package com.dranelio.launcherios.apple.ui.guild.custom;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.ui.guild.GuildResult;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewMainGuild implements PageChangeResult, View.OnClickListener {

    private final LayoutText textTitle;
    private final LayoutText textTop;
    private final LayoutText textPolicy;
    /**
     * Set by onPageChange; both changeImage and onClick read it.
     */
    private int page = 0;
    private final ImageView imPhone;
    private final GuildResult guildResult;

    public ViewMainGuild(RelativeLayout rootLayout, ImageView imPhone, GuildResult guildResult) {
        this.imPhone = imPhone;
        this.guildResult = guildResult;
        int sWidth = rootLayout.getResources().getDisplayMetrics().widthPixels;

        CardView cardView = new CardView(rootLayout.getContext());
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setCardElevation(((float) sWidth) * 1.3f / 100);
        cardView.setRadius(((float) sWidth) * 10 / 100);

        // The card margin is 6% of screen width, e.g. 1080 px gives 64 px; the rows use margin * 6
        // / 5, which is 76 px there.
        int margin = (int) (((float) sWidth) * 6 / 100);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rllp.setMargins(margin, margin, margin, margin);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(cardView, rllp);

        LinearLayout layout = new LinearLayout(rootLayout.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        cardView.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textTop = new LayoutText(rootLayout.getContext());
        textTop.makeTv(false, ((float) sWidth) * 5.5f / 100, R.string.welcome_to, true);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(margin * 6 / 5, margin, margin * 6 / 5, 0);
        layout.addView(textTop, llp);

        textTitle = new LayoutText(rootLayout.getContext());
        textTitle.makeTv(true, ((float) sWidth) * 6.8f / 100, R.string.app_name, true);

        llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative top margin (-21 px at 64 px margin) pulls the title up closer to the
        // greeting above it.
        llp.setMargins(margin * 6 / 5, -margin / 3, margin * 6 / 5, margin);
        layout.addView(textTitle, llp);


        textPolicy = new LayoutText(rootLayout.getContext());
        // The listener is on the whole policy row, but onClick acts only past page 0.
        textPolicy.setOnClickListener(this);
        textPolicy.makeTv(false,  ((float) sWidth) * 3.4f / 100, R.string.guild_content, false);

        llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.setMargins(margin * 6 / 5, 0, margin * 6 / 5, margin * 3 / 2);
        layout.addView(textPolicy, llp);

        LayoutButton layoutButton = new LayoutButton(rootLayout.getContext());
        layoutButton.setPageChangeResult(this);

        // The button row height is 12% of screen width, which matches the back button width in
        // LayoutButton.
        llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sWidth * 12 / 100);
        llp.setMargins(margin * 6 / 5, 0, margin * 6 / 5, margin * 6 / 5);
        layout.addView(layoutButton, llp);
    }

    @Override
    public void onPageChange(int page) {
        this.page = page;
        // textPolicy was made without the gradient, so setPage ignores the second argument and
        // chooses its own string from the page number.
        textPolicy.setPage(page, 1);
        // textTop uses the regular weight, so its text switches between the app name and the
        // greeting without animation.
        textTop.setPage(page, page > 0 ? R.string.app_name : R.string.welcome_to);
        int text;
        // Pages 1 to 4 show the guide strings and page 5 shows the set-as-default string; page 0
        // returns to the app name. The title row is bold, so each change fades.
        if (page == 1) {
            text = R.string.guild_1;
        } else if (page == 2) {
            text = R.string.guild_2;
        } else if (page == 3) {
            text = R.string.guild_3;
        } else if (page == 4) {
            text = R.string.guild_4;
        } else if (page == 5) {
            text = R.string.set_as_default;
        } else {
            text = R.string.app_name;
        }
        textTitle.setPage(page, text);
        hideImage();
    }

    @Override
    public void onDone() {
        guildResult.onDone();
    }


    private void hideImage() {
        // The image fades out over 300 ms while dropping by 1/20 of its height; changeImage runs
        // when the fade ends and reads page at that moment, so it loads the image for the latest
        // page.
        imPhone.animate().alpha(0).translationY(imPhone.getHeight() / 20f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                changeImage();
            }
        }).start();
    }

    public void changeImage() {
        String image;
        if (page == 1) {
            image = "file:///android_asset/guild/im1.jpg";
        } else if (page == 2) {
            image = "file:///android_asset/guild/im2.jpg";
        } else if (page == 3) {
            image = "file:///android_asset/guild/im3.jpg";
        } else if (page == 4) {
            image = "file:///android_asset/guild/im4.jpg";
        } else if (page == 5) {
            image = "file:///android_asset/guild/im_guild_default.jpg";
        } else {
            image = "file:///android_asset/guild/im0.jpg";
        }

        // Glide loads the asset asynchronously, so the new image can arrive during the 80 ms
        // delayed fade-in that follows.
        Glide.with(imPhone).load(image).into(imPhone);
        imPhone.animate().alpha(1).translationY(0).setDuration(300).withEndAction(null).setStartDelay(80).start();
    }

    @Override
    public void onClick(View view) {
        // The link opens only on pages above 0, where the policy row shows the underlined policy
        // text.
        if (page > 0) {
            OtherUtils.openLink(view.getContext(), "https://apps.example/privacy_policy.html");
        }
    }
}
