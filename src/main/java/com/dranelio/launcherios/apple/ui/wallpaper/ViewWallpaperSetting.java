/*
 * Builds a wallpaper settings screen that shows a spinner while a worker thread fetches a JSON
 * list of wallpaper categories, then swaps the spinner for a tab strip bound to a ViewPager with
 * one page per category. The category list always starts with a local entry whose link is empty,
 * and fetched entries are appended after it. setInterface stores the click callback and starts the
 * fetch, so nothing but the spinner appears until it is called. loadWallpapers ends by messaging a
 * Handler, and finishLoading, the Handler's callback, removes the spinner and runs initView on
 * that Handler's thread.
 */
package com.dranelio.launcherios.apple.ui.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.rm.utils.RmUtils;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.wallpaper.adapter.AdapterPagerWallpaper;
import com.dranelio.launcherios.apple.ui.wallpaper.adapter.WallpaperResult;
import com.dranelio.launcherios.apple.ui.wallpaper.item.ItemData;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

import java.util.ArrayList;

public class ViewWallpaperSetting extends BaseSetting {
    private WallpaperResult wallpaperResult;
    /**
     * URL of the category list; when null or empty, loadWallpapers fetches a fixed default URL
     * instead.
     */
    String apiUrl;
    private final ProgressBar progressBar;
    /**
     * Filled by loadWallpapers before its message is sent, so initView sees the complete list; the
     * adapter keeps this same list.
     */
    private final ArrayList<ItemData> arrData;
    public ViewWallpaperSetting(Context context,String apiUrl) {
        super(context);
        this.apiUrl=apiUrl;
        setTitle(R.string.wallpapers);
        setGravity(Gravity.CENTER_HORIZONTAL);

        progressBar = new ProgressBar(context);
        // Square spinner one tenth of the screen width, e.g. 1080 px wide gives 108 x 108.
        int size = getResources().getDisplayMetrics().widthPixels / 10;
        OtherUtils.customRemoveView(progressBar);
        addView(progressBar, size, size);

        arrData = new ArrayList<>();
        // An empty link makes FragmentWallpaper list gallery images from the device instead of
        // downloading.
        arrData.add(new ItemData(context.getString(R.string.my_wallpaper), ""));
    }

    private void initView() {
        // The context must be an ActivityWallpaper; the destroyed check covers a fetch that
        // finishes after the activity has closed.
        ActivityWallpaper activity = (ActivityWallpaper) getContext();
        if (activity.isDestroyed()) {
            return;
        }

        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout layout0 = makeL(4);
        layout0.setGravity(Gravity.CENTER_HORIZONTAL);

        PagerSlidingTabStrip pagerSlidingTabStrip = new PagerSlidingTabStrip(getContext());
        // Sizes scale with screen width; at 1080 px the text is 34 (3.2% is 34.56, truncated), the
        // indicator 7 px, the strip 108 px tall with 27 px side margins.
        pagerSlidingTabStrip.setTextSize((int) (width * 3.2f / 100));
        pagerSlidingTabStrip.setIndicatorHeight(width / 140);
        pagerSlidingTabStrip.setAllCaps(false);
        pagerSlidingTabStrip.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_1.otf"), Typeface.NORMAL);
        // Tab text and indicator are black when MyShare.getTheme returns true, white otherwise.
        if (MyShare.getTheme(getContext())) {
            pagerSlidingTabStrip.setTextColor(Color.BLACK);
            pagerSlidingTabStrip.setIndicatorColor(Color.BLACK);
        } else {
            pagerSlidingTabStrip.setTextColor(Color.WHITE);
            pagerSlidingTabStrip.setIndicatorColor(Color.WHITE);
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width / 10);
        layoutParams2.setMargins(width / 40, 0, width / 40, 0);
        layout0.addView(pagerSlidingTabStrip, layoutParams2);

        LinearLayout lp = makeL(0);
        ViewPager viewPager = new ViewPager(getContext());
        // FragmentPagerAdapter adds its fragments into the container by view id, so the pager
        // needs an id.
        viewPager.setId(123);
        lp.addView(viewPager, -1, -1);
        AdapterPagerWallpaper adapterPagerWallpaper = new AdapterPagerWallpaper(activity.getSupportFragmentManager(), arrData, wallpaperResult);
        viewPager.setAdapter(adapterPagerWallpaper);
        // The tab strip reads titles from the pager's adapter, so the adapter has to be set first.
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    /**
     * Must be called for the screen to fill in; the callback is passed to every page through the
     * pager adapter.
     */
    public void setInterface(WallpaperResult wallpaperResult) {
        this.wallpaperResult = wallpaperResult;
        // Built without a Looper argument, so it is bound to the thread calling setInterface,
        // which needs a Looper.
        Handler handler = new Handler(msg -> {
            return finishLoading(msg);
        });
        new Thread(() -> {
            loadWallpapers(handler);
        }).start();
    }

    /**
     * The message content is ignored; returning true marks it handled.
     */
    public boolean finishLoading(Message msg) {
        removeView(progressBar);
        initView();
        return true;
    }

    /**
     * Runs on the worker thread started by setInterface and blocks on the network call.
     */
    public void loadWallpapers(Handler handler) {
        String respose="";
        if(apiUrl!=null && !apiUrl.isEmpty()){
            respose=RmUtils.getTextWithUrl(apiUrl);
        }
        else{
            respose=RmUtils.getTextWithUrl("http://wallpaper-api.example/apps/android/api/wallpapers.json");
        }

        // With an empty response only the local tab remains.
        if (!respose.isEmpty()) {
            try {
                // Gson yields null for a JSON null, which the check below skips; malformed JSON is
                // caught and adds nothing.
                ArrayList<ItemData> list = new Gson().fromJson(respose, new TypeToken<ArrayList<ItemData>>() {
                }.getType());
                if (list != null) {
                    arrData.addAll(list);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        // Sent whether parsing succeeded or not, so the spinner is removed and the tabs are built
        // either way.
        handler.sendEmptyMessage(1);
    }
}
