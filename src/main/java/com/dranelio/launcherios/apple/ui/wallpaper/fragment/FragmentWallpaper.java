/*
 * Shows one tab's wallpapers in a three-column grid, with the link argument choosing the source.
 * With a non-empty link, onViewCreated calls initData, which starts a thread that downloads a JSON
 * list, keeps entries having both link and thumb, and hands them to the main-thread Handler to
 * append and refresh. With a null or empty link, every onResume empties the app's wallpaper folder
 * and rebuilds the list from MediaStore images in one album, behind a null placeholder.
 * arrWallpaper is shared by reference with AdapterWallpaper, and taps come back through
 * onItemSelected.
 */
package com.dranelio.launcherios.apple.ui.wallpaper.fragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.ui.wallpaper.adapter.AdapterWallpaper;
import com.dranelio.launcherios.apple.ui.wallpaper.adapter.WallpaperResult;
import com.dranelio.launcherios.apple.ui.wallpaper.item.ItemWallpaper;
import com.dranelio.launcherios.apple.utils.OtherUtils;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class FragmentWallpaper extends Fragment {
    /**
     * Bundle key under which newInstance stores the data URL.
     */
    private static final String ARG_POSITION = "ARG_POSITION";
    private AdapterWallpaper adapterWallpaper;
    private ArrayList<ItemWallpaper> arrWallpaper;
    private Handler handler;
    private String link;
    /**
     * Set only through setWallpaperResult and not kept in the arguments, so a fragment the
     * framework recreates has it null; onItemSelected checks for that.
     */
    private WallpaperResult wallpaperResult;
    public void setWallpaperResult(WallpaperResult wallpaperResult) {
        this.wallpaperResult = wallpaperResult;
    }

    public static FragmentWallpaper newInstance(String urlData, WallpaperResult wallpaperResult) {
        FragmentWallpaper fragment = new FragmentWallpaper();
        fragment.setWallpaperResult(wallpaperResult);
        Bundle args = new Bundle();
        args.putString(ARG_POSITION, urlData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view so the adapter and both loaders work on the same list instance.
        arrWallpaper = new ArrayList<>();
        // onCreate runs on the main thread, so the refresh and the posted append both run there.
        handler = new Handler(msg -> handleRefresh(msg));

        // With no arguments link stays null, which onResume treats the same as an empty link.
        if (getArguments() == null) {
            return;
        }
        link = getArguments().getString(ARG_POSITION, "");
    }

    public boolean handleRefresh(Message msg) {
        adapterWallpaper.notifyDataSetChanged();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setAdapter(adapterWallpaper = new AdapterWallpaper(arrWallpaper, item -> {
            onItemSelected(item);
        }));
        // Three columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 3, RecyclerView.VERTICAL, false));
        // Runs before onResume, so in gallery mode the list is still empty here; initData starts
        // nothing because the link is empty.
        initData();
    }

    public void onItemSelected(ItemWallpaper item) {
        if (wallpaperResult != null) {
            wallpaperResult.onItemWallpaperClick(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gallery mode rebuilds on every resume, so images added while the fragment was paused
        // show up.
        if (link == null || link.isEmpty()) {
            if (getContext() == null) {
                return;
            }
            // Every file in the app's wallpaper folder is deleted before the gallery is listed.
            File fileRute = new File(OtherUtils.makePathWallpaper(getContext()));
            if (fileRute.exists()) {
                File[] files = fileRute.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }

            arrWallpaper.clear();
            // Placeholder slot at index 0; AdapterWallpaper binds it as a null item.
            arrWallpaper.add(null);

            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            Cursor cursor = null;
            // From API 29 newest photos come first by DATE_TAKEN; older versions sort by the DATA
            // file path, descending.
            if (Build.VERSION.SDK_INT >= 29) {
                cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            }
            else {
                cursor =getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATA + " DESC");
            }
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String albumName = cursor.getString(1);
                    // Exact, case-sensitive album match; images in any other bucket are skipped.
                    if (albumName != null && albumName.equals("Launcher Wallpaper")) {
                        long idWallpaper = cursor.getLong(0); //get image id
                        // Appends the row id to the images URI, e.g. id 42 gives
                        // EXTERNAL_CONTENT_URI followed by /42.
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idWallpaper);
                        if (uri != null) {
                            arrWallpaper.add(new ItemWallpaper(null, uri.toString()));
                        }
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            adapterWallpaper.notifyDataSetChanged();
        }
    }

    /**
     * Downloads only when the list is still empty and a link exists, so a recreated view with data
     * already loaded does not fetch again.
     */
    private void initData() {
        if (arrWallpaper.size() <= 0) {
            if (link != null && !link.isEmpty()) {
                new Thread(() -> {
                    loadWallpaperList();
                }).start();
            }
        }
    }

    /**
     * Runs on a worker thread; any failure while reading leaves the text empty or partial, and
     * lines are joined without separators.
     */
    public void loadWallpaperList() {
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(this.link).openStream()));
            while (true) {
                String data = reader.readLine();
                if (data == null) {
                    break;
                } else {
                    result.append(data);
                }
            }
            reader.close();
        } catch (Exception ignored) {
        }

        final ArrayList<ItemWallpaper> items = new ArrayList<>();
        if (result.length() > 0) {
            ArrayList<ItemWallpaper> list = null;
            try {
                list = new Gson().fromJson(result.toString(), new TypeToken<ArrayList<ItemWallpaper>>() {
                }.getType());
            } catch (JsonParseException ignored) {
            }
            // An entry is kept only if both link and thumb are non-null and non-empty.
            if (list != null && list.size() > 0) {
                for (ItemWallpaper itemWallpaper : list) {
                    if (itemWallpaper.link != null && !itemWallpaper.link.isEmpty()) {
                        if (itemWallpaper.thumb != null && !itemWallpaper.thumb.isEmpty()) {
                            items.add(itemWallpaper);
                        }
                    }
                }
            }
        }

        // The append is posted to the main-thread queue ahead of the message, so handleRefresh
        // runs after the items are in the list, even when none were found.
        handler.post(() -> arrWallpaper.addAll(items));
        handler.sendEmptyMessage(1);
    }
}
