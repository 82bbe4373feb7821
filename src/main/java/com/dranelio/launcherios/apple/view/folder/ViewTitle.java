/*
 * Title bar for an open folder, with a read-only TextView and an EditText stacked in the same
 * space plus a small clear button at the end. setStatus switches between them: the ring state
 * shows a rounded dark background, the EditText and the clear button, while leaving it copies a
 * non-empty edited text into the TextView. A text watcher keeps the clear button visible only
 * while the EditText is shown and holds text, and getTitle reads the EditText.
 */
package com.dranelio.launcherios.apple.view.folder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewTitle extends RelativeLayout {

    /**
     * Holds the title that getTitle reports, including edits.
     */
    private final EditText edtTitle;
    private final TextView tvTitle;
    private final View vDel;

    public ViewTitle(Context context) {
        super(context);

        int wS = getResources().getDisplayMetrics().widthPixels;

        tvTitle = new TextView(context);

        tvTitle.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        tvTitle.setTextColor(Color.WHITE);
        // Text size is 8% of screen width in pixels; on 1080 px that is 86 px after integer
        // division.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8 * wS / 100);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine();

        addView(tvTitle, -1, -1);

        edtTitle = new EditText(context);
        edtTitle.setBackgroundColor(Color.TRANSPARENT);

        edtTitle.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        edtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 8 * wS / 100);
        edtTitle.setGravity(Gravity.CENTER);
        edtTitle.setTextColor(Color.WHITE);
        edtTitle.setSingleLine();
        edtTitle.setVisibility(GONE);
        edtTitle.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

        LayoutParams layoutParams = new LayoutParams(-1, -1);
        // Side margins of a tenth of the width each leave room for the clear button; on 1080 px
        // that is 108 px, more than the button's 54 px plus its 41 px margin.
        layoutParams.setMargins(wS / 20 + wS / 20, 0, wS / 20 + wS / 20, 0);
        addView(edtTitle, layoutParams);

        vDel = new View(context);
        vDel.setBackgroundResource(R.drawable.ic_del);

        layoutParams = new LayoutParams(wS / 20, wS / 20);
        layoutParams.setMargins(wS / 26, 0, wS / 26, 0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(vDel, layoutParams);

        edtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visibility check runs on every edit, so the button hides as soon as the
                // field becomes empty.
                setVisibilityDel(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        vDel.setOnClickListener(this::onClearTitleClick);

        // A new title starts in the editing layout until its owner calls setStatus.
        setStatus(true);
    }

    public void onClearTitleClick(View v) {
        // Emptying the field also hides the clear button through the text watcher.
        edtTitle.setText("");
        ActionUtils.showKeyboard(getContext(), edtTitle);
    }

    public void setTextTitle(String title) {
        // Both views receive the text so either mode shows the same name.
        tvTitle.setText(title);
        edtTitle.setText(title);
    }

    public void setStatus(boolean isRing) {
        if (isRing) {
            // A color with alpha 0x8a gives a semi-transparent dark gray; the second argument is
            // 3% of screen width.
            setBackground(OtherUtils.bgIcon(Color.parseColor("#8a333333"),
                    getResources().getDisplayMetrics().widthPixels * 3 / 100));
            tvTitle.setVisibility(GONE);
            edtTitle.setVisibility(VISIBLE);
            setVisibilityDel(edtTitle.getText().toString());
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            edtTitle.setVisibility(GONE);
            // Passing an empty string hides the clear button outright.
            setVisibilityDel("");

            String newTitle = edtTitle.getText().toString();
            // An empty edit leaves the previous label in place.
            if (!newTitle.isEmpty()) tvTitle.setText(newTitle);

            tvTitle.setVisibility(VISIBLE);

        }
    }

    public EditText getEdtTitle() {
        return edtTitle;
    }

    public String getTitle() {
        return edtTitle.getText().toString();
    }

    public void setVisibilityDel(String title) {
        // The clear button is only shown while the edit field is visible and the text is
        // non-empty.
        if (edtTitle.getVisibility() == GONE) {
            vDel.setVisibility(GONE);
            return;
        }

        if (title.isEmpty()) vDel.setVisibility(GONE);
        else vDel.setVisibility(VISIBLE);
    }
}
