/*
 * Builds a tappable row for one phone number: a column with the number's type label above the
 * number itself, followed by a bubble icon. setPhone binds the number. A click anywhere on the row
 * sends an SMS to it, and taps before setPhone do nothing.
 */
package com.dranelio.launcherios.apple.view.search.custom;

import android.content.Context;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemPhone;
import com.dranelio.launcherios.apple.utils.ActionUtils;

public class ItemViewPhone extends LinearLayout {

    private final TextM tvType;
    private final TextM tvNum;
    private ItemPhone phone;

    public ItemViewPhone(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int w = getResources().getDisplayMetrics().widthPixels;
        LinearLayout vInfo = new LinearLayout(context);
        vInfo.setOrientation(VERTICAL);
        // Zero width with weight 1 gives the text column all the space not taken by the icon.
        LayoutParams lpInfo = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        int margin = w / 25;
        lpInfo.setMargins(margin, 0, 0, 0);
        addView(vInfo, lpInfo);

        ImageView imDot = new ImageView(context);
        imDot.setImageResource(R.drawable.ic_bubble_while);
        imDot.setPadding(margin, 0, margin, 0);
        // The icon box is 12.5% by 4.5% of the width, 135 by 48 px at w = 1080, with 43 px side
        // padding.
        addView(imDot, (int) (12.5 * w / 100), (int) (4.5f * w / 100));

        tvType = new TextM(context);
        tvType.setSingleLine();
        tvType.setTextColor(Color.WHITE);
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.3f * w / 100);
        vInfo.addView(tvType, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        tvNum = new TextM(context);
        tvNum.setSingleLine();
        tvNum.setTextColor(Color.parseColor("#b8b8b8"));
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2.8f * w / 100);
        vInfo.addView(tvNum, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // The listener is on the whole row, so a tap anywhere on it counts, not only on the icon.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhoneClick(v);
            }
        });
    }

    public void onPhoneClick(View v) {
        if (phone != null) {
            ActionUtils.actionSms(getContext(), phone.getPhone());
        }
    }

    public void setPhone(ItemPhone phone) {
        this.phone = phone;
        // getTypeLabelResource maps the type code to a string resource id, which setText(int)
        // resolves to localized text such as Mobile or Home; phone must not be null here.
        tvType.setText(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(phone.getType()));
        tvNum.setText(phone.getPhone());
    }
}
