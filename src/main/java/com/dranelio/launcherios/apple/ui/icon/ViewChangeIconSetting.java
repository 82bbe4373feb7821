/*
 * Presents a label-sorted app list in which each app's icon can be reset or replaced, plus a
 * picker overlay laid over rlMain for choosing a replacement. onMakeIcon records the target app
 * and fades the picker in. The picker's choice returns as onPickIcon with an id, or through
 * RequestGallery as pathGalleryResult with an image path. Each change runs on a worker thread that
 * deletes the old icon file and stores a new file or change mode on the app. The worker then
 * messages the handler, which clears the changing flag, redraws that row and broadcasts the
 * result. setAllApp must run first, since it supplies rlMain and requestGallery.
 */
package com.dranelio.launcherios.apple.ui.icon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.icon.adapter.AdapterIcon;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ViewChangeIconSetting extends BaseSetting implements AdapterIcon.IconSettingResult, ViewShowAllIcon.PickIconResult {
    private final RecyclerView rv;
    private AdapterIcon adapterIcon;
    private ViewShowAllIcon viewShowAllIcon;

    public ViewChangeIconSetting(Context context) {
        super(context);

        setTitle(R.string.change_icon);

        LinearLayout ll = makeL(4);

        rv = new RecyclerView(context);
        rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rv.setHasFixedSize(true);
        OtherUtils.customRemoveView(rv);
        ll.addView(rv, -1, -1);
    }

    /**
     * The first call stores rlMain and requestGallery, which onMakeIcon and onPickGallery need,
     * then sorts apps in place by label and builds the adapter. Later calls only refresh the list.
     */
    public void setAllApp(ArrayList<ItemApplication> apps, RelativeLayout rlMain, RequestGallery requestGallery) {
        if (adapterIcon == null) {
            this.requestGallery = requestGallery;
            this.rlMain = rlMain;
            Collections.sort(apps, (o, t1) -> o.getLabel().compareTo(t1.getLabel()));
            adapterIcon = new AdapterIcon(apps, this);
            rv.setAdapter(adapterIcon);
            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            return;
        }

        //if adapterIcon not null => then update this list...
        updateList();
    }

    public void updateList() {
        if (adapterIcon != null) {
            adapterIcon.notifyDataSetChanged();
        }
    }

    public void gotoTop() {
        rv.scrollToPosition(0);
    }

    private RelativeLayout rlMain;
    /**
     * The app being edited. It is set by onResetIcon or onMakeIcon and read by the worker threads
     * and the handler, so a pick applies to the app opened last.
     */
    private ItemApplication app;
    /**
     * True from the start of background icon work until the handler runs. While it is set,
     * onResetIcon and onMakeIcon do nothing.
     */
    private boolean changing;

    @Override
    public void onResetIcon(ItemApplication app) {
        if (changing) {
            return;
        }

        this.app = app;
        changing = true;
        // The file work runs off the UI thread, and the toast appears immediately, before that
        // work finishes.
        new Thread(this::resetIconInBackground).start();

        Toast.makeText(getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
    }

    public void resetIconInBackground() {
        // Deletes any custom icon file and resets the change mode to 0. A new default icon file is
        // written only when getImage() is non-zero, and the icon_null drawable is used if no
        // default bitmap is found.
        if (app.getPathIcon() != null && !app.getPathIcon().isEmpty()) {
            new File(app.getPathIcon()).delete();
            app.setPathIcon(null);
        }
        app.setAppIconChange(0);
        if (app.getImage() != 0) {
            Bitmap bitmap = LoadApps.getIconDefault(getContext(), app.getPkg(), app.getClassName());
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_null);
            }
            // The file name is "icon" plus the current time in milliseconds plus ".png", under
            // makePathIcon, so saves made at different moments never share a name.
            String path = OtherUtils.makePathIcon(getContext()) + "/icon" + System.currentTimeMillis() + ".png";
            if (OtherUtils.saveFile(path, bitmap)) {
                app.setPathIcon(path);
            }
        }

        // The handler belongs to the thread that built this view, so the adapter update and the
        // broadcast run there, not on this worker.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onMakeIcon(ItemApplication app) {
        if (changing) {
            return;
        }
        this.app = app;

        // The picker overlay is built once, starts transparent and is reused. If it is already
        // attached, the call stops here so it is never added twice.
        if (viewShowAllIcon == null) {
            viewShowAllIcon = new ViewShowAllIcon(getContext());
            viewShowAllIcon.setPickIconResult(this);
            viewShowAllIcon.setAlpha(0);
        }
        if (rlMain.indexOfChild(viewShowAllIcon) != -1) {
            return;
        }

        OtherUtils.customRemoveView(viewShowAllIcon);
        rlMain.addView(viewShowAllIcon, -1, -1);
        viewShowAllIcon.animate()
                .alpha(1)
                .setDuration(300L)
                .start();
    }

    /**
     * Lets a caller close the picker first: if the picker is attached, this starts fading it out
     * and returns true; otherwise it returns false.
     */
    public boolean isShowPickIcon() {
        if (viewShowAllIcon != null && rlMain.indexOfChild(viewShowAllIcon) != -1) {
            onHide();
            return true;
        }
        return false;
    }

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any message completes the pending change: the flag is cleared, the edited row is
            // redrawn and the result is broadcast.
            changing = false;
            adapterIcon.updateItem(app);

            String path = app.getPathIcon();
            sendData(app.getAppIconChange(), app.getPkg(), app.getClassName(), path);
            return true;
        }
    });

    public void sendData(int iconChange, String pkg, String className, String pathIcon) {
        Intent intent = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent.putExtra("data_id_notification", 2);
        intent.putExtra("data_pkg", pkg);
        intent.putExtra("data_class_name", className);
        // The icon path is sent under the data_show_app key only when it is non-empty; the change
        // mode is always included.
        if(pathIcon != null && !pathIcon.isEmpty()){
            intent.putExtra("data_show_app", pathIcon);
        }
        intent.putExtra("data_icon_change", iconChange);
        getContext().sendBroadcast(intent);
    }

    private RequestGallery requestGallery;

    @Override
    public void onPickGallery() {
        onHide();
        requestGallery.onPickImage();
    }

    /**
     * Applies the image file at path to app, the one stored by the last onMakeIcon. Unlike
     * onResetIcon, it does not check changing. createIcon turns the image into a new icon file,
     * and the source file at path is deleted whether or not the save succeeded.
     */
    public void pathGalleryResult(String path) {
        changing = true;
        new Thread(() -> {
            if (app.getPathIcon() != null && !app.getPathIcon().isEmpty()) {
                new File(app.getPathIcon()).delete();
                app.setPathIcon(null);
            }
            app.setAppIconChange(0);
            String realPath = OtherUtils.makePathIcon(getContext()) + "/icon" + System.currentTimeMillis() + ".png";
            if (OtherUtils.saveFile(realPath, OtherUtils.createIcon(path, getContext()))) {
                app.setPathIcon(realPath);
            }
            new File(path).delete();
            handler.sendEmptyMessage(1);
        }).start();

        Toast.makeText(getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPickIcon(int id) {
        onHide();

        changing = true;

        new Thread(() -> {
            if (app.getPathIcon() != null && !app.getPathIcon().isEmpty()) {
                new File(app.getPathIcon()).delete();
                app.setPathIcon(null);
            }

            // Ids 1 and 2 are stored directly as the change mode, with no icon file. Any other id
            // is drawn by createIcon into a new file, and the mode is set to 0.
            if (id == 2 || id == 1) {
                app.setAppIconChange(id);
            } else {
                app.setAppIconChange(0);
                String path = OtherUtils.makePathIcon(getContext()) + "/icon" + System.currentTimeMillis() + ".png";
                if (OtherUtils.saveFile(path, OtherUtils.createIcon(id, getContext()))) {
                    app.setPathIcon(path);
                }
            }
            handler.sendEmptyMessage(1);
        }).start();

        Toast.makeText(getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHide() {
        // Fades the overlay out over 300 ms and detaches it from rlMain only when the animation
        // ends.
        viewShowAllIcon.animate()
                .alpha(0)
                .setDuration(300L)
                .withEndAction(this::removePickIconView)
                .start();
    }

    public void removePickIconView() {
        rlMain.removeView(viewShowAllIcon);
    }

    public interface RequestGallery {
        void onPickImage();
    }
}
