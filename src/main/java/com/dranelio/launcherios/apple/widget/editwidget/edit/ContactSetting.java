/*
 * Contact widget setting card. A list of the widget's contacts sits at the bottom, a contacts
 * header above it, and a description fills the space up to the title row. setViewWidget picks a
 * list type from the kind of contact view the widget shows, then builds a fresh adapter over the
 * item's contact list. A tapped row records its position and asks the host to pick a contact,
 * which updateContact writes into that row. onClose copies the adapter's list back into the widget
 * item and refreshes the widget view.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactBig;
import com.dranelio.launcherios.apple.widget.W_contact.custom.ViewContactSmall;
import com.dranelio.launcherios.apple.widget.editwidget.adapter.AdapterContact;
import com.dranelio.launcherios.apple.widget.editwidget.adapter.SimpleItemTouchContact;

public class ContactSetting extends BaseSetting {
    private final RecyclerView rvContact;
    private final TextM tvC;
    /**
     * Index of the last tapped row, which updateContact replaces. It is 0 until a row is tapped.
     */
    private int posClick;
    private AdapterContact adapterContact;

    public ContactSetting(@NonNull Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        int paddingTvCity = (int) (width * 3.7f / 100f);

        rvContact = new RecyclerView(context);
        rvContact.setId(155);
        rvContact.setOverScrollMode(OVER_SCROLL_NEVER);
        // The list height is 49.5% of the width, 534 px at 1080 px. The header and the description
        // stack above it by id.
        RelativeLayout.LayoutParams rvContactParams = new RelativeLayout.LayoutParams(-1, (int) (width * 49.5f / 100f));
        int marginH = (int) (width * 3.8f / 100f);
        rvContactParams.setMargins(marginH, 0, marginH, (int) (width * 4.4f / 100f));
        rvContactParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(rvContact, rvContactParams);

        tvC = new TextM(context);
        tvC.setId(134);
        tvC.setText(context.getString(R.string.contacts).toUpperCase());
        tvC.setTextColor(Color.parseColor("#98989e"));
        tvC.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.8f / 100f);
        RelativeLayout.LayoutParams tvCParams = new RelativeLayout.LayoutParams(-2, -2);
        tvCParams.addRule(RelativeLayout.ABOVE, rvContact.getId());
        tvCParams.setMargins((int) (8.2f * width / 100f), 0, 0, (int) (width * 2.2f / 100f));
        rootLayout.addView(tvC, tvCParams);

        TextM tvContent = new TextM(context);
        tvContent.setText(R.string.contact_content);
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.8f / 100f);
        tvContent.setTextColor(Color.parseColor("#8e8e8f"));
        // The description is full size but bounded between the title row and the header.
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(-1, -1);
        tvParams.setMargins(paddingTvCity, 0, paddingTvCity, 0);
        tvParams.addRule(RelativeLayout.BELOW, llTitle.getId());
        tvParams.addRule(RelativeLayout.ABOVE, tvC.getId());
        rootLayout.addView(tvContent, tvParams);

    }


    @Override
    public void setViewWidget(ViewWidget viewWidget) {
        super.setViewWidget(viewWidget);
        setTitle(R.drawable.contact_icon, viewWidget.getApps().getLabel(), R.string.contacts);
        // The class of the widget's contact view picks the adapter type. ViewContactSmall gives 1
        // and hides the header, ViewContactBig gives 6, and any other view gives 4.
        int type;
        if (((ViewWidgetContact) viewWidget).getBaseViewContact() instanceof ViewContactSmall) {
            type = 1;
            tvC.setVisibility(GONE);
        } else if (((ViewWidgetContact) viewWidget).getBaseViewContact() instanceof ViewContactBig) {
            type = 6;
            tvC.setVisibility(VISIBLE);
        } else {
            type = 4;
            tvC.setVisibility(VISIBLE);
        }
        setData(type);
    }

    private void setData(int type) {
        // Type 1 lists get no rounded background. Other types get a #2c2c2e background whose
        // radius is 12.4% of the width, 133.92 px at 1080 px.
        if (type != 1) {
            float radius = (float) getResources().getDisplayMetrics().widthPixels * 12.4f / 100;
            rvContact.setBackground(OtherUtils.bgIcon(Color.parseColor("#2c2c2e"), radius));
        }
        // The adapter is built on the item's contact list, and its row-click callback goes through
        // onContactItemClick.
        adapterContact = new AdapterContact(((ItemWidgetContact) viewWidget.getApps()).getArrContact(),
                type, posClick -> {
            this.onContactItemClick(posClick);
        });
        rvContact.setAdapter(adapterContact);
        rvContact.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // An ItemTouchHelper driven by SimpleItemTouchContact adds touch handling over the same
        // adapter and list.
        new ItemTouchHelper(new SimpleItemTouchContact(adapterContact, rvContact)).attachToRecyclerView(rvContact);
    }

    public void onContactItemClick(int posClick) {
        this.posClick = posClick;
        // The index is stored before the host is asked, so a later updateContact lands on the
        // tapped row.
        onWidgetSetting.onPickContact(this);
    }

    /**
     * adapterContact exists only after setViewWidget has run.
     */
    public void updateContact(ItemContact itemContact) {
        adapterContact.changeData(posClick, itemContact);
    }


    /**
     * Copies the adapter's current list into the item, then redraws the widget view. setViewWidget
     * must have run first.
     */
    @Override
    public void onClose() {
        super.onClose();
        ((ItemWidgetContact) viewWidget.getApps()).updateList(adapterContact.getArrContact());
        ((ViewWidgetContact) viewWidget).updateView();
    }
}
