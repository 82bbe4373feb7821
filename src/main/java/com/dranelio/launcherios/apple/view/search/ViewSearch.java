/*
 * Builds a full-screen search overlay with a cancel label, a rounded search bar, and a scrolling
 * column of suggestion, text, app and contact result panels. Each text change goes through
 * onSearch to all four panels. The trailing button in the bar switches between a microphone icon
 * and a delete icon. setup must run before addViewSearch, because the suggestion and app panels
 * receive searchResult while they are being built, and because onMove, swipeDown and onCancel use
 * vBlur. onMove and swipeDown fade the overlay and the blur in; onCancel fades them out, clears
 * the text and then calls SearchResult.onEndView.
 */
package com.dranelio.launcherios.apple.view.search;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.ImageIcon;
import com.dranelio.launcherios.apple.custom.MyViewBlur;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemPhone;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.utils.anim.PathInterpolatorCompat;
import com.dranelio.launcherios.apple.view.OnSwipeTouchListener;
import com.dranelio.launcherios.apple.view.page.library.ViewLibrary;
import com.dranelio.launcherios.apple.view.search.layout.ViewSearchApp;
import com.dranelio.launcherios.apple.view.search.layout.ViewSearchContact;
import com.dranelio.launcherios.apple.view.search.layout.ViewSearchText;
import com.dranelio.launcherios.apple.view.search.layout.ViewSuggest;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ViewSearch extends RelativeLayout {
    private final View vBot;
    /**
     * Drag distance in onMove that gives full opacity: 70% of screen width, for example 756 px on
     * a 1080 px screen.
     */
    private final int MAX_TOUCH = getResources().getDisplayMetrics().widthPixels*7/10;
    private SearchResult searchResult;
    private MyViewBlur vBlur;
    /**
     * Page index stored by swipeDown; when it is 0, onCancel leaves the blur layer visible.
     */
    private int pageShow;

    public ViewSearch(Context context) {
        super(context);

        // Empty filler view that addViewSearch appends below the results, so that swipes and taps
        // on blank space can dismiss the overlay or toggle the keyboard. Its minimum height is
        // MAX_TOUCH / 2, for example 378 px.
        vBot = new View(context);
        vBot.setMinimumHeight(MAX_TOUCH / 2);
        vBot.setOnTouchListener(new OnSwipeTouchListener(context, new OnSwipeTouchListener.TouchResult() {
            @Override
            public void onSwipeRight() {
                onCancel();
            }

            @Override
            public void onSwipeLeft() {onCancel();
            }

            @Override
            public void onSwipeBottom() {
                // A downward swipe focuses the field, opens the keyboard and animates any drag
                // offset back to 0.
                edtSearch.requestFocus();
                ActionUtils.showKeyboard(getContext(), edtSearch);
                animate().translationY(0).setDuration(400).setInterpolator(PathInterpolatorCompat.create(0.0, 0.205, 0.245, 0.98)).start();
            }

            @Override
            public void onSwipeUp() {
                // The first upward swipe only closes the keyboard; the overlay is cancelled only
                // when the field has no focus.
                if (edtSearch.isFocused()) {
                    edtSearch.clearFocus();
                    ActionUtils.hideKeyboard(getContext(), edtSearch);
                } else onCancel();
            }

            @Override
            public void onCancel() {
                ViewSearch.this.onCancel();
            }

            @Override
            public void onTouchUp() {

            }

            @Override
            public void onMoveVertical(float value) {
                // Only downward drags move the overlay, at one third of the finger distance: a 300
                // px drag moves it 100 px.
                if (value>=0) setTranslationY(value/3);
            }

            @Override
            public void onMoveHorizontal(float value) {

            }

            @Override
            public void onClick() {
                onCancel();
            }

            @Override
            public void onLongClick() {
               onCancel();
            }
        }));
    }

    /**
     * Creates all the children. safe is a top inset added to the cancel label's top margin. margin
     * is width/50 and the bar height is 9.2% of width, for example 21 px and 99 px on a 1080 px
     * screen.
     */
    public void addViewSearch(int safe) {
        int margin = getResources().getDisplayMetrics().widthPixels/50;
        int height = (int) (9.2f*getResources().getDisplayMetrics().widthPixels/100f);

        TextM tvCancel = new TextM(getContext());
        // Fixed ids let the RelativeLayout rules below place siblings relative to the cancel
        // label; the panels use ids 122 to 125.
        tvCancel.setId(121);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
        tvCancel.setText(R.string.cancel);
        tvCancel.setTextColor(0xffffffff);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f*getResources().getDisplayMetrics().widthPixels/100f);
        tvCancel.setGravity(Gravity.CENTER_VERTICAL);
        tvCancel.setPadding(margin, 0, margin, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.setMargins(0, margin+safe, 0, margin);
        params.addRule(ALIGN_PARENT_END);
        addView(tvCancel, params);

        llSearch = new LinearLayout(getContext());
        llSearch.setOrientation(LinearLayout.HORIZONTAL);
        llSearch.setGravity(Gravity.CENTER);
        // Called only here because changeTheme sets the background on llSearch, which must already
        // exist.
        changeTheme(MyShare.getTheme(getContext()));

        RelativeLayout.LayoutParams llSearchParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        llSearchParams.addRule(ALIGN_TOP, tvCancel.getId());
        // The bar spans from the start edge to the cancel label, aligned with the label's top so
        // both share a row.
        llSearchParams.addRule(START_OF, tvCancel.getId());
        llSearchParams.setMargins(margin, 0, 0, 0);
        addView(llSearch, llSearchParams);

        int sizeIM = 3*getResources().getDisplayMetrics().widthPixels/100;
        ImageIcon imSearch = new ImageIcon(getContext());
        imSearch.setImageResource(com.bilali.pksports.R.drawable.ic_search);
        imSearch.setPadding(sizeIM, sizeIM, sizeIM, sizeIM);
        llSearch.addView(imSearch, height, height);

        edtSearch = new EditText(getContext());
        edtSearch.setSingleLine();
        edtSearch.setTextColor(0xffffffff);
        edtSearch.setGravity(Gravity.CENTER_VERTICAL);
        edtSearch.setHint(com.bilali.pksports.R.string.search);
        edtSearch.setHintTextColor(Color.parseColor("#aaffffff"));
        edtSearch.setBackgroundColor(Color.TRANSPARENT);
        edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels*3.4f/100);
        // Zero width with weight 1 makes the field fill the space between the two icons.
        llSearch.addView(edtSearch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-runs the search in all panels. imageMic caches the shown icon,
                // so the image resource is set only when the text changes between empty and
                // non-empty.
                onSearch(s.toString());
                if (s.toString().isEmpty()) {
                    if (imageMic == R.drawable.ic_microphone) return;
                    imageMic = R.drawable.ic_microphone;
                    imDel.setImageResource(imageMic);
                } else if (imageMic != R.drawable.ic_del){
                    imageMic = R.drawable.ic_del;
                    imDel.setImageResource(imageMic);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        imDel = new ImageIcon(getContext());
        imageMic = R.drawable.ic_microphone;
        imDel.setImageResource(R.drawable.ic_microphone);
        imDel.setPadding(sizeIM, sizeIM, sizeIM, sizeIM);
        llSearch.addView(imDel, height, height);

        // With empty text the button asks for voice input. Otherwise it clears the text, which
        // fires onTextChanged with "" and brings back the microphone icon.
        imDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearch.getText().toString().isEmpty()) {
                    searchResult.onRequestVoice();
                } else edtSearch.setText("");
            }
        });

        ScrollView sView = new ScrollView(getContext());
        sView.setFillViewport(true);
        sView.setVerticalScrollBarEnabled(false);
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp1.addRule(BELOW, tvCancel.getId());
        addView(sView, lp1);
        // Releasing an overscroll pulled at the top opens the keyboard. Releasing one pulled at
        // the bottom closes the keyboard, or cancels the overlay if the field is not focused.
        OverScrollDecoratorHelper.setUpOverScroll(sView).setOverScrollStateListener(new IOverScrollStateListener() {
            @Override
            public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
                // 1: dragged at the start side, 2: dragged at the end side, 3: bouncing back
                if (oldState == 1 && newState == 3) {
                    edtSearch.requestFocus();
                    ActionUtils.showKeyboard(getContext(), edtSearch);
                } else if (oldState == 2 && newState == 3) {
                    if (edtSearch.isFocused()) {
                        edtSearch.clearFocus();
                        ActionUtils.hideKeyboard(getContext(), edtSearch);
                    } else onCancel();
                }
            }
        });

        LinearLayout ll = new LinearLayout(getContext());
        // The layout transition animates panels as they appear, hide or resize while results
        // change.
        ll.setLayoutTransition(OtherUtils.animLayoutShowMore());
        ll.setOrientation(LinearLayout.VERTICAL);
        sView.addView(ll, ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.MATCH_PARENT);

        viewSuggest = new ViewSuggest(getContext());
        viewSuggest.setId(122);
        // searchResult is captured at this point, so setup must already have been called.
        viewSuggest.setSearchResult(searchResult);
        ll.addView(viewSuggest, -1, -2);

        viewSearchText = new ViewSearchText(getContext());
        viewSearchText.setId(124);
        viewSearchText.setVisibility(GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(margin, getResources().getDisplayMetrics().widthPixels/20, margin, 0);
        ll.addView(viewSearchText, lp);

        viewSearchApp = new ViewSearchApp(getContext());
        viewSearchApp.setId(123);
        viewSearchApp.setSearchResult(searchResult);
        lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, margin, 0, 0);
        ll.addView(viewSearchApp, lp);

        viewSearchContact = new ViewSearchContact(getContext());
        viewSearchContact.setId(125);
        // The contact panel reports a tap position and a list of numbers, which are shown in the
        // phone popup through showArrPhone.
        viewSearchContact.setContactResult(new ViewSearchContact.ContactResult() {
            @Override
            public void onShowNumber(int x, int y, ArrayList arrData) {showArrPhone(x, y, arrData);}
        });
        LinearLayout.LayoutParams lpCT = new LinearLayout.LayoutParams(-1, -2);
        lpCT.setMargins(0, margin, 0, 0);
        ll.addView(viewSearchContact, lpCT);

        // addView throws if vBot already has a parent, as happens when this method runs again; the
        // exception is swallowed and the filler stays where it was.
        try {
            ll.addView(vBot, -1, -1);
        } catch (Exception ignore) {}
    }

    /**
     * Drawable resource id currently shown on imDel, used to skip redundant setImageResource
     * calls.
     */
    private int imageMic;
    private ImageView imDel;
    private ViewSearchApp viewSearchApp;
    private ViewSearchText viewSearchText;
    private ViewSuggest viewSuggest;
    private ViewSearchContact viewSearchContact;
    private EditText edtSearch;
    private LinearLayout llSearch;

    /**
     * Dark mode uses bg_search and light mode uses bg_search_dark. width*3/25 (129 px at 1080) is
     * passed to OtherUtils.bgIcon together with the colour.
     */
    private void changeTheme(boolean isDark) {
        int height = getResources().getDisplayMetrics().widthPixels*3/25;
        if (isDark) llSearch.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search), height));
        else llSearch.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search_dark), height));
    }

    /**
     * Must be called before addViewSearch and before any open or close animation, since those read
     * both fields.
     */
    public void setup(MyViewBlur vb, SearchResult result) {
        this.searchResult = result;
        this.vBlur = vb;
    }

    /**
     * Translation uses the raw value shifted by MAX_TOUCH/3, while opacity uses the value clamped
     * to 0..MAX_TOUCH. With MAX_TOUCH 756: a value of 252 gives translation 0 and alpha 0.33; a
     * value of 0 gives translation -84 and alpha 0; a value of 1000 gives translation about 249
     * and alpha 1.
     */
    public void onMove(float value) {
        setTranslationY((value-MAX_TOUCH/3)/3);
        if (value > MAX_TOUCH) value = MAX_TOUCH;
        if (value < 0) value = 0;
        setAlpha(value/MAX_TOUCH);
        vBlur.setAlpha(value/MAX_TOUCH);
    }

    /**
     * Completes the opening over 500 ms. The keyboard request is posted 200 ms later, while the
     * fade-in is still running.
     */
    public void swipeDown(int pageShow) {
        this.pageShow = pageShow;
        animate().alpha(1).translationY(0).setDuration(500).setInterpolator(PathInterpolatorCompat.create(0.0, 0.205, 0.245, 0.98)).start();
        vBlur.animate().alpha(1).setDuration(500).start();
        edtSearch.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionUtils.showKeyboard(getContext(), edtSearch);
            }
        }, 200);
    }

    /**
     * The text is cleared only after the 300 ms fade ends, so the resulting empty onSearch happens
     * while the overlay is invisible; onEndView follows. The keyboard is hidden after 200 ms.
     */
    public void onCancel() {
        animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                edtSearch.setText("");
                searchResult.onEndView();
            }
        }).start();
        if (pageShow != 0) vBlur.animate().alpha(0).setDuration(300).start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionUtils.hideKeyboard(getContext(), edtSearch);
            }
        }, 200);
    }

    public void onCancelClick(View v) {
       onCancel();
    }

    /**
     * Opens the contact panel and gives every library to the app panel. Suggestions come from the
     * first library with a null category; if none exists, the suggestions keep their previous
     * data.
     */
    public void setData(ArrayList<ViewLibrary> arr) {
        viewSearchContact.open(true);
        viewSearchApp.setData(arr);
        for (ViewLibrary library : arr) if (library.getItemCategory() == null) {
            viewSuggest.setData(library.getArrApps());
            break;
        }
    }

    /**
     * setText triggers onTextChanged, so the search runs. The cursor is then moved after the
     * inserted text.
     */
    public void setTextSearch(String text) {
        edtSearch.setText(text);
        edtSearch.setSelection(edtSearch.length());
    }

    public void onSearch(String text) {
        viewSuggest.onSearch(text);
        viewSearchApp.onSearch(text);
        viewSearchText.onSearch(text);
        viewSearchContact.onSearch(text);
    }

    /**
     * Created once and reused; it is added on each showArrPhone call and detached by
     * removePhoneView when its close animation reports onEnd.
     */
    private ViewShowPhone viewShowPhone;
    public void showArrPhone(int x, int y, ArrayList<ItemPhone> arrData) {
        if (viewShowPhone == null) {
            viewShowPhone  = new ViewShowPhone(getContext());
            viewShowPhone.setShowPhoneResult(new ViewShowPhone.ShowPhoneResult() {
                @Override
                public void onEnd() {removePhoneView();}
            });
        }
        addView(viewShowPhone, -1, -1);
        viewShowPhone.onShowView(x, y, arrData);
    }

    public void removePhoneView() {
        removeView(viewShowPhone);
    }

    /**
     * Reads the stored theme again and applies it to the bar and all four result panels.
     */
    public void changeTheme() { // change theme refresh
        boolean isDark = MyShare.getTheme(getContext());
        changeTheme(isDark);
        viewSuggest.changeTheme(isDark);
        viewSearchApp.changeTheme(isDark);
        viewSearchText.changeTheme(isDark);
        viewSearchContact.changeTheme(isDark);
    }
}
