/*
 * Builds the settings preview for the contacts widget, with small, medium and big contact views in
 * cards 0 to 2. ContactUtils.getAllContact hands the contact list to a callback. fillContacts
 * picks up to six random contacts, adds them to the ItemWidgetContact and passes that item to each
 * view's setData. The card background depends on the MyShare theme flag, and the settings icon is
 * hidden.
 */
package com.dranelio.launcherios.apple.widget.W_contact;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.utils.ContactUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactBig;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactMedium;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactSmall;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import java.util.ArrayList;
import java.util.Collections;

public class SettingContact extends BaseSettingWidget {
    private final ViewContactSmall viewContactSmall;
    private final ViewContactMedium viewContactMedium;
    private final ViewContactBig viewContactBig;

    public SettingContact(Context context) {
        super(context);
        setApp(getResources().getString(R.string.contacts), R.drawable.sel_add_widget_blue);
        imIcon.setImageResource(R.drawable.contact_icon);
        setTextWidget(new int[]{R.string.contacts}, new int[]{R.string.content_contact});
        this.itemWidget = new ItemWidgetContact(2, 2, context.getString(R.string.contacts));
        viewContactSmall = new ViewContactSmall(context);
        getCv(0).addView(viewContactSmall, -1, -1);
        viewContactMedium = new ViewContactMedium(context);
        getCv(1).addView(viewContactMedium, -1, -1);
        viewContactBig = new ViewContactBig(context);
        getCv(2).addView(viewContactBig, -1, -1);
        // Loading starts only after all three views exist, because fillContacts calls setData on
        // each of them and would fail on a null field if the callback ran any earlier.
        loadContact();
        // When the theme flag is false, all three cards get the same fixed background color; the
        // views use white names in that case.
        if (!MyShare.getTheme(context)) {
            getCv(0).setCardBackgroundColor(Color.parseColor("#f9000000"));
            getCv(1).setCardBackgroundColor(Color.parseColor("#f9000000"));
            getCv(2).setCardBackgroundColor(Color.parseColor("#f9000000"));
        }
        imSetting.setVisibility(View.GONE);
    }
    private void loadContact() {
        ContactUtils.getAllContact(getContext(), new ContactUtils.ContactResult() {
            @Override
            public final void onFillContacts(ArrayList arrayList) {
                SettingContact.this.fillContacts(arrayList);
            }
        });
    }

    public void fillContacts(ArrayList<ItemContact> list) {
        // If no contacts come back, setData is never called and the views keep their initial
        // state.
        if (list.size() == 0) {
            return;
        }
        // The list is shuffled in place, so taking the first entries gives a random pick. For
        // example, 10 contacts give 6 random ones and 3 contacts give all 3.
        Collections.shuffle(list);
        for (int i = 0; i < 6 && i < list.size(); i++) {
            ((ItemWidgetContact) this.itemWidget).addItemContact(list.get(i));
        }
        // All three views read the same item: Big shows up to six entries, Medium the first four,
        // and Small whatever getOneContact returns.
        this.viewContactSmall.setData((ItemWidgetContact) this.itemWidget);
        this.viewContactMedium.setData((ItemWidgetContact) this.itemWidget);
        this.viewContactBig.setData((ItemWidgetContact) this.itemWidget);
    }

}
