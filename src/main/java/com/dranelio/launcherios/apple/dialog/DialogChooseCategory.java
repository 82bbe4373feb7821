/*
 * Shows a modal list of categories as radio buttons and reports the one left selected when Done is
 * tapped. The constructor sets up a transparent, title-less, non-cancelable window, and onCreate
 * builds a card with one radio button per ItemCategory and a Done label below them.
 * onCheckedChanged keeps the current choice in the category field. Done calls onClick, which fades
 * the card out, and finishWithResult then hands that field to the CategoryResult and closes the
 * dialog, so the callback fires only through Done.
 */
package com.dranelio.launcherios.apple.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.utils.OtherUtils;

import java.util.ArrayList;

public class DialogChooseCategory extends Dialog implements RadioGroup.OnCheckedChangeListener {
    /**
     * Categories in display order; a category of zero or more uses its own number as its radio
     * button's view id.
     */
    private final ArrayList<ItemCategory> arrCategory;
    /**
     * Current selection, seeded by the caller and overwritten on every check change; -1 stands for
     * the row whose category is negative.
     */
    private int category;
    private LinearLayout rootLayout;
    private final CategoryResult categoryResult;


    public DialogChooseCategory(Context context, ArrayList<ItemCategory> itemCategories, int category, CategoryResult result) {
        super(context);
        this.categoryResult = result;
        this.category = category;
        this.arrCategory = itemCategories;
        // A window feature has to be requested before content is set, and here content is set
        // later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches don't dismiss the dialog, so Done is the only way out
        // and it always reports a result.
        setCancelable(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        final View decorView = getWindow().getDecorView();
        // When a visibility change reports the fullscreen flag as clear, the layout flags are set
        // again so the content keeps laying out behind the system bars.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        rootLayout = new LinearLayout(getContext());
        rootLayout.setGravity(Gravity.CENTER);
        final LinearLayout baseLayout = new LinearLayout(getContext());
        baseLayout.setOrientation(LinearLayout.VERTICAL);
        baseLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The card is 72% of screen width; on a 1080 px screen that is 77760 / 100 = 777 px after
        // integer division.
        int width = (72 * screenWidth) / 100;
        rootLayout.addView(baseLayout, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(rootLayout);
        baseLayout.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#eaffffff")));
        final RadioGroup radioGroup = new RadioGroup(getContext());
        // The listener is attached before any button is added, so a button added already checked
        // reports its id through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        baseLayout.addView(radioGroup, -1, -2);
        // Row height is 12% of width, 129 px on a 1080 px screen; padding below is 1/50 of width,
        // 21 px.
        final int heightRb = (screenWidth * 12) / 100;
        for (final ItemCategory itemCategory : arrCategory) {
            final RadioButton radioButton = new RadioButton(getContext());
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_1.otf"));
            int padding = screenWidth / 50;
            radioButton.setPadding(padding, 0, padding, 0);
            radioButton.setText(itemCategory.getName());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3.6F * screenWidth) / 100f);
            radioButton.setTextColor(Color.BLACK);
            // A negative category can't be used as a view id, so it gets id 100, which
            // onCheckedChanged maps back to -1.
            if (itemCategory.getCategory() >= 0) {
                radioButton.setId(itemCategory.getCategory());
            } else {
                radioButton.setId(100);
            }
            // Pre-checks the row matching the incoming category; the id must already be set,
            // because RadioGroup tracks the checked row by id.
            if (itemCategory.getCategory() == category) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-1, heightRb);
            layoutParams.setMargins(padding, 0, padding, 0);
            radioGroup.addView(radioButton, layoutParams);
        }
        TextB textB = new TextB(getContext());
        textB.setTextColor(Color.parseColor("#3478f6"));
        textB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (4.3F * screenWidth) / 100f);
        textB.setText(R.string.done);
        textB.setOnClickListener(this::onClick);
        textB.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = screenWidth / 50;
        textB.setPadding(pad, pad, pad, pad);
        baseLayout.addView(textB, -1, -2);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == 100) {
            category = -1;
        } else {
            category = checkedId;
        }
    }


    /**
     * Fades the card out over 300 ms and runs finishWithResult only once the fade ends, so the
     * caller hears the result after the animation.
     */
    public void onClick(View view) {
        rootLayout.animate()
                .alpha(0)
                .setDuration(300)
                .withEndAction(this::finishWithResult)
                .start();
    }

    /**
     * Reports the current selection, then cancels; if the user never changed the check, the
     * category from the constructor comes back.
     */
    public void finishWithResult() {
        categoryResult.onResult(category);
        cancel();
    }

    public interface CategoryResult {
        void onResult(int category);
    }
}
