/*
 * A bottom-sheet panel for customising a home-screen widget. It slides a rounded white panel up
 * over the root layout of ViewOrg, and optionally fades in a blur behind it. The panel shows a
 * header, a square preview sized from the widget's size value, a tab strip, a grid whose adapter
 * depends on the tapped tab, and a bottom change button. setData must come before any showView or
 * hideView, because those methods use viewOrg, vBlur and customWidgetResult. Image picks go out
 * through requestPer to customWidgetResult.onPickImage and come back through pickImageResult.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.adapter.AdapterAvatar;
import com.dranelio.launcherios.apple.adapter.AdapterBackground;
import com.dranelio.launcherios.apple.adapter.AdapterFonts;
import com.dranelio.launcherios.apple.custom.MyViewBlur;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.custom.ViewTab;
import com.dranelio.launcherios.apple.item.ItemBackground;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.OnSwipeTouchListener;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;

/**
 * Receives tab taps from ViewTab through onTapItemClick, once setTextToTab has registered this
 * view as the callback.
 */
public class ViewCustomWidget extends RelativeLayout implements ViewTab.DateResult {
    /**
     * The sliding panel that holds every visible child; its translationY is animated on show and
     * hide and follows the finger while dragging.
     */
    final RelativeLayout rlRun;
    final ImageView imIcon;
    final TextM tvIcon;
    final LinearLayout llAdd;

    final CardView cvPreview;
    final ImageView imPreview;

    final ViewTab viewTab;

    final RecyclerView rv;
    /**
     * Set only by showView(ViewWidget); changeWidget treats null as "opened from an ItemWidget".
     */
    ViewWidget viewWidget;
    ItemWidget itemWidget;

    CustomWidgetResult customWidgetResult;

    public ViewCustomWidget(Context context) {
        super(context);

        // The listener sits on this full-size layout. A swipe down or a tap hides the panel, a
        // swipe up snaps it back, and a vertical drag moves it.
        setOnTouchListener(
                new OnSwipeTouchListener(context, new OnSwipeTouchListener.TouchResult() {
            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onTouchUp() {

            }

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSwipeUp() {
                onCancel();
            }

            @Override
            public void onSwipeBottom() {
                hideView();
            }

            @Override
            public void onCancel() {
                // Returns a partly dragged panel to its resting offset of 0 over 400 ms.
                rlRun.animate().translationY(0).
                        setDuration(400).setInterpolator(new DecelerateInterpolator(1.3f))
                        .start();
            }

            @Override
            public void onLongClick() {

            }

            @Override
            public void onClick() {
                hideView();
            }

            @Override
            public void onMoveHorizontal(float v) {

            }

            @Override
            public void onMoveVertical(float v) {
                // Negative offsets are dropped, so the panel can be pulled down but never above
                // its resting position.
                if (v >= 0) rlRun.setTranslationY(v);
            }
        }));

        // Every size below is derived from screen width. For example, at 1080 px the top margin is
        // 180, the icon is 86 (2*1080/25), and the side margin is 60 (5.6% of 1080, truncated).
        int mWidth = getResources().getDisplayMetrics().widthPixels;

        rlRun = new RelativeLayout(context);
        // Corner radius is 21% of width; the top margin of mWidth/6 leaves a strip of what lies
        // behind uncovered.
        rlRun.setBackground(OtherUtils.bgTopSearch(Color.WHITE, mWidth * 21/100));
        addView(rlRun, new LayoutParams(-1, -1));
        ((LayoutParams)rlRun.getLayoutParams()).setMargins(0, mWidth / 6, 0, 0);

        int margin = (int) (5.6f * mWidth / 100f);
        int widthIcon = 2 * mWidth / 25;

        CardView cvIcon = new CardView(context);
        cvIcon.setCardElevation(1.5f * mWidth / 100f);
        // Radius is 42/180 of the icon side, about 23%, giving rounded-square corners.
        cvIcon.setRadius(42f * widthIcon / 180f);
        // Fixed ids 600 to 603 let the RelativeLayout rules below (END_OF, BELOW, ABOVE) refer to
        // siblings, so they must stay distinct inside rlRun.
        cvIcon.setId(600);
        rlRun.addView(cvIcon, new LayoutParams(widthIcon, widthIcon));
        ((LayoutParams) cvIcon.getLayoutParams()).setMargins(margin, margin, margin *3 /4,  3 * mWidth /100);

        imIcon = new ImageView(context);
        imIcon.setId(599);
        imIcon.setImageResource(R.drawable.icon_app_launcher);
        cvIcon.addView(imIcon, -1, -1);

        tvIcon = new TextM(context);
        tvIcon.setTextColor(Color.BLACK);
        tvIcon.setGravity(Gravity.CENTER_VERTICAL);
        tvIcon.setText(com.wang.avi.R.string.app_name);
        tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f * mWidth / 100f);
        // ALIGN_TOP and ALIGN_BOTTOM stretch the name to the icon's height, and CENTER_VERTICAL
        // centres its text within it.
        RelativeLayout.LayoutParams lpTvAppName = new RelativeLayout.LayoutParams(-2, -1);
        lpTvAppName.addRule(RelativeLayout.END_OF, cvIcon.getId());
        lpTvAppName.addRule(RelativeLayout.ALIGN_TOP, cvIcon.getId());
        lpTvAppName.addRule(RelativeLayout.ALIGN_BOTTOM, cvIcon.getId());
        rlRun.addView(tvIcon, lpTvAppName);

