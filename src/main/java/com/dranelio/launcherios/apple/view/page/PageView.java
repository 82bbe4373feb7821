/*
 * A horizontally paged screen that moves itself by setting its own horizontal translation relative
 * to the page being shown, with each page's view offset by one full screen width per side. setPage
 * places the view at rest; onMovePage makes it follow a finger drag that began on a given page;
 * action then animates it to its resting spot once the shown page is decided. Other methods scale,
 * fade or reset the whole view for hide, show and screen-off/on transitions.
 */
package com.dranelio.launcherios.apple.view.page;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.utils.anim.PathInterpolatorCompat;
import com.dranelio.launcherios.apple.view.OnSwipeTouchListener;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;

public class PageView extends RelativeLayout {

    /**
     * page is this view's index, allPage the page count and pageShow the index last passed to
     * action.
     */
    int allPage, pageShow, page;
    int marTop;
    StatusView status;
    OnSwipeTouchListener onSwipeTouchListener;
    boolean screenOn;

    public PageView(Context context) {
        super(context);
    }

    public void setPage(int marTop, int page, int allPage,int pageShow) {
        this.marTop = marTop;
        this.page = page;
        this.allPage = allPage;
        // Pages before the shown one wait one screen width to the left, later ones one width to
        // the right, and the shown page sits at 0.
        if (page < pageShow) {
            setTranslationX(-getResources().getDisplayMetrics().widthPixels);
        } else if (page > pageShow) {
            setTranslationX(getResources().getDisplayMetrics().widthPixels);
        }else {
            setTranslationX(0);
        }
    }

    public void setAllPage(int allPage) {
        this.allPage = allPage;
    }

    public void setAllPage(int page,int allPage) {
        this.page = page;
        this.allPage = allPage;
    }

    public void screenTurnOn() {

    }

    public void updateTime() {

    }

    public void updateWeatherWidget() {

    }

    public void onMovePage(float xDown, int startPoint) {

        // Page 1 stays put when the drag starts on page 0 or drags rightward from itself, and the
        // second-to-last page mirrors this at the other end.
        if (page == 1) {
            if (startPoint == 0) {
                return;
            }
            if (startPoint == page && xDown > 0) {
                return;
            }
        } else if (page == allPage - 2) {
            if (startPoint == allPage - 1) {
                return;
            }
            if (startPoint == page && xDown < 0) {
                return;
            }
        }

        // The left neighbour of the drag's start page slides in only on a rightward drag: with
        // width 1080 and xDown 300 it moves to -780. Otherwise it stays fully off-screen.
        if (page == startPoint - 1) {
            if (xDown > 0) {
                setTranslationX(xDown - getResources().getDisplayMetrics().widthPixels);
            } else {
                setTranslationX(-getResources().getDisplayMetrics().widthPixels);
            }
        } else if (page == startPoint + 1) {
            if (xDown < 0) {
                setTranslationX(getResources().getDisplayMetrics().widthPixels + xDown);
            } else {
                setTranslationX(getResources().getDisplayMetrics().widthPixels);
            }
        } else if (page == startPoint) {
            // Dragging outward past the first or last page moves the view at one third of the
            // finger distance, so xDown 300 gives 100, a rubber-band effect.
            if (page == 0) {
                if (xDown > 0) {
                    setTranslationX(xDown / 3);
                } else {
                    setTranslationX(xDown);
                }
            } else if (page == allPage - 1) {
                if (xDown < 0) {
                    setTranslationX(xDown / 3);
                } else {
                    setTranslationX(xDown);
                }
            } else {
                setTranslationX(xDown);
            }
        }

    }

    public void action(int pageShow, int timeDelay) {
        this.pageShow = pageShow;
        // When the first page is shown, page 1 settles back to 0 instead of leaving to the left,
        // and the same holds for the second-to-last page when the last is shown. This path uses
        // timeDelay before the 200 ms floor below is applied.
        if (pageShow == 0 && page == 1 ||
                pageShow == allPage - 1 && page == allPage - 2) {
            if (getTranslationX() != 0) {
                animate().translationX(0).setDuration(timeDelay).setInterpolator(PathInterpolatorCompat.create(0.35, 0.525, 0.45, 0.875)).start();
            }
            return;
        }

        if (timeDelay < 200) timeDelay = 200;
        ViewPropertyAnimator animator = animate();
        int max = getResources().getDisplayMetrics().widthPixels;
        // Pages more than one step away are only sent off-screen if they are not already within a
        // pixel of a full width, so they do not slide again needlessly.
        if (Math.abs(page - pageShow) > 1) {
            if (Math.abs(getTranslationX()) < max - 1) {
                if (page < pageShow) {
                    animator.translationX(-max);
                } else {
                    animator.translationX(max);
                }
            }
        } else {
            if (page == pageShow - 1) {
                animator.translationX(-max);
            } else if (page == pageShow) {
                animator.translationX(0);
            } else if (page == pageShow + 1) {
                animator.translationX(max);
            }
        }
        animator.setDuration(timeDelay).setInterpolator(PathInterpolatorCompat.create(0.35, 0.525, 0.45, 0.875)).start();
    }

    public void onChangeItem(int delay) {

    }

    public void setOnSwipeTouchListener(OnSwipeTouchListener onSwipeTouchListener) {
        this.onSwipeTouchListener = onSwipeTouchListener;
    }

    public void pauseAndResume(boolean b) {
        this.screenOn = b;
    }

    public int getMarTop() {
        return marTop;
    }

    public void addViewDrag(BaseView appView) {
    }

    public void removeViewDrag(BaseView appView) {
    }

    public void setStatus(StatusView status) {
        this.status = status;
    }

    public void changeTheme() {

    }

    public void animationHide(ImageView logo) {
        animate().scaleX(0.86f).scaleY(0.86f).setDuration(350).withEndAction(() -> {

        }).start();
        if (logo.getVisibility() == View.VISIBLE) {
            logo.animate().scaleX(1.3f).scaleY(1.3f)
                    .setDuration(350)
                    .start();
        }
    }

    public void animationShow(ImageView logo) {
        animate().scaleX(1).scaleY(1).setDuration(550)
                .setInterpolator(PathInterpolatorCompat.create(0, 0.025, 0.14, 0.985))
                .start();
        if (logo.getVisibility() == View.VISIBLE) {
            logo.animate().scaleX(1).scaleY(1)
                    .setDuration(650)
                    .setInterpolator(PathInterpolatorCompat.create(0, 0.025, 0.14, 0.985))
                    .start();

        }
    }

    public void removeApp(String packageName) {
    }

    public void gotoDefault() {
        // Only scaleX is checked, so a view whose scale is already 1 keeps any alpha or vertical
        // offset it has.
        if (getScaleX() != 1) {
            setScaleX(1);
            setScaleY(1);
            setAlpha(1);
            setTranslationY(0);
        }
    }

    public void hideApp(String packageName, String className) {
    }

    public void animationScreenOff() {
        // Doubled in size, transparent and raised by a fifth of the screen width (216 px at width
        // 1080), ready for animationScreenOn to animate back to scale 1, alpha 1 and translation
        // 0.
        setScaleX(2);
        setScaleY(2);
        setAlpha(0);
        setTranslationY(-getResources().getDisplayMetrics().widthPixels / 5f);
    }

    public void animationScreenOn() {
        animate().scaleX(1).scaleY(1)
                .alpha(1)
                .translationY(0)
                .setDuration(550)
                .setInterpolator(PathInterpolatorCompat.create(0, 0.025, 0.14, 0.985))
                .start();
    }
}
