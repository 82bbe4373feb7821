/*
 * Prompts for a new name in a text field pre-filled with the current name, and reports the name
 * when Save is pressed. The three constructors differ only in the title and message string
 * resources, where -1 selects the defaults; each one also sets up a transparent, title-less,
 * non-cancelable window. onCreate builds the card, focuses the field and shows the keyboard after
 * a short delay. A click on either button hides the keyboard and fades the card out, and
 * submitName then passes a non-empty name to NameResult and closes the dialog.
 */
package com.dranelio.launcherios.apple.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class DialogRenameWidget extends Dialog {
    private final String name;
    /**
     * String resource id for the title, or -1 to use R.string.rename.
     */
    private final int title;
    /**
     * String resource id for the message, or -1 to use R.string.content_rename_widget.
     */
    private final int content;
    private final NameResult nameResult;
    private LinearLayout rootLayout;
    /**
     * The text field read by submitName and used for the keyboard's window token; it exists only
     * after onCreate has run.
     */
    private EditText edt;

    /**
     * Uses the default title and message.
     */
    public DialogRenameWidget(Context context, String name, NameResult result) {
        super(context);
        this.nameResult = result;
        this.name = name;
        this.content = -1;
        this.title = -1;
        // A window feature has to be requested before content is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches can't close the dialog, so it ends only through Cancel
        // or Save.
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

    /**
     * A custom message with the default title.
     */
    public DialogRenameWidget(Context context, String name, int content, NameResult result) {
        super(context);
        this.nameResult = result;
        this.name = name;
        this.content = content;
        this.title = -1;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });

    }

    /**
     * Both the title and the message come from the caller.
     */
    public DialogRenameWidget(Context context, String name, int title, int content, NameResult result) {
        super(context);
        this.nameResult = result;
        this.name = name;
        this.content = content;
        this.title = title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        final View decorView = getWindow().getDecorView();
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
        // The card is 72% of width, 777 px on a 1080 px screen.
        int width = (72 * screenWidth) / 100;
        rootLayout.addView(baseLayout, width, -2);
        setContentView(rootLayout);
        int padding = screenWidth / 25;
        baseLayout.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#eaffffff")));
        TextB tvTitle = new TextB(getContext());
        tvTitle.setTextColor(Color.BLACK);
        float size = (4.3F * screenWidth) / 100f;
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        final LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(-2, -2);
        layoutParamsTitle.setMargins(padding, (padding * 4) / 3, padding, padding / 6);
        baseLayout.addView(tvTitle, layoutParamsTitle);
        if (title == -1) {
            tvTitle.setText(R.string.rename);
        } else {
            tvTitle.setText(title);
        }
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTitle.setSelected(true);
        TextM tvContent = new TextM(getContext());
        if (content == -1) {
            tvContent.setText(R.string.content_rename_widget);
        } else {
            tvContent.setText(content);
        }
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tvContent.setTextColor(Color.BLACK);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3.3F * screenWidth) / 100f);
        final LinearLayout.LayoutParams layoutParamsContent = new LinearLayout.LayoutParams(-2, -2);
        layoutParamsContent.setMargins(padding, 0, padding, (padding * 4) / 3);
        baseLayout.addView(tvContent, layoutParamsContent);
        edt = new EditText(getContext());
        // A null name leaves the field empty, so only the hint shows.
        if (name != null) {
            edt.setText(name);
        }
        // A single line keeps the field to one row; submitName still strips any newline left in
        // the text.
        edt.setSingleLine();
        edt.setTextColor(Color.BLACK);
        edt.setHintTextColor(Color.parseColor("#afafaf"));
        edt.setTextSize(TypedValue.COMPLEX_UNIT_PX, (3.3F * screenWidth) / 100f);
        edt.setHint(R.string.hind_rename);
        // Half the gap unit: 21 px on a 1080 px screen, where the full unit is 1080 / 25 = 43 px.
        int padding2 = padding / 2;
        edt.setPadding(padding2, padding2, padding2, padding2);
        edt.setBackgroundResource(R.drawable.bg_edt_rename);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(padding2, 0, padding2, padding2);
        baseLayout.addView(edt, layoutParams);
        baseLayout.addView(vDivider(), -1, 1);
        LinearLayout horizontal = new LinearLayout(getContext());
        horizontal.setOrientation(LinearLayout.HORIZONTAL);
        // The button row is 11.5% of width, 124 px on a 1080 px screen; the two buttons split it
        // evenly by weight.
        int height = (int) ((11.5F * screenWidth) / 100f);
        baseLayout.addView(horizontal, -1, height);
        TextM textM = new TextM(getContext());
        textM.setId(124);
        textM.setTextColor(Color.parseColor("#3478f6"));
        textM.setTextSize(TypedValue.COMPLEX_UNIT_PX, (4.3F * screenWidth) / 100f);
        textM.setText(R.string.cancel);
        textM.setOnClickListener(this::onClick);
        textM.setGravity(Gravity.CENTER);
        horizontal.addView(textM, new LinearLayout.LayoutParams(0, -1, 1));
        horizontal.addView(vDivider(), 1, -1);
        TextB textB = new TextB(getContext());
        textB.setId(123);
        textB.setTextColor(Color.parseColor("#3478f6"));
        textB.setTextSize(TypedValue.COMPLEX_UNIT_PX, (4.3F * screenWidth) / 100f);
        textB.setText(com.bilali.pksports.R.string.save);
        textB.setOnClickListener(this::onClick);
        textB.setGravity(Gravity.CENTER);
        horizontal.addView(textB, new LinearLayout.LayoutParams(0, -1, 1));
        // Selecting all text on focus means typing replaces the old name; focus is requested here,
        // but the keyboard is shown later.
        edt.setSelectAllOnFocus(true);
        edt.requestFocus();
        edt.setSelected(true);
        // The keyboard is requested 200 ms later rather than at once, so the dialog's window and
        // focused field are up first; the Handler posts to the thread that runs onCreate.
        new Handler().postDelayed(this::showEditKeyboard, 200);
    }

    public void showEditKeyboard() {
        ActionUtils.showKeyboard(getContext(), edt);
    }


    public void onClick(View view) {
        // Both buttons come here; if the input method service is unavailable, the method returns
        // early and the dialog stays open.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // The keyboard is hidden before the fade starts, so it doesn't stay on screen after the
        // dialog closes.
        inputMethodManager.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // A 300 ms fade; the clicked view is passed to submitName so that it can tell Save from
        // Cancel.
        rootLayout.animate()
                .alpha(0)
                .setDuration(300)
                .withEndAction(() ->
                        submitName(view))
                .start();
    }
    /**
     * Only Save (id 123) reports a name. Newlines are removed, so "My\nClock" becomes "MyClock",
     * and an empty result sends nothing; a name of only spaces is still reported. Every path ends
     * in cancel.
     */
    public void submitName(View view) {
        if (view.getId() == 123) {
            String name = edt.getText().toString().replace("\n", "");
            if (!name.isEmpty()) {
                nameResult.onNameChange(name);
            }
        }
        cancel();
    }

    /**
     * Builds a thin translucent black line used between the field and the buttons and between the
     * two buttons.
     */
    private View vDivider() {
        final View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#30000000"));
        return divider;
    }
}
