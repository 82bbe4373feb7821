/*
 * Lays out a fixed gallery of ten widget preview cards, each with a text label below it, inside a
 * RelativeLayout. The constructor calls addPreview once per card. Each card is positioned with a
 * BELOW rule that points at an earlier label, and a thin divider closes the gallery. Tapping a
 * card sends that card's string resource id to the PreviewClickResult set through
 * setPreviewClickResult, so the id tells the caller which preview was chosen.
 */
package com.dranelio.launcherios.apple.widget.view.search;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.view.setting.PreviewClickResult;

public class ViewHeaderWidget extends RelativeLayout {

    private PreviewClickResult previewClickResult;

    public void setPreviewClickResult(PreviewClickResult previewClickResult) {
        this.previewClickResult = previewClickResult;
    }

    public ViewHeaderWidget(Context context) {
        super(context);
        // Label ids 27 to 36 serve as row anchors. Cards 28 and 29 share a row below label 27,
        // cards 31 and 32 sit below label 30, and cards 34 and 35 below label 33. An anchor of -1
        // leaves the first card at the top.
        addPreview(27, R.drawable.im_preview_countdown, R.string.countdown, -1, false, false);
        addPreview(28, R.drawable.im_preview_analog_clock, R.string.analog_clock, 27, true, false);
        addPreview(29, R.drawable.im_preview_daycounter, R.string.day_counter, 27, true, true);

        addPreview(30, R.drawable.im_preview_calendar, R.string.calendar, 28, false, false);
        addPreview(31, R.drawable.im_preview_photo, R.string.photo, 30, true, false);
        addPreview(32, R.drawable.im_preview_pin, R.string.battery, 30, true, true);

        addPreview(33, R.drawable.im_preview_weather, R.string.weather, 31, false, false);
        addPreview(34, R.drawable.im_preview_clock, R.string.clock, 33, true, false);
        addPreview(35, R.drawable.im_preview_color_clock, R.string.color_clock, 33, true, true);

        addPreview(36, R.drawable.im_preview_contact, R.string.contacts, 35, false, false);

        View vDivider = new View(context);
        vDivider.setBackgroundColor(Color.parseColor("#40333333"));
        LayoutParams lpDivider = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        int width = getResources().getDisplayMetrics().widthPixels;
        lpDivider.setMargins((int) (width * 24.5f / 100), width * 6 / 100, width * 3 / 50, 0);
        // The divider is anchored to label 36, the last preview's text, so it always follows the
        // gallery. On a 1080 px wide screen its margins are 264 px left, 64 px top and 64 px
        // right.
        lpDivider.addRule(BELOW, 36);
        OtherUtils.customRemoveView(vDivider);
        addView(vDivider, lpDivider);
    }

    /**
     * Each card gets the id id + 100 and its label gets id, so card and label ids stay apart for
     * the ids used here. Later previews anchor to the label id.
     */
    private void addPreview(final int id, int idImage, int idText, int alignTop, boolean sizeMedium, boolean right) {
        int width = getResources().getDisplayMetrics().widthPixels;
        CardView cardView = new CardView(getContext());
        cardView.setId(id + 100);
        cardView.setCardElevation(3.5f * width / 100);
        cardView.setRadius(5f * width / 90);
        ImageView im = new ImageView(getContext());
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        im.setImageResource(idImage);
        cardView.addView(im, -1, -1);
        int margin = (int) (6.1f * width / 100);

        int min = (int) (41.3f * width / 100);
        // On a 1080 px screen the margin is 65, a medium card is 446 x 446 and a full card is 947
        // x 446. Two medium cards with their outer margins (65 + 446 + 446 + 65) fit in one row.
        int w = sizeMedium ? min : (int) (87.7f * width / 100);
        LayoutParams layoutCardView = new LayoutParams(w, min);
        if (right) {
            layoutCardView.addRule(ALIGN_PARENT_END);
            layoutCardView.setMargins(0, margin, margin, 0);
        } else {
            layoutCardView.setMargins(margin, margin, 0, 0);
        }
        if (alignTop != -1) {
            layoutCardView.addRule(RelativeLayout.BELOW, alignTop);
        }
        OtherUtils.customRemoveView(cardView);
        addView(cardView, layoutCardView);

        TextB textB = new TextB(getContext());
        textB.setId(id);
        textB.setText(idText);
        textB.setTextColor(Color.BLACK);
        textB.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.4f * width / 100);
        textB.setGravity(Gravity.CENTER);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, 7 * width / 100);
        param.addRule(RelativeLayout.BELOW, cardView.getId());
        // With ALIGN_START and ALIGN_END on the card id, the label spans exactly the card's width.
        param.addRule(ALIGN_START, cardView.getId());
        param.addRule(ALIGN_END, cardView.getId());
        param.setMargins(0, margin / 4, 0, 0);

        OtherUtils.customRemoveView(textB);
        addView(textB, param);

        // The string resource id doubles as the click key passed to handlePreviewClick.
        cardView.setOnClickListener(v -> handlePreviewClick(idText, v));
    }

    public void handlePreviewClick(int idText, View v) {
        // Clicks made before setPreviewClickResult is called are dropped.
        if (previewClickResult != null)
            previewClickResult.onPreviewClick(idText);
    }
}
