/*
 * Provides a bottom sheet for choosing a widget's size before adding it. showView attaches the
 * sheet to the ViewOrg root, shrinks the view behind it, and slides the panel rlRun up over a dim
 * layer. Three PagePreview cards stand for size pages 0 to 2. Horizontal swipes change pageShow,
 * and action then updates the previews, the dot pager, the title and content texts, and the spans
 * of itemWidget together. The add button hands itemWidget to the OnWidgetPiker and the settings
 * button sends it to viewOrg.editWidget. itemWidget must be set before any swipe or button press,
 * and showView must run before hideView, which slides the panel down and detaches it.
 */
package com.dranelio.launcherios.apple.widget.view.setting;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextL;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.custom.ViewDotPager;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.OnSwipeTouchListener;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.widget.view.search.OnWidgetPiker;

public class BaseSettingWidget extends RelativeLayout {

    private final TextB tvTitle;
    private final TextL tvContent;
    private final TextM tvIcon;
    public final ImageView imIcon;
    public final ImageView imSetting;
    private final View vBg;
    /**
     * The view behind the sheet, scaled down in showView and restored in hideView. It is null
     * until showView runs.
     */
    private View vBackEnd;
    public final RelativeLayout rlRun;
    private final LinearLayout llAdd;
    /**
     * The current size page, from 0 to 2. The swipe handlers never move it outside that range.
     */
    public int pageShow;
    public final ViewDotPager viewDotPager;
    /**
     * String resource ids, one per page. An array of length one supplies the same text for every
     * page.
     */
    private int[] title, content;
    public ItemWidget itemWidget;
    /**
     * isClockSetup selects the span mapping used in action. moveToCenter, set in showView, makes
     * onAnimEnd jump to page 1.
     */
    private boolean isClockSetup = false, moveToCenter;
    private PagePreview pagePreview1, pagePreview2, pagePreview3;
    public ViewOrg viewOrg;
    public OnWidgetPiker onWidgetPiker;


