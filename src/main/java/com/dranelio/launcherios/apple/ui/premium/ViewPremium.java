/*
 * Builds the premium screen in code as a RelativeLayout whose margins and text sizes scale with
 * screen width: a title row with a close icon, a horizontally paged preview list with dots, a text
 * block, an upgrade button and a footer note. A Handler-driven runnable auto-scrolls the preview;
 * onResume starts it, onPause or a touch on the list stops it, and lifting the finger restarts it.
 * Close and upgrade clicks go to the PremiumResult, which must be set through setPremiumResult
 * first.
 */
package com.dranelio.launcherios.apple.ui.premium;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.SpeedyLinearLayoutManager;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.custom.ViewDotPager;
import com.dranelio.launcherios.apple.ui.premium.adapter.AdapterPreview;
import com.dranelio.launcherios.apple.ui.premium.custom.TextGoPro;
import com.dranelio.launcherios.apple.ui.premium.custom.ViewText;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewPremium extends RelativeLayout {
    private PremiumResult premiumResult;
    private final RecyclerView rvPreview;
    private final ViewDotPager vDot;
    /**
     * Index of the preview page the auto-scroll last targeted; it stays between 0 and 3.
     */
    private int page = 0;
    /**
     * Step added to page on each tick, flipped between 1 and -1 at the ends.
     */
    private int value = 1;
    /**
     * True while auto-scroll is posted, so a stream of touch events removes the callback only
     * once.
     */
    private boolean isRunning;
    private final SpeedyLinearLayoutManager llPreview;
    private final Handler handler = new Handler();
    // Auto-scrolls the preview pages back and forth between the first and the last one
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 0 the pages visited are 1, 2, 3, then 2, 1, 0, then up again, one step
            // per tick every 2500 ms.
            page += value;
            if (page == 3) {
                value = -1;
            } else if (page == 0) {
                value = 1;
            }
            rvPreview.smoothScrollToPosition(page);
            handler.postDelayed(this, 2500);
        }
    };
    private final TextGoPro tvGo;
    private final ViewText viewText;

    public ViewPremium(Context context) {
        super(context);
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px wide screen this is 54 px, and the 5% title text size is also 54 px.
        int padding = wScreen / 20;

        TextB tvUpgrade = new TextB(context);
        // Fixed ids let the RelativeLayout rules below refer to each view.
        tvUpgrade.setId(121);
        tvUpgrade.setText(getContext().getString(R.string.upgrade).toUpperCase());
        tvUpgrade.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 5 / 100f);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, padding, padding / 3, padding / 2);
        addView(tvUpgrade, lp);

        TextB tvPro = new TextB(context);
        tvPro.setId(122);
        tvPro.setText(R.string.pro);
        tvPro.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 5 / 100f);
        tvPro.setTextColor(Color.WHITE);
        tvPro.setBackgroundResource(R.drawable.bg_tv_pro);
        tvPro.setPadding(padding / 2, 0, padding / 2, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(END_OF, tvUpgrade.getId());
        lp.addRule(ALIGN_BOTTOM, tvUpgrade.getId());
        addView(tvPro, lp);

        ImageView ivClose = new ImageView(context);
        ivClose.setId(120);
        ivClose.setImageResource(R.drawable.ic_close_pro);
        ivClose.setOnClickListener(this::onCloseClicked);
        int imgPadding = padding / 4;
        ivClose.setPadding(0, imgPadding, 0, imgPadding);
        // Three paddings wide; its height is bound to the title row by the top and bottom
        // alignment rules rather than by MATCH_PARENT.
        lp = new LayoutParams(padding * 3, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(ALIGN_TOP, tvUpgrade.getId());
        lp.addRule(ALIGN_BOTTOM, tvUpgrade.getId());
        addView(ivClose, lp);

        rvPreview = new RecyclerView(context);
        rvPreview.setId(123);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(BELOW, tvUpgrade.getId());
        lp.addRule(CENTER_HORIZONTAL);
        addView(rvPreview, lp);
        rvPreview.setAdapter(new AdapterPreview());
        llPreview = new SpeedyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvPreview.setLayoutManager(llPreview);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Snapping settles each scroll on a single page of the list.
        snapHelper.attachToRecyclerView(rvPreview);

        vDot = new ViewDotPager(context);
        vDot.setId(124);
        // Four dots, one for each page index from 0 to 3 that the runnable visits.
        vDot.setPageFolder(0, 4);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, padding * 2);
        lp.addRule(BELOW, rvPreview.getId());
        addView(vDot, lp);
        rvPreview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This returns -1 while no item is fully visible mid-scroll, so the dot only moves
                // once a whole page is on screen.
                int i = llPreview.findFirstCompletelyVisibleItemPosition();
                if (i >= 0){
                    vDot.setPageShowFolder(i);
                }
            }
        });

        rvPreview.setOnTouchListener(this::onPreviewTouch);

        TextM tvContent = new TextM(context);
        tvContent.setId(889);
        tvContent.setTextColor(Color.parseColor("#aaaaaa"));
        tvContent.setText(R.string.pro_content);
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 27/1000f);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, 0, padding, imgPadding);
        // The footer is pinned to the bottom first; the button stacks above it, and the text view
        // fills the space between the dots and the button.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(tvContent, lp);

        tvGo = new TextGoPro(context);
        tvGo.setId(125);
        tvGo.setText(R.string.upgrade);
        tvGo.setGravity(Gravity.CENTER_HORIZONTAL);
        tvGo.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 45/1000f);
        int paddingTV = padding * 7 / 8;
        tvGo.setPadding(0, paddingTV, 0, paddingTV);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, 0, padding, padding / 2);
        lp.addRule(ABOVE, tvContent.getId());
        addView(tvGo, lp);

        viewText = new ViewText(context);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(BELOW, vDot.getId());
        lp.addRule(ABOVE, tvGo.getId());
        addView(viewText, lp);

        // The light theme recolours the dots, while the dark theme tints the close icon white
        // instead.
        if (MyShare.getTheme(getContext())){
            tvUpgrade.setTextColor(Color.BLACK);
            setBackgroundColor(Color.WHITE);
            vDot.setColor(R.drawable.dot_choose_widget, R.drawable.dot_default_widget);
            tvGo.setTextColor(Color.BLACK);
        }else {
            ivClose.setColorFilter(Color.WHITE);
            tvUpgrade.setTextColor(Color.WHITE);
            setBackgroundColor(Color.BLACK);
            tvGo.setTextColor(Color.WHITE);
        }

        tvGo.setOnClickListener(this::onUpgrade);
    }

    public void setPremiumResult(PremiumResult premiumResult) {
        this.premiumResult = premiumResult;
    }

    public void onCloseClicked(View view){
        premiumResult.onClose();
    }

    public boolean onPreviewTouch(View view, MotionEvent motionEvent) {

        // Any touch other than a lift stops the auto-scroll, and a lift restarts it 2500 ms later.
        // Returning false leaves the swipe itself to the list.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            onResume();
        } else {
            if (isRunning) {
                isRunning = false;
                handler.removeCallbacks(runnable);
            }
        }

        return false;
    }

    public void onResume(){
        // The first scroll step comes 2500 ms after resuming, not at once.
        handler.postDelayed(runnable, 2500);
        isRunning = true;

        tvGo.onResume();
    }

    public void onPause() {
        // Removing the callback stops further ticks; page and direction keep their values for the
        // next resume.
        handler.removeCallbacks(runnable);

        tvGo.onPause();
    }

    public void onUpgrade(View view){
        // Sends the product id chosen in the text view to the listener.
        premiumResult.onBuy(viewText.getIdPay());
    }

    public void setPrice() {
    }
}
