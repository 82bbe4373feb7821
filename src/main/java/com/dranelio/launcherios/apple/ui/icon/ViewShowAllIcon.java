/*
 * Builds an icon-picker overlay: a translucent full-size layer holds a centered card with a
 * three-column grid of icon choices above a Cancel and a Gallery button. The grid's adapter
 * reports a chosen key through onPickIcon, and the buttons go through onCancelClick and
 * onGalleryClick. Each of these three paths hands off to the single PickIconResult given by
 * setPickIconResult, which must be set before the user can tap, since every path dereferences it
 * without a check.
 */
package com.dranelio.launcherios.apple.ui.icon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.ui.icon.adapter.AdapterPickIcon;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewShowAllIcon extends RelativeLayout implements AdapterPickIcon.IconPickResult{
    /**
     * Receiver of all three outcomes; stays null until setPickIconResult is called.
     */
    private PickIconResult pickIconResult;

    public void setPickIconResult(PickIconResult pickIconResult) {
        this.pickIconResult = pickIconResult;
    }

    public ViewShowAllIcon(Context context) {
        super(context);
        // Consume clicks on the dimmed background so they don't reach views below
        setOnClickListener(view -> {});
        setBackgroundColor(Color.parseColor("#40000000"));
        // All sizes scale with screen width: at 1080 px the card is 831 x 1260 px (77/100 and 7/6
        // of the width), button padding is 32 px, text is 38 px and grid padding is 43 px, with
        // integer division truncating each.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackground(OtherUtils.bgIcon(Color.parseColor("#eeeeee"), screenWidth / 10));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 77 / 100, screenWidth * 7 / 6);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        OtherUtils.customRemoveView(relativeLayout);
        addView(relativeLayout, layoutParams);

        // An invisible 1x1 view centered horizontally that serves only as an anchor: Cancel sits
        // to its start and Gallery to its end, so with match-parent widths each button fills one
        // half of the card's bottom edge.
        View view = new View(context);
        view.setId(1);
        RelativeLayout.LayoutParams layoutParamsV = new RelativeLayout.LayoutParams(1,1);
        layoutParamsV.addRule(RelativeLayout.CENTER_HORIZONTAL);
        OtherUtils.customRemoveView(view);
        relativeLayout.addView(view,layoutParamsV);

        int padBtn = screenWidth * 3 / 100;
        TextB textB = new TextB(context);
        textB.setOnClickListener(this::onCancelClick);
        textB.setText(R.string.cancel);
        textB.setTextColor(getResources().getColor(R.color.tv_cancel));
        textB.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 28);
        textB.setGravity(Gravity.CENTER_HORIZONTAL);
        textB.setPadding(0, padBtn, 0, padBtn);
        RelativeLayout.LayoutParams layoutParamsBtn = new RelativeLayout.LayoutParams(-1,-2);
        layoutParamsBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsBtn.addRule(RelativeLayout.START_OF, view.getId());
        OtherUtils.customRemoveView(textB);
        relativeLayout.addView(textB,layoutParamsBtn);

        TextB textBgg = new TextB(context);
        // The id lets the grid be placed ABOVE this button; Cancel needs no id because only
        // Gallery is referenced, and both share padding and text size, so their heights match.
        textBgg.setId(12);
        textBgg.setOnClickListener(this::onGalleryClick);
        textBgg.setText(R.string.gallery);
        textBgg.setTextColor(getResources().getColor(R.color.tv_cancel));
        textBgg.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 28);
        textBgg.setGravity(Gravity.CENTER_HORIZONTAL);
        textBgg.setPadding(0, padBtn, 0, padBtn);
        RelativeLayout.LayoutParams layoutParamsBgg = new RelativeLayout.LayoutParams(-1,-2);
        layoutParamsBgg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsBgg.addRule(RelativeLayout.END_OF, view.getId());
        OtherUtils.customRemoveView(textBgg);
        relativeLayout.addView(textBgg,layoutParamsBgg);

        int padRc = screenWidth / 25;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setPadding(padRc, padRc, padRc, padRc);
        RelativeLayout.LayoutParams layoutParamsRc = new RelativeLayout.LayoutParams(-1,-1);
        layoutParamsRc.addRule(RelativeLayout.ABOVE, textBgg.getId());
        OtherUtils.customRemoveView(recyclerView);
        relativeLayout.addView(recyclerView,layoutParamsRc);

        AdapterPickIcon adapterPickIcon = new AdapterPickIcon(this);
        recyclerView.setAdapter(adapterPickIcon);
        // Three columns scrolling vertically; the adapter fills its list in its constructor, so
        // the grid shows its fixed icon set at once.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3, RecyclerView.VERTICAL,false));
    }

    public void onCancelClick(View view){
        onCancel();
    }

    public void onGalleryClick(View view){
        onGallery();
    }

    private void onCancel(){
        pickIconResult.onHide();
    }

    private void onGallery(){
        pickIconResult.onPickGallery();
    }

    /**
     * Called by AdapterPickIcon with the stored value of the tapped cell, either 1, 2 or a
     * drawable id, which is passed on unchanged.
     */
    @Override
    public void onPickIcon(int key){
        pickIconResult.onPickIcon(key);
    }

    public interface PickIconResult {
        void onHide();

        void onPickGallery();

        void onPickIcon(int icon);
    }
}
