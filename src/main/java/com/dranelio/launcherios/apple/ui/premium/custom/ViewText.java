/*
 * A vertical picker of three subscription periods (Year, Month and Week) that behaves like a radio
 * group. Each row is a ViewItemText whose ViewBg outline draws a gradient when chosen. onViewClick
 * receives the clicks and leaves exactly one row chosen. getIdPay maps the chosen row to a
 * subscription id string. The constructor reads the stored theme for text colors and hides rows
 * according to the saved purchase state.
 */
package com.dranelio.launcherios.apple.ui.premium.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewText extends LinearLayout {
    private final ViewItemText vYear;
    private final ViewItemText vMonth;
    private final ViewItemText vWeek;

    public ViewText(Context context) {
        super(context);
        setOrientation(VERTICAL);
        boolean isTheme = MyShare.getTheme(context);
        // The four spacers take weights .4, .4, .4 and .7, so the free height splits in that ratio
        // while each row keeps its wrapped height.
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, 0, .4f));
        vYear = new ViewItemText(context);
        vYear.setTheme(isTheme);
        // Year starts chosen, so getIdPay has a chosen row before any click.
        vYear.setChoose(true);
        vYear.setText("Year");
        vYear.setOnClickListener(this::onViewClick);
        addView(vYear, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View vSpaceMonth = new View(context);
        addView(vSpaceMonth, new LayoutParams(LayoutParams.MATCH_PARENT, 0, .4f));
        vMonth = new ViewItemText(context);
        vMonth.setTheme(isTheme);
        vMonth.setChoose(false);
        vMonth.setText("Month");
        vMonth.setOnClickListener(this::onViewClick);
        addView(vMonth, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View vSpaceWeek = new View(context);
        addView(vSpaceWeek, new LayoutParams(LayoutParams.MATCH_PARENT, 0, .4f));
        vWeek = new ViewItemText(context);
        vWeek.setTheme(isTheme);
        vWeek.setChoose(false);
        vWeek.setText("Week");
        vWeek.setOnClickListener(this::onViewClick);
        addView(vWeek, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, 0, .7f));

        // When getPayOnly is false and getPay is true, Week and its spacer are hidden. If the
        // saved type also equals the month id, Month goes too, leaving only Year, which is still
        // the chosen row.
        if (!RmSave.getPayOnly(context) && RmSave.getPay(context)) {
            String id_sub = RmSave.getSubType(context);
            vWeek.setVisibility(GONE);
            vSpaceWeek.setVisibility(GONE);
            if (id_sub != null && id_sub.equals(getContext().getString(R.string.id_sub_month))) {
                vMonth.setVisibility(GONE);
                vSpaceMonth.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears all three rows, then marks the clicked one, so exactly one stays chosen. v must be
     * one of the three rows because it is cast to ViewItemText.
     */
    public void onViewClick(View v) {
        vMonth.setChoose(false);
        vWeek.setChoose(false);
        vYear.setChoose(false);
        ((ViewItemText) v).setChoose(true);
    }

    /**
     * Checks Month first, then Year. Week is the fallback, so it is also returned if no row is
     * chosen.
     */
    public String getIdPay() {
        if (vMonth.vChoose.isChoose())
            return getContext().getString(R.string.id_sub_month);
        else if (vYear.vChoose.isChoose())
            return getContext().getString(R.string.id_sub_year);
        else return getContext().getString(R.string.id_sub_week);
    }

    public void setPrice() {
    }

    /**
     * A row with a square icon, an outline and a single-line label. The outline spans the icon's
     * height from its start edge to the row's end, and the label sits to the icon's right. Both
     * the outline and the label are positioned through RelativeLayout rules on the icon's id.
     */
    public class ViewItemText extends RelativeLayout {
        TextM tv;
        ImageView im;
        ViewBg vChoose;
        private int colorChoose;

        public ViewItemText(Context context) {
            super(context);
            int w = getResources().getDisplayMetrics().widthPixels;
            int p = w / 10;
            setPadding(p, 0, p, 0);
            im = new ImageView(context);
            int pIm = w * 5 / 100;
            im.setPadding(pIm, pIm, pIm, pIm);
            im.setId(767);
            im.setImageResource(R.drawable.ic_text_go_premium);
            // On a 1080 px screen the icon is 151 px square with 54 px padding, and the row has
            // 108 px side padding.
            int wh = w * 14 / 100;
            addView(im, new RelativeLayout.LayoutParams(wh, wh));
            vChoose = new ViewBg(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_TOP, im.getId());
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, im.getId());
            lp.addRule(RelativeLayout.ALIGN_START, im.getId());
            addView(vChoose, lp);
            tv = new TextM(context);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 3.6f / 100);
            tv.setSingleLine();
            LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp2.addRule(RelativeLayout.ALIGN_TOP, im.getId());
            lp2.addRule(RelativeLayout.ALIGN_BOTTOM, im.getId());
            lp2.addRule(RelativeLayout.END_OF, im.getId());
            addView(tv, lp2);
        }

        /**
         * This must run before setChoose(true), which applies colorChoose; that field stays 0
         * until set here. ViewText calls this first for every row.
         */
        public void setTheme(boolean isTheme) {
            if (isTheme) colorChoose = Color.BLACK;
            else colorChoose = Color.WHITE;
            tv.setTextColor(colorChoose);
        }

        public void setText(String name) {
            tv.setText(name);
        }

        /**
         * Chosen rows use the theme color and the premium icon. Other rows use a fixed color and
         * the not-chosen image.
         */
        public void setChoose(boolean choose) {
            vChoose.setChoose(choose);
            if (choose) {
                tv.setTextColor(colorChoose);
                im.setImageResource(R.drawable.ic_text_go_premium);
            } else {
                tv.setTextColor(Color.parseColor("#aaaaaa"));
                im.setImageResource(R.drawable.bg_im_not_choose);
            }
        }
    }

    /**
     * The outline drawn over a row. setChoose stores the state and invalidates the view, so onDraw
     * repaints with the gradient or the plain color.
     */
    public class ViewBg extends View {
        private final Paint paint;
        private boolean isChoose;

        public ViewBg(Context context) {
            super(context);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(6);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isChoose) {
                // The gradient is built once, from the width at the first chosen draw, and reused
                // on later draws. Deselecting clears it, so the next selection builds a new one.
                if (paint.getShader() == null) {
                    LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), 0, new int[]{
                            Color.parseColor("#FF8108"),
                            Color.parseColor("#FFB43B"),
                            Color.parseColor("#8B44EF"),
                            Color.parseColor("#AF5AE3"),
                            Color.parseColor("#FF8108")
                    }, null, Shader.TileMode.REPEAT);
                    paint.setShader(linearGradient);
                }
            } else {
                paint.setShader(null);
                paint.setColor(Color.parseColor("#aaaaaa"));
            }
            float r = getResources().getDisplayMetrics().widthPixels * 4f / 100;
            // The 3 px inset is half the 6 px stroke, which keeps the whole stroke inside the
            // view's bounds. The corner radius is 4% of the screen width.
            canvas.drawRoundRect(3, 3, getWidth() - 3, getHeight() - 3, r, r, paint);
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
            invalidate();
        }

        public boolean isChoose() {
            return isChoose;
        }
    }
}