    public BaseSettingWidget(Context context) {
        super(context);
        // Full-screen dim layer behind the panel. It starts transparent, fades to alpha 1 in
        // showView and fades back to 0 in hideView.
        vBg = new View(context);
        vBg.setBackgroundColor(Color.parseColor("#20000000"));
        vBg.setAlpha(0);
        addView(vBg, -1, -1);


        // The whole overlay takes touches: horizontal gestures page through sizes, and vertical
        // ones drag or dismiss the panel.
        setOnTouchListener(new OnSwipeTouchListener(context, new OnSwipeTouchListener.TouchResult() {
            @Override
            public void onCancel() {
                // Releasing without a swipe slides the panel back to its resting place. When
                // paging is enabled, it also settles the previews on the current page.
                rlRun.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator(1.3f)).start();
                // A GONE second preview card disables every paging gesture in this listener.
                if (pagePreview2.getCardView().getVisibility() == GONE) return;
                action(false);
            }

            @Override
            public void onSwipeRight() {
                if (pagePreview2.getCardView().getVisibility() == GONE) return;
                // The page drops only when it is above 0, so at page 0 action still runs with the
                // page unchanged. onSwipeLeft mirrors this at page 2.
                boolean allowAnim = pageShow > 0;
                if (pageShow > 0) {
                    pageShow--;
                }
                action(allowAnim);
            }

            @Override
            public void onSwipeLeft() {
                if (pagePreview2.getCardView().getVisibility() == GONE) return;
                boolean allowAnim = pageShow < 2;
                if (pageShow < 2) {
                    pageShow++;
                }
                action(allowAnim);
            }

            @Override
            public void onSwipeUp() {
                onCancel();
            }

            @Override
            public void onSwipeBottom() {
                // A downward swipe closes the sheet and restores the view behind it.
                hideView(false);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onLongClick() {

            }

            @Override
            public void onMoveHorizontal(float dx) {
                if (pagePreview2.getCardView().getVisibility() == GONE) return;
                // While the finger moves, all three previews follow by dx. onCancel or a swipe
                // then calls action for the final page.
                pagePreview1.onTran(dx);
                pagePreview2.onTran(dx);
                pagePreview3.onTran(dx);
            }

            @Override
            public void onMoveVertical(float dy) {
                // Only downward drags move the panel. An upward drag leaves it in place, and
                // onCancel returns it to 0.
                if (dy >= 0) {
                    rlRun.setTranslationY(dy);
                }
            }

            @Override
            public void onTouchUp() {

            }
        }));


        int width = getResources().getDisplayMetrics().widthPixels;
        rlRun = new RelativeLayout(context);
        rlRun.setBackground(OtherUtils.bgTopSearch(Color.parseColor("#ffffff"), width * 21 / 100));
        LayoutParams layoutRl = new LayoutParams(-1, -1);
        // The panel starts 26% of screen width below the top (280 px on a 1080 px screen), so the
        // dim layer shows above it.
        layoutRl.setMargins(0, width * 26 / 100, 0, 0);
        addView(rlRun, layoutRl);

        View vGhi = new View(context);
        vGhi.setBackgroundResource(R.drawable.bg_view_close);
        LayoutParams params = new LayoutParams((int) (9.6f * width / 100), (int) (1.3f * width / 100));
        params.addRule(CENTER_HORIZONTAL);
        params.setMargins(0, (int) (2.4f * width / 100), 0, 0);
        rlRun.addView(vGhi, params);


        int pad = (int) (5.6f * width / 100);
        // On a 1080 px screen, pad is 60 px and the icon card is 86 px square with a corner radius
        // of about 20 px.
        int size = width * 2 / 25;
        CardView cardView = new CardView(context);
        cardView.setCardElevation(1.5f * width / 100);
        cardView.setRadius(size * 42f / 180);
        cardView.setId(600);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(size, size);
        layout.setMargins(pad, pad, pad * 3 / 4, 0);
        rlRun.addView(cardView, layout);

        imIcon = new ImageView(context);
        // The icon card and imIcon share id 600. The title's BELOW rule is resolved among rlRun's
        // children, where only the card carries that id, so the title sits under the card.
        imIcon.setId(600);
        imIcon.setImageResource(R.drawable.icon_app_launcher);
        cardView.addView(imIcon, -1, -1);

        tvIcon = new TextM(context);
        tvIcon.setTextColor(Color.BLACK);
        tvIcon.setGravity(Gravity.CENTER_VERTICAL);
        // Default label until setApp replaces it.
        tvIcon.setText(com.wang.avi.R.string.app_name);
        tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f * width / 100);
        LayoutParams paramTextTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        paramTextTitle.addRule(END_OF, cardView.getId());
        paramTextTitle.addRule(ALIGN_TOP, cardView.getId());
        paramTextTitle.addRule(ALIGN_BOTTOM, cardView.getId());
        rlRun.addView(tvIcon, paramTextTitle);


        ImageView imClose = new ImageView(context);
        imClose.setOnClickListener(v -> onCloseClick(v));
        imClose.setBackgroundResource(R.drawable.bg_im_close);
        imClose.setImageResource(R.drawable.ic_close_widget);

        // Six percent of screen width, also reused as the dot pager's height.
        int sizeClose = width * 3 / 50;
        LayoutParams layoutClose = new LayoutParams(sizeClose, sizeClose);
        layoutClose.addRule(ALIGN_PARENT_END);
        layoutClose.setMargins(0, pad, pad, 0);
        rlRun.addView(imClose, layoutClose);