        ImageView ivClose = new ImageView(context);
        ivClose.setOnClickListener(view -> onCloseClick(view));
        ivClose.setBackgroundResource(R.drawable.bg_im_close);
        ivClose.setImageResource(R.drawable.ic_close_widget);
        // A square close button, 3/50 of width (64 px at 1080), pinned to the top end corner.
        RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(3 * mWidth / 50, 3 * mWidth / 50);
        lpClose.addRule(RelativeLayout.ALIGN_PARENT_END);
        lpClose.setMargins(0, margin, margin, 0);
        rlRun.addView(ivClose, lpClose);



        llAdd = new LinearLayout(context);
        llAdd.setId(601);
        llAdd.setOrientation(LinearLayout.HORIZONTAL);
        llAdd.setOnClickListener(this::onAddClick);
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_org);
        llAdd.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lpAdd = new RelativeLayout.LayoutParams(-1, 13 * mWidth /100);
        // The bottom margin is doubled when MyShare.isShowNavi is true, keeping the button clear
        // of the navigation bar.
        if (MyShare.isShowNavi(context))
            lpAdd.setMargins(margin, 3 * mWidth / 100, margin, 2 * margin);
        else lpAdd.setMargins(margin, 3 * mWidth / 100, margin, margin);
        // Pinned to the bottom; rv is laid out ABOVE this id, so the list fills whatever height is
        // left.
        lpAdd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlRun.addView(llAdd, lpAdd);

        ImageView ivEdit = new ImageView(context);
        ivEdit.setImageResource(com.bilali.pksports.R.drawable.ic_edit);
        int sizeIcon = (int) (4.4f * (float)mWidth / 100f);
        llAdd.addView(ivEdit, sizeIcon, sizeIcon);

        TextM tvChange = new TextM(context);
        tvChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) mWidth *4f/100f);
        tvChange.setTextColor(Color.WHITE);
        tvChange.setText(R.string.change_widget);
        int pd = (int) (1.6f * (float)mWidth/100f);
        tvChange.setPadding(pd, 0, pd, 0    );
        llAdd.addView(tvChange, -2, -2);

        RelativeLayout rlPreview = new RelativeLayout(context);
        rlPreview.setId(602);
        // The preview area is half the screen width tall and sits below the icon; showView later
        // sizes and centres cvPreview inside it.
        RelativeLayout.LayoutParams lpPreview = new RelativeLayout.LayoutParams(-1, mWidth /2);
        lpPreview.addRule(RelativeLayout.BELOW, cvIcon.getId());
        rlRun.addView(rlPreview, lpPreview);

        cvPreview = new CardView(context);
        cvPreview.setCardBackgroundColor(Color.WHITE);
        cvPreview.setRadius((float)mWidth/21.6f);
        cvPreview.setCardElevation((float)mWidth / 17f);
        rlPreview.addView(cvPreview, -2, -2);

        imPreview = new ImageView(context);
        imPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cvPreview.addView(imPreview, -1, -1);

        // margin is reused with a smaller value for the tab strip; views created earlier already
        // hold the old value in their layout params.
        margin = mWidth / 50;
        viewTab = new ViewTab(context);
        viewTab.setId(603);
        viewTab.setBackground(OtherUtils.bgIcon(Color.parseColor("#eeeeee"), (float)mWidth/4f));
        RelativeLayout.LayoutParams lpViewTab = new RelativeLayout.LayoutParams(-1, 11 *mWidth /100);
        lpViewTab.addRule(RelativeLayout.BELOW, rlPreview.getId());
        lpViewTab.setMargins(margin, 0, margin, margin);
        rlRun.addView(viewTab, lpViewTab);


        // Fills the space between viewTab and llAdd; no adapter is set until the first tab tap.
        rv = new RecyclerView(context);
        RelativeLayout.LayoutParams lpRv = new RelativeLayout.LayoutParams(-1, -1);
        lpRv.addRule(RelativeLayout.BELOW, viewTab.getId());
        lpRv.addRule(RelativeLayout.ABOVE, llAdd.getId());
        rlRun.addView(rv, lpRv);

    }

    public void onCloseClick(View view) {
        hideView();
    }

    public void onAddClick(View view) {
        changeWidget();
    }

    /**
     * Stores the collaborators that showView, hideView and onHideEnd dereference.
     */
    public void setData(ViewOrg viewOrg, MyViewBlur viewBlur, CustomWidgetResult customWidgetResult) {
        this.viewOrg = viewOrg;
        this.vBlur = viewBlur;
        this.customWidgetResult = customWidgetResult;
    }

    ViewOrg viewOrg;
    MyViewBlur vBlur;
    /**
     * Opens for a widget already placed on a page; the cast expects getApps to return an
     * ItemWidget.
     */
    public void showView(ViewWidget viewWidget) {
        this.viewWidget = viewWidget;
        itemWidget = (ItemWidget) viewWidget.getApps();
        showView();
    }

    /**
     * Does not touch viewWidget, so it keeps any value from an earlier showView(ViewWidget) call
     * on this instance.
     */
    public void showView(ItemWidget itemWidget) {
        this.itemWidget = itemWidget;
        showView();
    }


    /**
     * Preview side from getSizeView: 8 gives 75.7% of width, 16 gives 45%, anything else 35%; at
     * 1080 px that is 817, 486 or 378.
     */
    private void showView() {
        float mWith = getResources().getDisplayMetrics().widthPixels;
        float wr;
        if (itemWidget.getSizeView() == 8) {
            wr = 7.57f * mWith / 10f;
        } else if (itemWidget.getSizeView() == 16){
            wr = 4.5f * mWith / 10f;
        } else wr = 3.5f * mWith / 10f;

        cvPreview.setLayoutParams(new LayoutParams((int) wr, (int) wr));
        ((LayoutParams) cvPreview.getLayoutParams()).addRule(CENTER_IN_PARENT);

        // Starts the panel one viewOrg height below its place and slides it to 0, matching the
        // exit animation in hideView.
        rlRun.setTranslationY(viewOrg.getHeight());
        rlRun.animate().translationY(0)
                .setDuration(400).setInterpolator(new DecelerateInterpolator(1.3f))
                .start();
        // The blur is used only when getPageShowReal is non-zero; it is made visible and faded in
        // from alpha 0 over 400 ms.
        if (viewOrg.getPageShowReal() != 0) {
            if (vBlur.getVisibility() == View.GONE) vBlur.setVisibility(View.VISIBLE);
            vBlur.setAlpha(0);
            vBlur.animate().alpha(1).setDuration(400)
                    .start();
        }
    }

    public void hideView() {
        if (viewOrg.getPageShowReal() != 0) vBlur.animate().alpha(0).setDuration(400)
                .start();

        // Scale is also animated back to 1 during the 400 ms slide; removal and notification wait
        // for the end action.
        rlRun.animate().scaleX(1).scaleY(1).translationY(viewOrg.getHeight())
                .setDuration(400).setInterpolator(new DecelerateInterpolator(1.3f))
                .withEndAction(() -> onHideEnd()).start();
    }

    public void onHideEnd() {
        // Removal happens only if the view is still a child of the root, but onEnd is called
        // either way.
        if (viewOrg.getRlAll().indexOfChild(this) != -1) {
            viewOrg.getRlAll().removeView(this);
        }
        customWidgetResult.onEnd();
        if (viewOrg.getPageShowReal() != 0) {
            vBlur.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides first; updateWidgetSetup is requested only when the panel was opened from an
     * ItemWidget.
     */
    public void changeWidget() {
        hideView();
        if (viewWidget == null) {
            viewOrg.updateWidgetSetup();
        }
    }

    /** Deletes a background image file on a worker thread, unless it is shownBg, the one the placed widget shows. */
    void deleteBgUnlessShown(String path, String shownBg) {
        // Skips null, empty, or the shown path; the delete runs on a new thread and its result is
        // not checked.
        if (path != null && !path.isEmpty() && !path.equals(shownBg)) {
            new Thread(() -> {
                File file = new File(path);
                if (file.exists()) file.delete();
            }).start();
        }
    }

    /**
     * Code 299 always goes to onAvatar. Otherwise the current tab key decides, and a key matching
     * neither branch does nothing.
     */
    public void pickImageResult(String path, int code) {
        if (code == 299) {
            onAvatar(path);
        } else if (key == R.string.bg_color) {
            onBackgroundResult(0, new ItemBackground(null, path));
        } else if (key == R.string.avatar) {
            onAvatar(path);

            // The path is added to the avatar grid only once that adapter exists, that is, after
            // the avatar tab has been opened.
            if (adapterAvatar == null) return;
            adapterAvatar.onAddImage(path);
        }
    }

    public void setTextToTab(int[] data) {
        // Passes this view as the tap callback, which is how onTapItemClick gets called.
        viewTab.setData(data, this);
    }

    int key;
    @Override
    public void onTapItemClick(int keyI) {
        // A repeat tap on the active tab is ignored, so adapters are not rebuilt for it.
        if (key == keyI) return;
        key = keyI; // thực hiện update key;

        if (key == R.string.bg_color) {
            // adapterBackground is shared with the colour tabs, so whichever tab creates it first
            // fixes its boolean flag for later reuse.
            if (adapterBackground == null)
                adapterBackground = new AdapterBackground(getContext(), false, (type, itemBackground) -> onBackgroundResult(type, itemBackground));
            // The adapter and layout manager are replaced only on a switch, so returning to the
            // same adapter keeps its state.
            if (rv.getAdapter() != adapterBackground) {
                rv.setAdapter(adapterBackground);
                rv.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
            }
            // This tab lists every background entry, while the colour tabs below call showColor on
            // the same adapter.
            adapterBackground.showAll();
        }
        else if (key == R.string.tv_color || key == R.string.today
                || key == R.string.other ){

                if (adapterBackground == null)
                    adapterBackground = new AdapterBackground(getContext(), true, (type, itemBackground) -> onBackgroundResult(type, itemBackground));
                if (rv.getAdapter() != adapterBackground){
                    rv.setAdapter(adapterBackground);
                    rv.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL,
                            false));
                }
                adapterBackground.showColor();
            }

        else if (key == R.string.font || key == R.string.font_2) {
            if (adapterFonts == null)
                adapterFonts = new AdapterFonts(getContext(), "AG", (name) -> onFont(name));
            // Fonts use a 3-column grid; the adapter is set again on every visit, unlike the
            // background branch.
            rv.setAdapter(adapterFonts);
            rv.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        }
        else if (key == R.string.avatar) {
            if (adapterAvatar == null)
                adapterAvatar = new AdapterAvatar(getContext(), s -> onAvatar(s));

            rv.setAdapter(adapterAvatar);
            rv.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        }
    }

    private AdapterBackground adapterBackground;
    public void onBackgroundResult(int color, ItemBackground itemBackground) {
        // Only a null itemBackground starts an image pick, with code 301 and the widget size; any
        // other choice has no effect here.
        if (itemBackground == null)
            requestPer(301, itemWidget.getSizeView());
    }

    private AdapterAvatar adapterAvatar;
    public void onAvatar(String path) {
        // A null path starts an image pick with code 302; a non-null path has no effect here.
        if (path == null) requestPer(302, itemWidget.getSizeView());
    }

    private AdapterFonts adapterFonts;
    public void onFont(String name) {
    }


    /**
     * code and widget reach onPickImage unchanged; the code is what later arrives in
     * pickImageResult.
     */
    public void requestPer(int code, int widget) {
        // From API 29 on, picking an image needs no storage permission
        if (Build.VERSION.SDK_INT >= 29) {
            customWidgetResult.onPickImage(code, widget);
        }else {
            // Below API 29 Dexter requests WRITE_EXTERNAL_STORAGE first; a grant opens the picker
            // and a denial only shows a toast.
            Dexter.withContext(getContext())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            customWidgetResult.onPickImage(code, widget);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            Toast.makeText(getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            // Continues the request at once, without showing any rationale to the
                            // user.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }
}
