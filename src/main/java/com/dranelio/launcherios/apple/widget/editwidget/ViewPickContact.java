/*
 * Full-screen overlay that slides up a dark panel listing contacts, narrowed by a search box. The
 * tapped contact goes to a ContactSetting, and then the panel slides away. The constructor builds
 * every view in code and wires the search field, Cancel, the backdrop and the list adapter to the
 * methods below. showView must run first: it attaches the overlay to ViewOrg's rlAll and stores
 * the ViewOrg and ContactSetting that onContactSelected, hideView, onHideFinished and removeSelf
 * rely on. hideView animates the panel out and detaches the overlay when the animation ends.
 */
package com.dranelio.launcherios.apple.widget.editwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.ScrollOverRv;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.widget.editwidget.adapter.AdapterPickContact;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ContactSetting;

public class ViewPickContact extends RelativeLayout {

    private final ImageView imDel;
    private final RelativeLayout rlRun;
    private final EditText edtSearch;
    private final AdapterPickContact adapterPickContact;
    /**
     * Both this and contactSetting are assigned only in showView and stay null until its first
     * call.
     */
    private ViewOrg viewOrg;
    private ContactSetting contactSetting;


    public ViewPickContact(Context context) {
        super(context);

        // A tap landing on the overlay itself, for instance above the panel, dismisses it just as
        // Cancel does.
        setOnClickListener(this::onBackgroundClick);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels;

        // Spacing unit of 4.5% of screen width; at 720 px wide (int) 32.4 gives 32 px, and the
        // icon slots are twice that.
        int padding = (int) (4.5F * (float) screenWidth / 100.0F);

        rlRun = new RelativeLayout(context);
        LayoutParams p = new LayoutParams(-1, -1);
        // Top margin of 26% of screen width (187 px at 720 px wide) keeps part of the overlay
        // visible above the panel.
        p.setMargins(0, screenWidth * 26 / 100, 0, 0);
        OtherUtils.customRemoveView(rlRun);
        rlRun.setBackground(OtherUtils.bgTopSearch(Color.parseColor("#1c1c1e"),screenWidth * 21 / 100));
        addView(rlRun, p);

        TextM title = new TextM(context);
        // These ids exist so the RelativeLayout rules can anchor views to one another; they must
        // differ only within this layout.
        title.setId(343);
        title.setText(R.string.contacts);
        title.setTextColor(-1);
        title.setTextSize(0, dm.widthPixels * 3.2F / 100.0F);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(-2, -2);
        rlParams.setMargins(0, screenWidth / 50, 0, screenWidth / 25);
        // 14 is CENTER_HORIZONTAL; the bottom margin of width/25 separates the title from the
        // search row.
        rlParams.addRule(14);
        rlRun.addView(title, rlParams);

        TextM tvCancel = new TextM(context);
        tvCancel.setId(344);
        tvCancel.setOnClickListener(this::onCancelClick);
        tvCancel.setText(R.string.cancel);
        tvCancel.setTextSize(0, dm.widthPixels * 4.0F / 100.0F);
        tvCancel.setTextColor(Color.parseColor("#e6a651"));
        tvCancel.setPadding(padding, padding / 2, padding, padding / 2);
        rlParams = new RelativeLayout.LayoutParams(-2, -2);
        rlParams.addRule(ALIGN_PARENT_END);
        rlParams.addRule(RelativeLayout.BELOW, title.getId());
        rlRun.addView(tvCancel, rlParams);

        RelativeLayout rlSearch = new RelativeLayout(context);
        rlSearch.setFocusableInTouchMode(true);
        rlSearch.setBackground(OtherUtils.bgIcon(Color.parseColor("#30ffffff"), (float) screenWidth * 13.5F / 100.0F));
        rlParams = new RelativeLayout.LayoutParams(-1, -1);
        // Matching Cancel's top and bottom sets the field's height, and START_OF fills the row up
        // to Cancel.
        rlParams.addRule(RelativeLayout.ALIGN_TOP, tvCancel.getId());
        rlParams.addRule(RelativeLayout.START_OF, tvCancel.getId());
        rlParams.addRule(RelativeLayout.ALIGN_BOTTOM, tvCancel.getId());
        rlParams.setMargins(padding, 0, 0, 0);
        rlRun.addView(rlSearch, rlParams);

        ImageView imSearch = new ImageView(context);
        imSearch.setId(345);
        imSearch.setImageResource(com.bilali.pksports.R.drawable.ic_search);
        imSearch.setColorFilter(Color.parseColor("#a0a0a7"));
        imSearch.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        rlSearch.addView(imSearch, padding * 2, -1);

        imDel = new ImageView(context);
        imDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearch.setText("");
            }
        });
        imDel.setVisibility(View.GONE);
        imDel.setImageResource(R.drawable.ic_del);
        imDel.setColorFilter(Color.parseColor("#a0a0a7"));
        imDel.setId(346);
        // Overrides the GONE above; INVISIBLE reserves the button's width, so the text field does
        // not resize when text appears.
        imDel.setVisibility(View.INVISIBLE);
        imDel.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        rlParams = new RelativeLayout.LayoutParams(padding * 2, -1);
        rlParams.addRule(ALIGN_PARENT_END);
        rlSearch.addView(imDel, rlParams);


        edtSearch = new EditText(context);
        edtSearch.setBackgroundColor(0);
        edtSearch.setTextColor(-1);
        edtSearch.setTextSize(0, dm.widthPixels * 3.8F / 100.0F);
        // 16 is CENTER_VERTICAL.
        edtSearch.setGravity(16);
        edtSearch.setHintTextColor(Color.parseColor("#a0a0a7"));
        edtSearch.setHint(com.bilali.pksports.R.string.search);
        rlParams = new RelativeLayout.LayoutParams(-1, -1);
        rlParams.addRule(RelativeLayout.END_OF, imSearch.getId());
        rlParams.addRule(RelativeLayout.START_OF, imDel.getId());
        rlSearch.addView(edtSearch, rlParams);


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text, and every change, even to
                // empty, re-filters the list.
                if (s.toString().isEmpty()) {
                    imDel.setVisibility(View.INVISIBLE);
                } else {
                    imDel.setVisibility(View.VISIBLE);
                }
                search(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        RecyclerView rvContact = new RecyclerView(context);
        // The adapter gets the context and the selection callback; this class never hands it a
        // list, so its rows come from the adapter itself.
        adapterPickContact = new AdapterPickContact(context, this::onContactSelected);
        rvContact.setAdapter(adapterPickContact);
        rvContact.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rlParams = new RelativeLayout.LayoutParams(-1, -1);
        rlParams.addRule(RelativeLayout.BELOW, tvCancel.getId());
        rlParams.setMargins(0, padding, 0, 0);
        rlRun.addView(rvContact, rlParams);

        // removeSelf is passed as a callback and detaches the overlay immediately, skipping the
        // slide-out.
        new ScrollOverRv(rvContact, rlRun, true, this::removeSelf);
    }

    public void onBackgroundClick(View view) {
        hideView();
    }

    public void onCancelClick(View view) {
        hideView();
    }

    /**
     * Passes the tapped contact to the ContactSetting from the latest showView, then hides the
     * panel.
     */
    public void onContactSelected(ItemContact itemContact) {
        contactSetting.updateContact(itemContact);
        hideView();
    }

    /**
     * Unlike onHideFinished it does not check attachment first, and it needs viewOrg from
     * showView.
     */
    public void removeSelf() {
        viewOrg.getRlAll().removeView(this);
    }

    public void showView(ViewOrg viewOrg, ContactSetting contactSetting) {
        if (viewOrg.getRlAll().indexOfChild(this) == -1)
            viewOrg.getRlAll().addView(this, -1, -1);
        this.viewOrg = viewOrg;
        this.contactSetting = contactSetting;
        // Resetting the text goes through the watcher, clearing any previous filter and hiding the
        // clear button.
        edtSearch.setText("");
        // Starts the panel one ViewOrg height down and animates it to its place over 350 ms.
        rlRun.setTranslationY(viewOrg.getHeight());
        rlRun.animate().translationY(0).setDuration(350).setInterpolator(new DecelerateInterpolator(1.3f)).start();
    }

    public void hideView() {
        ActionUtils.hideKeyboard(getContext(), edtSearch);
        // Also forces scale back to 1 while moving the panel down; the overlay is detached only
        // when the animation ends.
        rlRun.animate().scaleX(1f).scaleY(1f).translationY(viewOrg.getHeight()).setDuration(350).setInterpolator(new DecelerateInterpolator(1.3f)).withEndAction(this::onHideFinished).start();
    }

    public void onHideFinished() {
        // Skips removal if the overlay is already gone, for example after removeSelf.
        if (viewOrg.getRlAll().indexOfChild(this) != -1) viewOrg.getRlAll().removeView(this);
    }

    public void search(String key) {
        // The adapter always receives a lowercased key, so "Ann" and "ann" filter alike.
        adapterPickContact.search(key.toLowerCase());
    }
}
