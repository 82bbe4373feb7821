/*
 * Draws one contact row with a name and a drag handle, sized from screen-width percentages like
 * the city rows. Each of the three constructors runs init, so rows built in code and rows inflated
 * from XML get the same children. No touch handling is attached. The owner can only hide the
 * handle with goneDrag and set the text through setItemContact.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemContact;

@SuppressLint("ViewConstructor")
public class ViewItemContact extends LinearLayout {
    private TextM tvName;
    private View vDrag;
    public ViewItemContact(Context context) {
        super(context);
        init();
    }

    public ViewItemContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewItemContact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Despite its name, this is the screen width. Text is 4% of it and the handle 12.4%, which
        // is 43.2 and 133 px at 1080 px.
        int size = getResources().getDisplayMetrics().widthPixels;

        tvName = new TextM(getContext());
        tvName.setTextColor(Color.parseColor("#3478f6"));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4 * size / 100f);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        tvName.setSingleLine();
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(0, -1, 1);
        params.setMargins((int) (4.4f * size / 100), 0, 0, 0);
        addView(tvName, params);

        vDrag = new View(getContext());
        vDrag.setBackgroundResource(R.drawable.ic_menu);
        LayoutParams params1 = new LayoutParams((int) (12.4f * size / 100), -1);
        params1.setMargins(0, 0, size / 100, 0);
        addView(vDrag, params1);
    }

    public void goneDrag(){
        // GONE also gives up the handle's width, so the weighted name widens to fill the row.
        vDrag.setVisibility(GONE);
    }

    public void setItemContact(ItemContact itemContact) {
        // A missing contact, or one without a name, shows the unknown label dimmed to 40% opacity.
        // A named contact sets full opacity again, undoing any earlier dimming.
        if(itemContact == null || itemContact.getName() == null){
            tvName.setAlpha(0.4f);
            tvName.setText(R.string.unknown);
        }
        else{
            tvName.setAlpha(1);
            tvName.setText(itemContact.getName());
        }
    }
}
