/*
 * Card built once in the constructor and sized from screen width: a cropped cover image on top,
 * then a row with an icon beside a title over two lines of text. init fills these views from an
 * ItemNative, and calling it again rebinds the same card to another item.
 */
package com.dranelio.launcherios.apple.rm.nativenew;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.OtherUtils;

/** House ad card for one of the developer's apps; a tap opens the app's Play page. */
public class ViewNative extends LinearLayout {
    private final ImageView imCover;
    private final ImageView imIcon;
    private final TextB tvTitle;
    private final TextM tvContent;

    public ViewNative(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen this gives 36 px padding, a 324 px high cover, a 135 px icon, a 41
        // px title and 34.6 px body text.
        int padding = width / 30;
        setBackground(OtherUtils.bgIcon(Color.parseColor("#30ffffff"), width / 30f));
        setPadding(padding, padding, padding, padding);

        imCover = new ImageView(context);
        imCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imCover, -1, width * 30 / 100);

        LinearLayout llInfo = new LinearLayout(context);
        llInfo.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lpInfo = new LayoutParams(-1, -2);
        lpInfo.topMargin = padding;
        addView(llInfo, lpInfo);

        imIcon = new ImageView(context);
        llInfo.addView(imIcon, width / 8, width / 8);

        LinearLayout llText = new LinearLayout(context);
        llText.setOrientation(VERTICAL);
        // Width 0 with weight 1 lets the text column take whatever width the icon leaves.
        LayoutParams lpText = new LayoutParams(0, -2, 1);
        lpText.setMarginStart(padding);
        llInfo.addView(llText, lpText);

        tvTitle = new TextB(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine();
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.8f / 100);
        llText.addView(tvTitle, -1, -2);

        tvContent = new TextM(context);
        tvContent.setTextColor(Color.WHITE);
        // Longer descriptions are cut to two lines with an ellipsis, while the title stays on one
        // line.
        tvContent.setMaxLines(2);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 3.2f / 100);
        llText.addView(tvContent, -1, -2);
    }

    public void init(ItemNative itemNative) {
        tvTitle.setText(itemNative.title);
        tvContent.setText(itemNative.content);
        // Glide loads both images asynchronously, so they may appear after init returns; the texts
        // are set at once.
        Glide.with(getContext()).load(itemNative.cover).into(imCover);
        Glide.with(getContext()).load(itemNative.icon).into(imIcon);
        // Replaces any earlier listener, so a rebound card opens only the newest item's package.
        setOnClickListener(v -> ActionUtils.ratePkg(getContext(), itemNative.pkg));
    }
}
