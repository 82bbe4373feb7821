/*
 * Shows an opened folder as an overlay. A card holding a ViewFolder grows from the folder icon's
 * window position to a centered size, while a blur view fades in, a ViewTitle appears above the
 * card and the icon is scaled out. setFolderResult must be called before opening, because hiding,
 * title edits and status changes are reported through folderResult. setFolder records the start
 * position in loc, which onHideFolder reuses to shrink the card back. During a drag, onDragMove
 * feeds DragDropFolder, whose callbacks set addToFolder, turn pages or close the folder, and
 * onEndDragDrop writes the folder's apps back to the icon.
 */
package com.dranelio.launcherios.apple.view.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.MyViewBlur;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;

@SuppressLint("ViewConstructor")
public class ViewShowFolder extends RelativeLayout implements ViewFolder.TouchResult {
    private final CardView cardView;
    private final ViewFolder viewFolder;
    private FolderResult folderResult;
    private BaseView baseView;
    private MyViewBlur vBlur;
    private int hScreen;
    private StatusView statusView;
    /**
     * True while DragDropFolder reports the dragged app inside the folder area; callers read it
     * through isAddToFolder.
     */
    private boolean addToFolder;
    private ViewTitle viewTitle;
    /**
     * Dragged app supplied by setViewDrag; may be null, so the enter callback checks it before
     * forwarding.
     */
    private ViewApp vDragIn;
    /**
     * Collapsed card translation derived from the icon position; setFolder must run before
     * onHideFolder, which animates back to it.
     */
    private int[] loc;

    /**
     * Entering the folder hands the dragged app to viewFolder and, when one is set, also to
     * folderResult.
     */
    private final DragDropFolder dragDropFolder = new DragDropFolder(new DragDropFolder.DragResult() {
        @Override
        public void onEnterFolder() {
            addToFolder = true;
            viewFolder.onEnterFolder(vDragIn);
            if (vDragIn != null) {
                folderResult.onAppInAddToFolder(vDragIn);
            }
        }

        @Override
        public void onExitFolder() {
            addToFolder = false;
        }

        @Override
        public void onCloseFolder() {
            onHideFolder();
        }

        @Override
        public void onChangeIcon(int position) {
            viewFolder.onChangeIcon(position);
        }

        @Override
        public void onDragSwipeLeft() {
            viewFolder.onDragSwipeLeft();
        }

        @Override
        public void onDragSwipeRight() {
            viewFolder.onDragSwipeRight();
        }
    });
    /**
     * Last drag position, kept so onEndDragDrop can subtract the card's window location from it.
     */
    private float xMove, yMove;

    @SuppressLint("ClickableViewAccessibility")
    public ViewShowFolder(Context context) {
        super(context);
        int wS = getResources().getDisplayMetrics().widthPixels;
        cardView = new CardView(context);
        cardView.setId(8889);
        changeTheme();
        cardView.setCardElevation(0);
        cardView.setRadius(0);
        // Card is 77% by 85.7% of screen width; on a 1080 px wide screen that is 831 by 925 px.
        addView(cardView, new LayoutParams((int) (77 * wS / 100f), (int) (85.7f * wS / 100f)));
        viewFolder = new ViewFolder(context);
        cardView.addView(viewFolder, -1, -1);

        // Pivot at the top-left corner keeps the card's corner at its translation point while it
        // scales.
        final float scaleFolder = 0;
        cardView.setPivotX(scaleFolder);
        cardView.setPivotY(scaleFolder);

        // These equal 15/77 and 15/85.7, so the collapsed card is 15% of screen width on each
        // side.
        cardView.setScaleX(0.19480519f);
        cardView.setScaleY(0.17502917f);
        cardView.setAlpha(0f);

        setHapticFeedbackEnabled(false);
        // A click on the overlay that no child consumes closes the folder.
        setOnClickListener(this::onFolderClick);
        setOnLongClickListener(this::onFolderLongClick);
    }

    public void setFolderResult(FolderResult folderResult) {
        this.folderResult = folderResult;
        viewFolder.setFolderResult(folderResult, this);
    }

    public void onFolderClick(View v) {
        onHideFolder();
    }

