/*
 * Builds the app-lock settings screen, with a switch to turn the lock on or off, a change-passcode
 * row and an apps row, and runs every passcode flow through one shared keypad overlay. Flipping
 * the switch or tapping change-passcode sets statusPass, reloads the stored code where needed and
 * fades the overlay into rlMain. passEnterResult then checks each entered code and moves the
 * overlay between its steps until the code is saved or cleared through MyShare. A stored empty
 * string means no lock. setActivity must be called before any of this, because rlMain and activity
 * stay null until then.
 */
package com.dranelio.launcherios.apple.ui.lockapp;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.custom.ViewItem;
import com.dranelio.launcherios.apple.ui.lockapp.custom.ViewPassResult;
import com.dranelio.launcherios.apple.ui.lockapp.custom.ViewPassSetup;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewLockSetting extends BaseSetting {
    /**
     * These codes name the active flow and are also passed to viewPassSetup as its current step;
     * NULL_PASS (0) means idle.
     */
    public static final int NULL_PASS = 0;
    public static final int NEW_PASS = 1;
    public static final int REMOVE_PASS = 2;
    public static final int CHANGE_PASS = 3;
    public static final int REENTER_PASS = 4;
    public static final int DIS_LOCK = 5;
    private final ViewPassSetup viewPassSetup;
    private final ViewItem vEna;
    private final ViewItem vChangePass;
    private final ViewItem vListApp;
    private ActivityLockApp activity;
    private RelativeLayout rlMain;
    /**
     * Field initializers run after super(context) returns, so getContext() is already set here; an
     * empty value means no passcode is stored.
     */
    private String passBuffer = MyShare.getPasswordApp(getContext());
    /**
     * Holds the new code typed in the second step of a change until the confirmation step compares
     * against it.
     */
    private String passChange;
    private int statusPass;
    private final ViewPassResult passEnterResult = new ViewPassResult() {
        @Override
        public void onCancel() {
            // A flow started from the switch has already flipped it, so cancelling puts it back:
            // an abandoned new passcode turns it off again, and an abandoned removal turns it back
            // on.
            switch (statusPass) {
                case NEW_PASS:
                    vEna.setStatus(false);
                    break;
                case REMOVE_PASS:
                case DIS_LOCK:
                    vEna.setStatus(true);
                    break;
            }
            statusPass = 0;
            hideViewPass();
        }

        @Override
        public void onResultPass(String pass) {
            // This is a two-step flow. For example, a first entry of 1234 is kept in passBuffer
            // and the overlay moves to REENTER_PASS; a second 1234 saves it, while 1235 triggers
            // error().
            switch (statusPass) {
                case NEW_PASS:
                    if (viewPassSetup.getStatusPass()
                            == NEW_PASS) {//nếu là thêm mới và đang ở màn hinh nhập password
                        passBuffer = pass;
                        viewPassSetup.setStatusPass(REENTER_PASS);
                    } else if (!passBuffer.equals(pass)) {//nếu password nhập lại ko đúng
                        viewPassSetup.error();
                    } else {
                        MyShare.putPasswordApp(getContext(), pass);
                        hideViewPass();
                        Toast.makeText(getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
                        checkPassword(true);
                    }
                    break;
                case CHANGE_PASS://nếu là thay đổi mật khẩu
                    // Step one checks the old code against passBuffer, which onChangePassClick has
                    // just reloaded. Step two keeps the new code in passChange, and step three
                    // confirms it.
                    if (viewPassSetup.getStatusPass()
                            == CHANGE_PASS) {//nếu đang ở màn hinh nhập password cũ
                        //kiểm tra đúng hay sai
                        if (passBuffer.equals(pass)) {//nếu đúng thì cho nhập màn hinh 2
                            viewPassSetup.setStatusPass(NEW_PASS);
                        } else//nếu ko đúng thì báo lỗi
                            viewPassSetup.error();
                    } else if (viewPassSetup.getStatusPass() == NEW_PASS) {//nếu ở màn hinh 2
                        passChange = pass;
                        viewPassSetup.setStatusPass(REENTER_PASS);
                    } else {//ở màn hinh nhập lại password
                        //kiểm tra đúng hay ko đúng
                        if (passChange.equals(pass)) {//đổi pass nếu password đúng
                            MyShare.putPasswordApp(getContext(), pass);
                            hideViewPass();
                            Toast.makeText(getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
                            checkPassword(true);
                        } else//báo lỗi nếu ko đúng
                            viewPassSetup.error();
                    }
                    break;
                case REMOVE_PASS:
                case DIS_LOCK:
                    // passBuffer was reloaded in onSwitchEnable, so this compares against the
                    // saved code; on a match the stored empty string turns the lock off.
                    if (!passBuffer.equals(pass)) {//nếu tắt khóa và pass ko đúng
                        viewPassSetup.error();
                    } else {
                        MyShare.putPasswordApp(getContext(), "");
                        hideViewPass();
                        checkPassword(false);
                    }
                    break;
            }
        }
    };

    public ViewLockSetting(Context context) {
        super(context);
        // Animates the rows that checkPassword hides and shows.
        setLayoutTransition(new LayoutTransition());

        setTitle(R.string.lock_app);

        // Row height is one seventh of the screen width, e.g. 1080 px gives 154 px.
        int w = getResources().getDisplayMetrics().widthPixels / 7;

        ImageView ima = new ImageView(context);
        // -1 is MATCH_PARENT; the height is 48.76% of the width, e.g. 1080 px gives 526 px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, (int) (getResources().getDisplayMetrics().widthPixels * 48.76f / 100));
        int pa = getResources().getDisplayMetrics().widthPixels / 25;
        param.setMargins(pa, getResources().getDisplayMetrics().widthPixels / 30, pa, getResources().getDisplayMetrics().widthPixels / 20);
        addView(ima, param);
        Glide.with(ima).load("file:///android_asset/guild/im_pre_lock_app.jpg").apply(new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners((int) context.getResources().getDimension(R.dimen.border_layout_setting)))
        ).into(ima);

        LinearLayout lL = makeL(4);
        lL.setLayoutTransition(new LayoutTransition());
        vEna = new ViewItem(context);
        // The switch starts on only when a passcode is already stored.
        vEna.addSwitch(this::onSwitchEnable, !passBuffer.isEmpty());
        vEna.setItem(R.drawable.ic_lock_screen, R.string.enable_lock_app);
        if (passBuffer.isEmpty()) vEna.goneDivider();
        lL.addView(vEna, -1, w);

        vChangePass = new ViewItem(context);
        vChangePass.addNext();
        vChangePass.setItem(R.drawable.ic_change_pass, R.string.change_pass);
        vChangePass.setOnClickListener(this::onChangePassClick);
        lL.addView(vChangePass, -1, w);

        vListApp = new ViewItem(context);
        vListApp.addNext();
        vListApp.goneDivider();
        vListApp.setOnClickListener(this::showListApps);
        vListApp.setItem(R.drawable.ic_list_apps, R.string.apps);
        lL.addView(vListApp, -1, w);

        // The overlay is built once and reused; starting at alpha 0 lets the first showViewPass
        // fade it in.
        viewPassSetup = new ViewPassSetup(context);
        viewPassSetup.setPassEnterResult(passEnterResult);
        viewPassSetup.setAlpha(0);

        // Hides the change and apps rows until a passcode exists.
        checkPassword(!passBuffer.isEmpty());
    }

    public void setActivity(ActivityLockApp activity, RelativeLayout rlMain) {
        this.activity = activity;
        this.rlMain = rlMain;
    }

    public void onChangePassClick(View view) {//người dụng click đổi password
        statusPass = CHANGE_PASS;
        // Reloading ensures the old-code check compares against the saved value, not a code typed
        // in an earlier flow.
        passBuffer = MyShare.getPasswordApp(getContext());
        showViewPass();
    }

    public void onSwitchEnable(ViewItem v, boolean isActive) {
        if (isActive) {//nếu bật --> tạo password mới
            statusPass = NEW_PASS;
        } else {
            statusPass = REMOVE_PASS;
            passBuffer = MyShare.getPasswordApp(getContext());
        }
        //hiện view nhập password
        showViewPass();
    }

    public void showViewPass() {
        // The overlay is attached only if absent, so repeated calls never add it twice; the -1, -1
        // size fills rlMain.
        if (rlMain.indexOfChild(viewPassSetup) == -1) rlMain.addView(viewPassSetup, -1, -1);
        viewPassSetup.setStatusPass(statusPass);
        // Passing null attaches no end action to the fade-in, so the overlay stays attached.
        viewPassSetup.animate().alpha(1).setDuration(300).withEndAction(null).start();
    }

    public void hideViewPass() {
        // The overlay is detached only once the fade-out ends; isPassShowing treats attachment as
        // "showing".
        viewPassSetup.animate().alpha(0).setDuration(300).withEndAction(this::removePassView).start();
    }

    public void removePassView() {
        rlMain.removeView(viewPassSetup);
    }

    public void checkPassword(boolean isTrue) {
        // With no passcode only the switch row remains, so its divider is hidden because it is now
        // the last row.
        if (!isTrue) {
            vChangePass.setVisibility(View.GONE);
            vListApp.setVisibility(View.GONE);
            vEna.goneDivider();
        } else {
            vEna.showDivider();
            vListApp.setVisibility(View.VISIBLE);
            vChangePass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports whether the overlay is attached, and when it is, also cancels the flow as if Cancel
     * were tapped, so the caller can treat the event as handled.
     */
    public boolean isPassShowing() {
        boolean isShow = rlMain.indexOfChild(viewPassSetup) >= 0;
        if (isShow) {
            passEnterResult.onCancel();
            hideViewPass();
        }
        return isShow;
    }

    public void showListApps(View view) {
        // Needs setActivity to have been called first.
        activity.showListApps();
    }
}
