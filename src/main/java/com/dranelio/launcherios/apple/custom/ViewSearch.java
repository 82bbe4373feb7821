/*
 * A search bar that starts collapsed: a transparent overlay catches taps, while the search icon
 * and text field sit shifted right by a fifth of the screen width. Tapping the overlay calls
 * startSearch, which hides the overlay, slides the icon and field into place, shows Cancel,
 * notifies SearchResult and opens the keyboard after a delay. stopSearch reverses these steps.
 * While Cancel is visible, each text change goes to SearchResult.textSearch, so setSearchResult
 * must be called before the bar is tapped or typed into.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewSearch extends RelativeLayout {
    private final ImageView imDel, imSearch;
    private EditText edtSearch;
    private final TextM tvCancel;
    private final RelativeLayout rlSearch;
    private SearchResult searchResult;
    /**
     * The collapsed offset: width / 5, for example 216 px on a 1080 px screen.
     */
    private final float tranX;
    private final View vClick;

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public ViewSearch(Context context) {
        super(context);
        this.setFocusableInTouchMode(true);
        setLayoutTransition(OtherUtils.animLayoutSearch());
        int width = getResources().getDisplayMetrics().widthPixels;
        tranX = width / 5;
        float w = width;
        // h is 12.4% of screen width. It sets the bar height and the square size of both icons,
        // and margin is 7% of width.
        int h = (int) (12.4f * w / 100);
        int margin = width * 7 / 100;
        tvCancel = new TextM(context);
        tvCancel.setOnClickListener(view -> stopSearch(true));
        // The ids let the RelativeLayout rules refer to these views. rlSearch is laid out START_OF
        // tvCancel, so the bar ends where the Cancel label begins.
        tvCancel.setId(1212);
        tvCancel.setGravity(Gravity.CENTER_VERTICAL);
        tvCancel.setText(R.string.cancel);
        tvCancel.setTextColor(-1);
        float textSize = 4.2f * w / 100;
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvCancel.setVisibility(GONE);
        LayoutParams lpCancel = new LayoutParams(LayoutParams.WRAP_CONTENT, h);
        lpCancel.setMargins(0, 0, margin, 0);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_END);
        this.addView(tvCancel, lpCancel);
        rlSearch = new RelativeLayout(context);
        // This runs only after rlSearch exists, because changeTheme sets rlSearch's background.
        changeTheme();
        rlSearch.setLayoutTransition(OtherUtils.animLayoutSearch());
        LayoutParams lpLayout = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        lpLayout.addRule(RelativeLayout.START_OF, tvCancel.getId());
        lpLayout.setMargins(margin, 0, margin, 0);
        this.addView(rlSearch, lpLayout);

        // The overlay has the bar's height and margins and is added after rlSearch, so it sits on
        // top and takes taps while collapsed. It is set to GONE during search so the field
        // receives touches.
        vClick = new View(context);
        vClick.setOnClickListener(v -> {
            startSearch();
        });
        LayoutParams lpClick = new LayoutParams(LayoutParams.MATCH_PARENT, h);
        lpClick.setMargins(margin, 0, margin, 0);
        this.addView(vClick, lpClick);

        int h3 = (int) (3.9f * w / 100);

        imDel = new ImageView(context);
        // Clearing the field fires onTextChanged, which hides this button again.
        imDel.setOnClickListener(v -> edtSearch.setText(""));
        imDel.setId(555);
        imDel.setVisibility(INVISIBLE);
        imDel.setPadding(h3, h3, h3, h3);
        imDel.setImageResource(R.drawable.ic_del);
        LayoutParams lpDel = new LayoutParams(h, LayoutParams.MATCH_PARENT);
        lpDel.addRule(RelativeLayout.ALIGN_PARENT_END);
        rlSearch.addView(imDel, lpDel);

        imSearch = new ImageView(context);
        imSearch.setId(556);
        imSearch.setImageResource(com.bilali.pksports.R.drawable.ic_search);
        imSearch.setPadding(h3, h3, h3, h3);
        rlSearch.addView(imSearch, h, h);

        edtSearch = new EditText(getContext());
        edtSearch.setTextColor(Color.WHITE);
        edtSearch.setHint(R.string.search_widgets);
        edtSearch.setSingleLine();
        edtSearch.setHintTextColor(Color.parseColor("#eaffffff"));
        edtSearch.setBackgroundColor(Color.TRANSPARENT);
        edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        LayoutParams lpEdt = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpEdt.addRule(RelativeLayout.CENTER_VERTICAL);
        lpEdt.addRule(RelativeLayout.END_OF, imSearch.getId());
        // Places the field between the search icon and the clear button.
        lpEdt.addRule(RelativeLayout.START_OF, imDel.getId());
        rlSearch.addView(edtSearch, lpEdt);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().isEmpty()) {
                    imDel.setVisibility(INVISIBLE);
                } else {
                    imDel.setVisibility(VISIBLE);
                }

                // startSearch shows Cancel before clearing the field, and stopSearch clears it
                // before hiding Cancel. Because of this order, both send an empty query to
                // textSearch.
                if (tvCancel.getVisibility() == VISIBLE) {
                    searchResult.textSearch(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtSearch.setTranslationX(tranX);
        imSearch.setTranslationX(tranX);
    }

    public void setHindEdt(int strId) {
        edtSearch.setHint(strId);
    }

    /**
     * The colours map in order to the Cancel text, the bar background (corner value 17% of width),
     * the clear icon tint, the search icon tint, the hint and the typed text. The background
     * replaces the one set by changeTheme.
     */
    public void setTheme(int color1, int color2, int color3, int color4, int color5, int color6) {
        tvCancel.setTextColor(color1);
        int width = getResources().getDisplayMetrics().widthPixels;
        float wAll = width * 17f / 100;
        rlSearch.setBackground(OtherUtils.bgIcon(color2, (int) wAll));
        imDel.setColorFilter(color3);
        imSearch.setColorFilter(color4);

        edtSearch.setHintTextColor(color5);
        edtSearch.setTextColor(color6);

    }


    public void startSearch() {
        vClick.setVisibility(GONE);
        edtSearch.animate().translationX(0).setDuration(250).start();
        imSearch.animate().translationX(0).setDuration(250).start();
        tvCancel.setVisibility(VISIBLE);
        edtSearch.setText("");
        searchResult.startSearch();
        edtSearch.requestFocus();
        edtSearch.setSelected(true);
        // The keyboard opens after 270 ms, just after the 250 ms slide animations finish.
        new Handler().postDelayed(this::showKeyboardIfVisible, 270);
    }

    public void showKeyboardIfVisible() {
        int[] arr = new int[2];
        this.getLocationInWindow(arr);
        // The keyboard is shown only if the view's left edge in the window is within the first
        // quarter of the screen. Otherwise the search collapses again without calling endSearch.
        if (arr[0] < getResources().getDisplayMetrics().widthPixels / 4) {
            ActionUtils.showKeyboard(getContext(), edtSearch);
        } else {
            stopSearch(false);
        }
    }

    public void stopSearch(boolean check) {
        vClick.setVisibility(VISIBLE);
        edtSearch.setText("");
        edtSearch.animate().translationX(tranX).setDuration(250).start();
        imSearch.animate().translationX(tranX).setDuration(250).start();
        tvCancel.setVisibility(GONE);
        edtSearch.clearFocus();
        edtSearch.setSelected(false);
        // Only the Cancel tap passes true, so only that path notifies endSearch.
        if (check) searchResult.endSearch();
        // The keyboard is hidden after the same 270 ms delay used when showing it.
        new Handler().postDelayed(this::hideKeyboardDelayed, 270);
    }

    public void hideKeyboardDelayed() {
        ActionUtils.hideKeyboard(getContext(), edtSearch);
    }

    public interface SearchResult {
        void startSearch();

        void endSearch();

        void textSearch(String text);
    }

    public void changeTheme() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int cornerRadius = (int) (screenWidth * 17f / 100);
        // The stored theme flag chooses between bg_layout and bg_layout_dark. The corner value is
        // the same 17% of width used by setTheme.
        if (MyShare.getTheme(getContext())) {
            rlSearch.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_layout), cornerRadius));
        } else {
            rlSearch.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_layout_dark), cornerRadius));
        }
    }
}