        llAdd = new LinearLayout(context);
        llAdd.setId(601);
        llAdd.setOrientation(LinearLayout.HORIZONTAL);
        llAdd.setOnClickListener(v -> onAddWidgetClick(v));
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_org);
        llAdd.setGravity(Gravity.CENTER);
        int sizeAdd = width * 13 / 100;
        LayoutParams layoutAdd = new LayoutParams(-1, sizeAdd);
        // The bottom margin doubles when MyShare.isShowNavi(context) is true.
        if (MyShare.isShowNavi(context)) {
            layoutAdd.setMargins(pad, 0, pad, pad * 2);
        } else {
            layoutAdd.setMargins(pad, 0, pad, pad);
        }
        layoutAdd.addRule(ALIGN_PARENT_BOTTOM);
        rlRun.addView(llAdd, layoutAdd);

        ImageView imAdd = new ImageView(context);
        imAdd.setImageResource(R.drawable.ic_add_widget);
        int sizeImAdd = (int) (4.4f * width / 100);
        llAdd.addView(imAdd, sizeImAdd, sizeImAdd);

        TextM tvAdd = new TextM(context);
        tvAdd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4f * width / 100);
        tvAdd.setTextColor(Color.WHITE);
        tvAdd.setText(R.string.add_widget);
        int padTvAdd = (int) (1.6f * width / 100);
        tvAdd.setPadding(padTvAdd, 0, padTvAdd, 0);
        llAdd.addView(tvAdd, -2, -2);


        viewDotPager = new ViewDotPager(context);
        viewDotPager.setId(602);
        viewDotPager.setColor(R.drawable.dot_choose_widget, R.drawable.dot_default_widget);
        // Configured with 0 and 3 to match the three preview pages. action moves the selected dot.
        viewDotPager.setPageFolder(0, 3);
        LayoutParams layoutDot = new LayoutParams(-1, sizeClose);
        layoutDot.addRule(ABOVE, llAdd.getId());
        layoutDot.setMargins(0, 0, 0, width * 6 / 100);
        rlRun.addView(viewDotPager, layoutDot);


        pageShow = 0;
        int sizePreview = width * 42 / 100;
        int sizePreview2 = width * 78 / 100;

        // Preview shapes follow the size pages: square, wide, then large square. On a 1080 px
        // screen they are 453 x 453, 842 x 388 and 842 x 842.
        CardView cv1 = makeCv(context, sizePreview, sizePreview);
        pagePreview1 = new PagePreview(cv1, 0, 0, sizePreview);
        CardView cv2 = makeCv(context, sizePreview2, width * 36 / 100);
        pagePreview2 = new PagePreview(cv2, 1, 0, sizePreview2);
        CardView cv3 = makeCv(context, sizePreview2, sizePreview2);
        pagePreview3 = new PagePreview(cv3, 2, 0, sizePreview2);


        tvTitle = new TextB(context);
        tvTitle.setId(603);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5.6f * width / 100);
        LayoutParams layoutTextT = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutTextT.addRule(BELOW, imIcon.getId());
        layoutTextT.addRule(CENTER_HORIZONTAL);
        layoutTextT.setMargins(width * 6 / 100, width * 6 / 100, width * 6 / 100, 0);
        rlRun.addView(tvTitle, layoutTextT);

        tvContent = new TextL(context);
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tvContent.setTextColor(Color.parseColor("#b4b1ab"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4f * width / 100);
        LayoutParams layoutTextC = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutTextC.addRule(BELOW, tvTitle.getId());
        layoutTextC.addRule(CENTER_HORIZONTAL);
        layoutTextC.setMargins(width / 9, width / 200, width / 9, 0);
        rlRun.addView(tvContent, layoutTextC);


        int padSetting = (int) (4.6f * width / 100);
        imSetting = new ImageView(context);
        imSetting.setPadding(padSetting, padSetting, padSetting, padSetting);
        imSetting.setImageResource(R.drawable.ic_setting);
        imSetting.setOnClickListener(v -> onSettingButtonClick(v));
        int sizeSetting = width * 17 / 100;
        LayoutParams layoutSetting = new LayoutParams(sizeSetting, sizeSetting);
        layoutSetting.addRule(ALIGN_PARENT_END);
        // The settings button is a square 17% of width on a side, placed at the end edge directly
        // above the add button.
        layoutSetting.addRule(ABOVE, llAdd.getId());
        rlRun.addView(imSetting, layoutSetting);
    }

    public void onCloseClick(View v) {
        hideView(false);
    }

    public void onAddWidgetClick(View v) {
        addWidget();
    }

    public void onSettingButtonClick(View v) {
        onSettingClick();
    }

    /**
     * Replaces the three previews with clock shapes: two 42% squares for pages 0 and 1 and a 78%
     * by 36% wide card for page 2. It also switches action to the clock span mapping. The old
     * cards are removed first because makeCv adds each new card to rlRun.
     */
    public void setupForClock() {
        isClockSetup = true;
        rlRun.removeView(pagePreview1.getCardView());
        rlRun.removeView(pagePreview2.getCardView());
        rlRun.removeView(pagePreview3.getCardView());

        int width = getResources().getDisplayMetrics().widthPixels;
        int sizePreview = width * 42 / 100;
        int sizePreview2 = width * 78 / 100;

        CardView cv1 = makeCv(getContext(), sizePreview, sizePreview);
        pagePreview1 = new PagePreview(cv1, 0, 0, sizePreview);
        CardView cv2 = makeCv(getContext(), sizePreview, sizePreview);
        pagePreview2 = new PagePreview(cv2, 1, 0, sizePreview);
        CardView cv3 = makeCv(getContext(), sizePreview2, width * 36 / 100);
        pagePreview3 = new PagePreview(cv3, 2, 0, sizePreview2);
    }


    /**
     * Creates a white card centred in rlRun and adds it there. Its elevation is h / 5 and its
     * corner radius is 5/90 of screen width (60 px on a 1080 px screen). The pivot sits at the
     * card's centre, so scaling keeps it centred.
     */
    private CardView makeCv(Context context, int w, int h) {
        CardView cv1 = new CardView(context);
        cv1.setCardBackgroundColor(Color.WHITE);
        int w1 = getResources().getDisplayMetrics().widthPixels * 5 / 90;
        cv1.setRadius(w1);
        cv1.setCardElevation(h / 5);
        LayoutParams layoutCv1 = new LayoutParams(w, h);
        layoutCv1.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlRun.addView(cv1, layoutCv1);
        cv1.setPivotX(w / 2);
        cv1.setPivotY(h / 2);
        return cv1;
    }


    /**
     * Brings every page-dependent part in line with pageShow: previews, selected dot, texts and
     * the widget's spans. The normal mapping is page 0 as 2 x 2, page 1 as 4 x 2 and page 2 as 4 x
     * 4. itemWidget must be non-null.
     */
    public void action(boolean allowAnim) {
        pagePreview1.actionAnim(pageShow);
        pagePreview2.actionAnim(pageShow);
        pagePreview3.actionAnim(pageShow);
        viewDotPager.setPageShowFolder(pageShow);
        setTextWidget();
        if (!isClockSetup) {
            if (pageShow == 0) {
                itemWidget.setSpanX(2);
                itemWidget.setSpanY(2);
            } else if (pageShow == 1) {
                itemWidget.setSpanX(4);
                itemWidget.setSpanY(2);
            } else {
                itemWidget.setSpanX(4);
                itemWidget.setSpanY(4);
            }
        } else {
            // The clock mapping keeps the height at 2 rows: pages 0 and 1 are 2 x 2 and page 2 is
            // 4 x 2, matching the previews from setupForClock.
            if (pageShow < 2) {
                itemWidget.setSpanX(2);
            } else {
                itemWidget.setSpanX(4);
            }
            itemWidget.setSpanY(2);
        }
    }


    /**
     * Stores the callbacks, attaches this overlay to the ViewOrg root, and runs three 300 ms
     * animations together. The end of the dim fade triggers onAnimEnd.
     */
    public void showView(ViewOrg viewOrg, View v, boolean isMoveMedium, OnWidgetPiker onWidgetPiker) {
        this.moveToCenter = isMoveMedium;
        this.onWidgetPiker = onWidgetPiker;
        this.viewOrg = viewOrg;
        vBackEnd = v;
        // Checking indexOfChild first keeps repeated calls from adding this view twice.
        if (viewOrg.getRlAll().indexOfChild(this) == -1) {
            viewOrg.getRlAll().addView(this, -1, -1);
        }
        // The back view shrinks to 90% and rises by 1/25 of screen width, which is 43 px on a 1080
        // px screen.
        vBackEnd.animate().scaleX(0.9f).scaleY(0.9f).translationY(-getResources().getDisplayMetrics().widthPixels / 25).setDuration(300).start();
        // The panel starts pushed down by v's height, so it slides up into place.
        rlRun.setTranslationY(v.getHeight());
        rlRun.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator(1.3f)).start();
        vBg.animate().alpha(1).setDuration(300).withEndAction(() -> onAnimEnd()).start();
    }

    /**
     * With isScaleMedium true, the back view keeps its shrunken state; otherwise it returns to
     * full size. The panel slides down by its own height over 380 ms, and the overlay is detached
     * when that slide ends.
     */
    public void hideView(boolean isScaleMedium) {
        pagePreview1.stopAnimCv();
        pagePreview2.stopAnimCv();
        pagePreview3.stopAnimCv();
        if (!isScaleMedium) {
            vBackEnd.animate().scaleX(1).scaleY(1).translationY(0).setDuration(380).start();
        }
        vBg.animate().alpha(0).setDuration(380).start();
        rlRun.animate().translationY(rlRun.getHeight()).setDuration(380).setInterpolator(new DecelerateInterpolator(1.3f)).withEndAction(() -> removeFromParent()).start();
    }

    public void removeFromParent() {
        // Guarded, so a call while already detached does nothing.
        if (viewOrg.getRlAll().indexOfChild(this) != -1) {
            viewOrg.getRlAll().removeView(this);
        }
    }

    public void updateWidget() {

    }

    /**
     * Preview animations start only once the panel is in place. With moveToCenter set, the sheet
     * then opens on page 1.
     */
    public void onAnimEnd() {
        pagePreview1.startAnimCv();
        pagePreview2.startAnimCv();
        pagePreview3.startAnimCv();
        if (moveToCenter) {
            moveSizeMedium();
        }
    }

    public void addWidget() {
        // onWidgetPiker comes from showView, so this works only after showView has run.
        onWidgetPiker.onWidgetResult(itemWidget);
    }

    /**
     * Any index other than 0 or 1, including negatives, returns page 2's card.
     */
    public CardView getCv(int pagePreview) {
        if (pagePreview == 0) {
            return pagePreview1.getCardView();
        } else if (pagePreview == 1) {
            return pagePreview2.getCardView();
        } else {
            return pagePreview3.getCardView();
        }
    }

    /**
     * color is used as a background resource id for the add button, not as a colour value.
     */
    public void setApp(String name, int color) {
        tvIcon.setText(name);
        llAdd.setBackgroundResource(color);
    }


    /**
     * A null title hides both texts even when content is given. Otherwise both are shown and
     * filled for the current page.
     */
    public void setTextWidget(int[] title, int[] content) {
        this.title = title;
        this.content = content;
        if (this.title != null) {
            tvTitle.setVisibility(VISIBLE);
            tvContent.setVisibility(VISIBLE);
            setTextWidget();
        } else {
            tvTitle.setVisibility(GONE);
            tvContent.setVisibility(GONE);
        }
    }

    /**
     * Arrays longer than one are indexed by pageShow, so they need an entry for every page
     * reached, for example three entries for pages 0 to 2.
     */
    private void setTextWidget() {
        if (title != null) {
            if (title.length == 1) {
                tvTitle.setText(title[0]);
            } else {
                tvTitle.setText(title[pageShow]);
            }
        }
        if (content != null) {
            if (content.length == 1) {
                tvContent.setText(content[0]);
            } else {
                tvContent.setText(content[pageShow]);
            }
        }
    }

    /**
     * Jumps straight to page 1, which is 4 x 2 in the normal mapping and 2 x 2 after
     * setupForClock.
     */
    public void moveSizeMedium() {
        pageShow = 1;
        action(true);
    }

    public void onSettingClick() {
        // Requires viewOrg, which showView sets.
        viewOrg.editWidget(null, itemWidget);
    }
}
