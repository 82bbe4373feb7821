/*
 * Builds one contact row for search results: an avatar, a name of up to two lines, SMS and call
 * buttons at the end and a bottom divider, all sized from the screen width. setContact binds an
 * item and shows or hides the row, and both buttons act on the bound contact's id. The SMS button
 * looks up the contact's numbers and either messages the only one or hands the list and its own
 * window position to the ContactResult given through setContactResult. That callback must
 * therefore be set before a contact with several numbers is tapped.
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
import com.dranelio.launcherios.apple.custom.AvatarMessage;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.item.ItemPhone;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.ContactUtils;
import com.dranelio.launcherios.apple.view.search.layout.ViewSearchContact;

import java.util.ArrayList;

public class ItemContactSearch extends RelativeLayout {

    private final TextM tvName;
    private final AvatarMessage av;
    private final ImageView imSms;
    private final View vDivider;
    private ViewSearchContact.ContactResult contactResult;
    private ItemContact itemContact;

    public void setContactResult(ViewSearchContact.ContactResult contactResult) {
        this.contactResult = contactResult;
    }

    public ItemContactSearch(Context context) {
        super(context);
        int w = getResources().getDisplayMetrics().widthPixels;
        av = new AvatarMessage(context);
        av.setId(0x2C);
        // For w = 1080 the avatar is 162 px square with 45 px margins; each button is w / 10 = 108
        // px with 30 px padding (2.8% cast to int).
        int iSize = 15 * w / 100;
        android.widget.RelativeLayout.LayoutParams lpAv = new android.widget.RelativeLayout.LayoutParams(iSize, iSize);
        int m = w / 24;
        lpAv.setMargins(m, m, m, m);
        addView(av, lpAv);

        int padding = (int) (2.8f * w / 100);
        ImageView btnCall = new ImageView(context);
        btnCall.setId(0x2D);
        btnCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallClick(v);
            }
        });
        btnCall.setBackgroundResource(R.drawable.sel_item_contact);
        btnCall.setImageResource(R.drawable.ic_call);
        btnCall.setPadding(padding, padding, padding, padding);
        LayoutParams lpCall = new LayoutParams(w / 10, w / 10);
        lpCall.addRule(ALIGN_PARENT_END);
        // m becomes w / 25 here and is reused for the button margins, the name's end padding and
        // the divider's end margin.
        m = w / 25;
        lpCall.setMargins(m, 0, m, 0);
        lpCall.addRule(CENTER_VERTICAL);
        addView(btnCall, lpCall);

        imSms = new ImageView(context);
        imSms.setId(0x2E);
        imSms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSmsClick(v);
            }
        });
        imSms.setBackgroundResource(R.drawable.sel_item_contact);
        imSms.setImageResource(R.drawable.ic_sms);
        imSms.setPadding(padding, padding, padding, padding);
        LayoutParams lpSms = new LayoutParams(w / 10, w / 10);
        // SMS sits just before the call button, and the name ends just before SMS, so the name
        // takes whatever width is left between the avatar and the buttons.
        lpSms.addRule(START_OF, btnCall.getId());

        lpSms.setMargins(m, 0, 0, 0);
        lpSms.addRule(CENTER_VERTICAL);
        addView(imSms, lpSms);

        tvName = new TextM(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f * w / 100);
        tvName.setTextColor(Color.WHITE);
        tvName.setPadding(0, 0, m, 0);
        tvName.setMaxLines(2);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        android.widget.RelativeLayout.LayoutParams lpName = new android.widget.RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lpName.addRule(START_OF, imSms.getId());
        lpName.addRule(ALIGN_TOP, av.getId());
        lpName.addRule(ALIGN_BOTTOM, av.getId());
        lpName.addRule(END_OF, av.getId());
        addView(tvName, lpName);

        vDivider = new View(getContext());
        vDivider.setBackgroundColor(getResources().getColor(R.color.divider));
        LayoutParams lpDivider = new LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        // The 23% start margin (248 px at w = 1080) starts the divider near the end of the avatar
        // column, which is 45 + 162 + 45 = 252 px wide.
        lpDivider.setMargins(23 * w / 100, 0, m, 0);
        lpDivider.addRule(ALIGN_PARENT_BOTTOM);
        addView(vDivider, lpDivider);
    }

    public void onCallClick(View v) {
        actionCall();
    }

    public void onSmsClick(View v) {
        actionSms();
    }

    private void actionCall() {
        // Both buttons do nothing until a contact with an id has been bound.
        if (itemContact != null && itemContact.getId() != null) {
            ActionUtils.actionCall(getContext(), itemContact.getId());
        }
    }

    private void actionSms() {
        if (itemContact == null || itemContact.getId() == null) {
            return;
        }
        // Numbers are queried on each tap. With none, nothing happens. With one, SMS opens
        // directly. With more than one, the list goes to contactResult together with the button's
        // window coordinates.
        ArrayList<ItemPhone> contentPhone = ContactUtils.getPhone(getContext().getContentResolver(), itemContact.getId());
        if (contentPhone.size() == 0) {
            return;
        }
        if (contentPhone.size() == 1) {
            ActionUtils.actionSms(getContext(), contentPhone.get(0).getPhone());
        } else {
            int[] l = new int[2];
            imSms.getLocationInWindow(l);
            contactResult.onShowNumber(l[0], l[1], contentPhone);
        }
    }

    public void setContact(ItemContact itemContact) {
        this.itemContact = itemContact;
        if (itemContact == null) {
            setVisibility(GONE);
            return;
        }
        // Binding a non-null contact undoes the GONE set by an earlier null.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

        tvName.setText(itemContact.getName());
        av.setImage(itemContact.getPhoto(), itemContact.getName());
    }

    /**
     * Hides only the divider; nothing here shows it again, so a reused row keeps it hidden.
     */
    public void hideDivider() {
        vDivider.setVisibility(GONE);
    }
}
