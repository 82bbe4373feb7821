/*
 * Builds the contacts section of the search results: a title above a rounded panel that holds
 * either a permission button or three result rows. open checks READ_CONTACTS. Without it, open
 * shows the button and hides the rows. With it, open clears the list and asks ContactUtils for all
 * contacts, and onContactsLoaded appends them and reruns the stored query. onSearch fills up to
 * three rows with contacts whose name contains the query, and hides the section for an empty query
 * or no match. The button requests the permission through Dexter and calls open again whatever the
 * answer.
 */
package com.dranelio.launcherios.apple.view.search.layout;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.item.ItemPhone;
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.utils.ContactUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.search.custom.ItemContactSearch;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.text.Normalizer;
import java.util.ArrayList;

public class ViewSearchContact extends LinearLayout {

    /**
     * Filled by onContactsLoaded and cleared by open only when the permission is held.
     */
    private final ArrayList<ItemContact> arrContacts;
    /**
     * Fixed three result rows; their count caps the matches shown.
     */
    private final ItemContactSearch[] contacts;
    /**
     * Last query, kept so onContactsLoaded can apply it to a freshly loaded list; open(true)
     * resets it to empty.
     */
    private String search;
    private final TextM tvPer;
    private final LinearLayout ll;

    public ViewSearchContact(Context context) {
        super(context);
        arrContacts = new ArrayList<>();
        contacts = new ItemContactSearch[3];
        setOrientation(LinearLayout.VERTICAL);
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;

        TextB textB = new TextB(context);
        int pad = (int) (4.5F * (float) screenWidth / 100);
        textB.setPadding(pad, (int) (1.5F * (float) screenWidth / 100), pad, (2 * screenWidth) / 100);
        textB.setTextColor(Color.WHITE);
        textB.setText(R.string.contacts);
        textB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (5 * screenWidth) / 100);
        textB.setSingleLine();
        textB.setEllipsize(TextUtils.TruncateAt.END);
        addView(textB, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        // Must follow the assignment of ll, since changeTheme sets ll's background.
        changeTheme(MyShare.getTheme(context));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int pad2 = screenWidth / 50;
        params.setMargins(pad2, 0, pad2, 0);
        addView(ll, params);

        // pad2 is reused as width / 25 (43 px on 1080 px); the button's padding is half that and
        // its margin is the full value.
        pad2 = screenWidth / 25;
        tvPer = new TextM(context);
        tvPer.setTextColor(Color.WHITE);
        tvPer.setGravity(Gravity.CENTER_HORIZONTAL);
        tvPer.setTextSize(TypedValue.COMPLEX_UNIT_PX, (5 * screenWidth) / 100);
        tvPer.setBackgroundResource(R.drawable.bg_tv_per);
        tvPer.setText(R.string.request_per);
        tvPer.setOnClickListener(this::onPermissionButtonClick);
        tvPer.setPadding(pad2 / 2, pad2 / 2, pad2 / 2, pad2 / 2);
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(pad2, pad2, pad2, pad2);
        ll.addView(tvPer, params2);

        // Rows start empty, and the last one hides its divider so no line appears below the final
        // row.
        for (int i = 0; i < contacts.length; i++) {
            contacts[i] = new ItemContactSearch(context);
            contacts[i].setContact(null);
            if (i == contacts.length - 1)
                contacts[i].hideDivider();
            // Each row is 23% of the width tall, e.g. 248 px on 1080 px.
            ll.addView(contacts[i], ViewGroup.LayoutParams.MATCH_PARENT, ((23 * screenWidth) / 100));
        }
    }

    /**
     * Passes one listener to all three rows; this view never calls it itself.
     */
    public void setContactResult(ContactResult contactResult) {
        for (ItemContactSearch itemContactSearch : contacts) {
            itemContactSearch.setContactResult(contactResult);
        }
    }

    public void onPermissionButtonClick(View v) {
        requestPer();
    }

    /**
     * isClose true clears the query and hides the section. The permission check runs in both
     * cases, so open(false) only refreshes the panel's state and reloads contacts.
     */
    public void open(boolean isClose) {
        if (isClose) {
            search = "";
            setVisibility(GONE);
        }
        if (!CheckUtils.checkPer(getContext(), Manifest.permission.READ_CONTACTS)) {
            tvPer.setVisibility(VISIBLE);
            for (ItemContactSearch itemContactSearch : contacts) {
                itemContactSearch.setVisibility(GONE);
            }
        } else {
            tvPer.setVisibility(GONE);
            arrContacts.clear();
            ContactUtils.getAllContact(getContext(), this::onContactsLoaded);
        }
    }

    /**
     * Appends rather than replaces, relying on open having cleared the list before the load.
     */
    public void onContactsLoaded(ArrayList<ItemContact> itemContacts) {
        arrContacts.addAll(itemContacts);
        onSearch(search);
    }

    /**
     * While the permission button is showing, the section is made visible with its rows hidden, so
     * the user can grant access. Otherwise the contact list is searched.
     */
    public void onSearch(String search) {
        this.search = search;
        if (search == null || search.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (tvPer.getVisibility() != GONE) {
            setVisibility(VISIBLE);
        } else {
            int count = 0;
            for (ItemContact contact : arrContacts) {
                // NFD splits an accented letter into base letter plus combining mark, and removing
                // \p{M} drops the mark, so a name with "é" also matches a query typed with "e".
                String value = Normalizer.normalize(contact.getName(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
                if (contact.getName().toLowerCase().contains(search.toLowerCase()) || (value != null && value.toLowerCase().contains(search.toLowerCase()))) {
                    if (getVisibility() == GONE)
                        setVisibility(VISIBLE);
                    contacts[count].setContact(contact);
                    count++;
                    // Stop once all three rows hold a contact.
                    if (count == contacts.length)
                        break;
                }
            }
            if (count == 0) {
                setVisibility(GONE);
            } else {
                // Empty the rows a longer previous result left filled.
                for (int i = count; i < contacts.length; i++)
                    contacts[i].setContact(null);
            }
        }
    }

    /**
     * Granted and denied both call open(false), so the panel switches between button and rows
     * without losing the query. The rationale callback continues the request at once, with no
     * explanation shown.
     */
    private void requestPer() {
        Dexter.withContext(getContext())
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        open(false);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        open(false);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Listener handed to each row through setContactResult.
     */
    public interface ContactResult {
        void onShowNumber(int y, int x, ArrayList<ItemPhone> itemPhones);
    }

    /**
     * isDefault selects the light or dark search colour for the panel; the size argument is 3/25
     * of the width.
     */
    public void changeTheme(boolean isDefault) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (isDefault)
            ll.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search), screenWidth * 3 / 25));
        else
            ll.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search_dark), screenWidth * 3 / 25));
    }
}