    public boolean onFolderLongClick(View v) {
        // Long press enters RING only from DEFAULT; returning true consumes the event.
        if (statusView == StatusView.DEFAULT) {
            viewFolder.changeStatusWithResult(StatusView.RING);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setFolder(BaseView baseView, StatusView statusView,
                          MyViewBlur vBlur, int hScreen) {

        this.addToFolder = false;
        // Drag state and the add flag are reset on every opening.
        dragDropFolder.fistOpen();

        this.hScreen = hScreen;
        this.statusView = statusView;
        this.baseView = baseView;

        // The field keeps the first blur view passed; onHideFolder and onHideAnimationEnd use the
        // field.
        if (this.vBlur == null) this.vBlur = vBlur;

        // The title is created once; on the first call viewTitle is null and indexOfChild returns
        // -1.
        if (indexOfChild(viewTitle) == -1) {
            viewTitle = new ViewTitle(getContext());
            viewTitle.setAlpha(0f);
            int wS = getResources().getDisplayMetrics().widthPixels;
            LayoutParams layoutParams = new LayoutParams(
                    (int) (wS * 75 / 100f),
                    wS * 3 / 20);
            layoutParams.addRule(CENTER_HORIZONTAL);
            // Margin is a quarter of the height left beside the card; since the card top sits at
            // half of it, the title lands midway between screen top and card.
            layoutParams.setMargins(0, (hScreen - (int) (85.7f * wS / 100f)) / 4, 0, 0);
            addView(viewTitle, layoutParams);
        }

        if (getAlpha() < 0.2f) {
            setAlpha(1f);
        }
        vBlur.setAlpha(0f);
        viewTitle.setTextTitle(baseView.getApps().getLabel());
        viewTitle.setStatus(statusView == StatusView.RING);

        int wS = getResources().getDisplayMetrics().widthPixels;

        loc = new int[2];
        baseView.getLocationInWindow(loc);
        // On a 1080 px screen this subtracts 265 px horizontally and 302 px vertically from the
        // icon position.
        loc[0] -= (int) (24.6f * wS / 100f);
        loc[1] -= wS * 7 / 25;

        cardView.setTranslationX(loc[0]);
        cardView.setTranslationY(loc[1]);

        // The cast requires the opened icon's item to be an ItemFolder.
        viewFolder.setApps(statusView, ((ItemFolder) baseView.getApps()).getContents());
        // The blur view is left GONE by the previous hide, so it must be shown again.
        if (vBlur.getVisibility() == GONE) {
            vBlur.setVisibility(VISIBLE);
        }
        vBlur.animate().setDuration(250).alpha(1f).start();
        cardView.animate().alpha(1f).scaleX(1f).scaleY(1f).
                translationX(wS * 11.5f / 100f).
                translationY((hScreen - 85.7f * wS / 100f) / 2f)
                .setDuration(250).start();

        viewTitle.animate().alpha(1f).setDuration(250).start();
        // An icon with a hidden label only fades; otherwise it scales by 77/15 to follow the
        // card's growth.
        if (baseView.isHideLabel()) {
            baseView.animate().alpha(0f).setDuration(250).start();
        } else {
            baseView.animate().alpha(0f).scaleX(5.133333f).scaleY(5.133333f)
                    .translationX(wS * 38.7f / 100f).translationY(hScreen - wS * 110.6f / 100f)
                    .setDuration(250).start();
        }
    }

    public void setViewDrag(ViewApp viewDrag) {
        this.vDragIn = viewDrag;
        if (vDragIn != null) {
            viewFolder.checkViewDragIsEmpty(viewDrag);
        }
    }

    public void onHideFolder() {

        // The keyboard is hidden first in case the title was being edited.
        ActionUtils.hideKeyboard(getContext(), viewTitle.getEdtTitle());

        vBlur.animate().setDuration(250).alpha(0f).start();
        cardView.animate().alpha(0f).scaleX(0.19480519f).scaleY(0.17502917f)
                .translationX(loc[0]).translationY(loc[1])
                .setDuration(250).start();

        if (baseView.isHideLabel()) {
            baseView.animate().alpha(1f).setDuration(250)
                    .start();
        } else {
            baseView.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .translationX(baseView.getTranX()).translationY(baseView.getTranY())
                    .setDuration(250).start();
        }

        // The title fade's end action finishes the hide, so completion is reported once, after all
        // 250 ms animations.
        viewTitle.animate().alpha(0f).setDuration(250)
                .withEndAction(this::onHideAnimationEnd).start();
    }

    public void onHideAnimationEnd() {

        vBlur.setVisibility(GONE);

        // The reported title is the edit field's text, which is empty if the user cleared it.
        folderResult.onTitleChange(viewTitle.getTitle());
        folderResult.onHideFolderComplete();
    }

    public void editTitle() {
        // Select-all on focus lets typing replace the whole name.
        viewTitle.getEdtTitle().setSelectAllOnFocus(true);
        viewTitle.getEdtTitle().requestFocus();
        viewTitle.setSelected(true);
        ActionUtils.showKeyboard(getContext(), viewTitle.getEdtTitle());
    }

    @Override
    public void onChangeStatusView(StatusView statusView) {
        // Called by ViewFolder; unlike changeStatus it also forwards the new status to
        // folderResult.
        this.statusView = statusView;
        viewTitle.setStatus(statusView == StatusView.RING);

        folderResult.onChangeStatus(statusView);
    }

    @Override
    public void onHideView() {
        onHideFolder();
    }

    public void changeStatus(StatusView statusView) {
        this.statusView = statusView;
        viewTitle.setStatus(statusView == StatusView.RING);
        // Pushes an externally chosen status down to the folder without notifying folderResult.
        viewFolder.changeStatus(statusView);
    }

    public void removeApp() {
        viewFolder.removeApp();
    }

    public void onDragMove(float x, float y) {
        this.xMove = x;
        this.yMove = y;
        dragDropFolder.onDragMove(x, y, hScreen, getResources().getDisplayMetrics().widthPixels);
    }

    public boolean isAddToFolder() {
        return addToFolder;
    }

    public void onEndDragDrop() {

        ((ViewApp) baseView).changeAllApp(viewFolder.getArrApp());

        dragDropFolder.onEnd();

        int[] loc = new int[2];
        cardView.getLocationInWindow(loc);

        // Subtracting the card's window location turns the last drag point into card-relative
        // coordinates.
        viewFolder.onDropEnd(xMove - loc[0], yMove - loc[1]);
    }

    public void hideApp(String packageName, String activityName) {
        viewFolder.hideApp(packageName, activityName);

        // A folder left with fewer than two apps closes itself.
        if (viewFolder.getArrApp().size() < 2) {
            onHideFolder();
        }
    }

    public ViewApp getAppDragInFolder() {
        return viewFolder.getViewAppTouch();
    }

    public void resetViewTouch() {
        viewFolder.resetViewAppTouch();
    }

    public void changeTheme() {
        // A true theme flag picks the light background, otherwise the dark one.
        if (MyShare.getTheme(getContext())) cardView.setCardBackgroundColor(getResources().
                getColor(R.color.bg_layout));
        else cardView.setCardBackgroundColor(getResources().
                getColor(R.color.bg_layout_dark));
    }
}
