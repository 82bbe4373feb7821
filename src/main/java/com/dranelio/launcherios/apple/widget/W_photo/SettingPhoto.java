/*
 * Lets the user pick photos for a photo widget and preview them before adding it. Picked paths
 * arrive through addPhoto and go into one of two per-size lists, arrRec when the item's size view
 * value is 8 and arrSqu otherwise. arrShow is the list the horizontal RecyclerView displays, and
 * it is rebuilt from the matching per-size list each time action shows the panel. The add card
 * opens the picker through viewOrg after a storage permission check, the adapter calls back
 * onRemove and onShowPhoto, and addWidget passes arrShow to the ItemWidgetPhoto and deletes the
 * files kept for the other size.
 */
package com.dranelio.launcherios.apple.widget.W_photo;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.adapter.AdapterPhoto;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingPhoto extends BaseSettingWidget
        implements View.OnClickListener, AdapterPhoto.RemovePhoto {

    private final ImageView cellImage1;
    private final ImageView cellImage2;
    private final ImageView cellImage3;

    /**
     * Mirrors whichever per-size list matches the current size, in the same order; onRemove
     * depends on this when it removes one index from both lists.
     */
    private final ArrayList<String> arrShow;
    /**
     * Paths picked while the size view was not 8; arrRec below holds those picked at size 8.
     */
    private final ArrayList<String> arrSqu = new ArrayList<>();
    private final ArrayList<String> arrRec = new ArrayList<>();
    private final AdapterPhoto adapterPhoto;
    private final RecyclerView rvPhoto;

    public SettingPhoto(Context context) {
        super(context);

        setApp(getResources().getString(R.string.photo), R.drawable.sel_add_widget_blue);
        imIcon.setImageResource(R.drawable.photos_icon);
        itemWidget = new ItemWidgetPhoto(2, 2, getContext().getString(R.string.photo));

        cellImage1 = new ImageView(context);
        getCv(0).addView(cellImage1, -1, -1);

        cellImage2 = new ImageView(context);
        getCv(1).addView(cellImage2, -1, -1);

        cellImage3 = new ImageView(context);
        getCv(2).addView(cellImage3, -1, -1);


        arrShow = new ArrayList<>();

        // Every dimension scales with screen width: at 1080 px, size is 43 and sizeAdd is 172,
        // because 4320 / 25 is truncated.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int size = widthPixels / 25;
        int sizeAdd = widthPixels * 4 / 25;

        CardView cardViewAdd = new CardView(context);
        // A fixed id is needed because the RecyclerView is positioned with an END_OF rule that
        // refers to this card.
        cardViewAdd.setId(11111);
        cardViewAdd.setCardElevation(widthPixels / 100);
        // Corners round to about 23% of the side, for example 172 * 42 / 180 ≈ 40.1 px.
        cardViewAdd.setRadius(sizeAdd * 42.0F / 180.0F);

        RelativeLayout.LayoutParams rlpAdd = new RelativeLayout.LayoutParams(sizeAdd, sizeAdd);
        rlpAdd.addRule(RelativeLayout.BELOW, imIcon.getId());
        rlpAdd.setMargins(size, size * 2, size, size);
        rlRun.addView(cardViewAdd, rlpAdd);

        ImageView imAddPhoto = new ImageView(context);
        imAddPhoto.setPadding(size, size, size, size);
        imAddPhoto.setImageResource(R.drawable.ic_add_photo);
        imAddPhoto.setOnClickListener(this);
        cardViewAdd.addView(imAddPhoto, -1, -1);

        rvPhoto = new RecyclerView(context);
        rvPhoto.setHasFixedSize(true);
        // Height is sizeAdd + 2 * size, 258 px at 1080 px width, and the list sits below the icon
        // to the right of the add card.
        RelativeLayout.LayoutParams rllpPhoto = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, sizeAdd + size * 2);
        rllpPhoto.addRule(RelativeLayout.BELOW, imIcon.getId());
        rllpPhoto.addRule(RelativeLayout.END_OF, cardViewAdd.getId());
        rllpPhoto.setMargins(0, size, 0, 0);
        rlRun.addView(rvPhoto, rllpPhoto);

        // The adapter works on arrShow itself, so each change to that list needs a matching notify
        // call.
        adapterPhoto = new AdapterPhoto(arrShow, this);
        rvPhoto.setAdapter(adapterPhoto);
        rvPhoto.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        imSetting.setVisibility(GONE);
    }

    /**
     * Records the path in the visible list and in the list for the current size, then loads it
     * into the preview cell or cells for that size; with three photos shown, the insert is
     * notified at position 3.
     */
    public void addPhoto(String path) {
        arrShow.add(path);
        adapterPhoto.notifyItemInserted(arrShow.size() - 1);
        // The delay gives the RecyclerView time to lay out the new item before it scrolls there;
        // Handler() posts to the calling thread's looper.
        new Handler().postDelayed(this::scrollToLast, 500L);

        if (itemWidget.getSizeView() == 8) {
            Glide.with(getContext()).load(path).into(cellImage2);
            arrRec.add(path);
        } else {
            Glide.with(getContext()).load(path).into(cellImage1);
            Glide.with(getContext()).load(path).into(cellImage3);
            arrSqu.add(path);
        }
    }

    public void scrollToLast() {
        rvPhoto.smoothScrollToPosition(arrShow.size() - 1);
    }

    @Override
    public void action(boolean isShow) {
        super.action(isShow);
        // When the panel is shown, arrShow is rebuilt from the per-size list for the current size,
        // so switching sizes swaps the visible photos.
        if (isShow) {
            int size = arrShow.size();
            if (size > 0) {
                arrShow.clear();
                // The old items are reported as removed before the refill, so the adapter's count
                // drops to zero first.
                adapterPhoto.notifyItemRangeRemoved(0, size);
            }

            if (itemWidget.getSizeView() == 8) {
                if (arrRec.size() > 0) {
                    arrShow.addAll(arrRec);
                    adapterPhoto.notifyDataSetChanged();
                }
            } else {
                if (arrSqu.size() > 0) {
                    arrShow.addAll(arrSqu);
                    adapterPhoto.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // With media store write access the picker opens at once; otherwise Dexter asks for both
        // storage permissions and opens it only when all of them are granted, showing a toast if
        // not.
        if (CheckUtils.canWriteInMediaStore(getContext())) {
            viewOrg.onPickPhoto(itemWidget.getSizeView());
        } else {
            Dexter.withContext(getContext())
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multipleGrantedReport) {
                            if (multipleGrantedReport.areAllPermissionsGranted()) {
                                viewOrg.onPickPhoto(itemWidget.getSizeView());
                            } else {
                                Toast.makeText(getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continuing the request lets the system permission dialog appear
                            // instead of stopping at the rationale step.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    @Override
    public void onRemove(int position) {
        // The file is deleted on a background thread, and the same index is removed from arrShow
        // and from the matching per-size list. The preview then falls back to the first remaining
        // photo, or is cleared with resource 0 when none remain.
        final String path = arrShow.get(position);
        new Thread(() -> {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        }).start();
        arrShow.remove(position);
        adapterPhoto.notifyItemRemoved(position);

        if (itemWidget.getSizeView() == 8) {
            arrRec.remove(position);
        } else {
            arrSqu.remove(position);
        }

        if (arrShow.size() == 0) {
            if (itemWidget.getSizeView() == 8) {
                cellImage2.setImageResource(0);
            } else {
                cellImage1.setImageResource(0);
                cellImage3.setImageResource(0);
            }
        } else {
            if (itemWidget.getSizeView() == 8) {
                Glide.with(getContext()).load(arrShow.get(0)).into(cellImage2);
            } else {
                Glide.with(getContext()).load(arrShow.get(0)).into(cellImage1);
                Glide.with(getContext()).load(arrShow.get(0)).into(cellImage3);
            }
        }
    }

    @Override
    public void onShowPhoto(int position) {
        // Size 8 targets cell 1, size 4 cell 0, and any other size cell 2; addPhoto, by contrast,
        // fills cells 0 and 2 together.
        if (itemWidget.getSizeView() == 8) {
            Glide.with(getContext()).load(arrShow.get(position)).into(cellImage2);
        } else {
            if (itemWidget.getSizeView() == 4) {
                Glide.with(getContext()).load(arrShow.get(position)).into(cellImage1);
            } else {
                Glide.with(getContext()).load(arrShow.get(position)).into(cellImage3);
            }
        }
    }

    @Override
    public void addWidget() {
        // With no photos, only a toast is shown and the widget is not added.
        if (arrShow.size() == 0) {
            Toast.makeText(getContext(), R.string.no_photo, Toast.LENGTH_SHORT).show();
        } else {
            ((ItemWidgetPhoto) itemWidget).addPhotos(arrShow);

            // Delete the photos picked for the size that is not being added
            if (itemWidget.getSizeView() == 8) {
                delPhoto(arrSqu);
            } else {
                delPhoto(arrRec);
            }

            // The base addWidget runs only after the item has received its photos.
            super.addWidget();
        }
    }

    /**
     * The deletion runs on a new thread to keep the caller unblocked; an empty list starts no
     * thread, and the list itself is left unchanged.
     */
    private void delPhoto(final ArrayList<String> arrayList) {
        if (arrayList.size() > 0) {
            new Thread(() -> {
                for (String p : arrayList) {
                    File f = new File(p);
                    if (f.exists()) {
                        f.delete();
                    }
                }
            }).start();
        }
    }
}
