/*
 * Edits a day-counter widget's settings in the shared custom-widget editor and redraws a bitmap
 * preview after every change. The constructor adds two round avatar buttons above the inherited
 * tab strip, plus a content-edit button and a time button, and all four report to onViewClick.
 * Either showView overload binds itemWidgetDayCounter before any redraw, because every later
 * callback (tab, icon, background, font, style, avatar, text, date and time) changes that item and
 * then calls updateImage. Picking a time chains a date dialog, a delayed time dialog and
 * onTimeSet. changeWidget copies the edits onto the placed widget.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.adapter.AdapterIcon;
import com.dranelio.launcherios.apple.adapter.AdapterStyleClock;
import com.dranelio.launcherios.apple.dialog.DialogRenameWidget;
import com.dranelio.launcherios.apple.dialog.NameResult;
import com.dranelio.launcherios.apple.item.ItemBackground;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.widget.W_daycounter.utils.UtilsDaysCounter;
import com.dranelio.launcherios.apple.widget.icon.item.ItemPaths;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomWidgetDayCounter extends ViewCustomWidget {

    private AdapterIcon adapterIcon;
    private AdapterStyleClock adapterStyleClock;
    private final ImageView imAva1;
    private final ImageView imAva2;

    /**
     * Remembers which avatar button started the image request, so onAvatar knows whether the
     * returned path belongs to the first or the second avatar.
     */
    private View imAvaClick;

    /**
     * The item being edited: a copy when opened from a placed widget, the caller's own object when
     * opened from an ItemWidget.
     */
    private ItemWidgetDayCounter itemWidgetDayCounter;

    public CustomWidgetDayCounter(Context context) {
        super(context);


        imIcon.setImageResource(R.drawable.icon_app_launcher);
        tvIcon.setText(R.string.day_counter);
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_day_counter);

        setTextToTab(new int[]{R.string.bg_color, R.string.setting_style_option, R.string.icon, R.string.font,
                R.string.tv_color});
        Resources resources = getResources();
        int w = resources.getDisplayMetrics().widthPixels;
        // Button size is 9% of the screen width, not its height: on a 1080 px wide screen h is 97
        // px, the w / 50 margins are 21 px and the w / 90 paddings are 12 px.
        int h = resources.getDisplayMetrics().widthPixels * 9 / 100;
        imAva1 = new ImageView(context);
        imAva1.setBackgroundResource(R.drawable.bg_avatar);
        imAva1.setOnClickListener(this::onViewClick);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(h, h);
        lp.setMargins(w / 50, 0, 0, w / 50);
        // Both avatar buttons sit just above the inherited tab strip, this one at the start edge
        // and the second at the end edge.
        lp.addRule(RelativeLayout.ABOVE, viewTab.getId());
        rlRun.addView(imAva1, lp);

        imAva2 = new ImageView(context);
        imAva2.setBackgroundResource(R.drawable.bg_avatar);
        imAva2.setOnClickListener(this::onViewClick);
        lp = new RelativeLayout.LayoutParams(h, h);
        lp.setMargins(0, 0, w / 50, w / 50);
        lp.addRule(RelativeLayout.ABOVE, viewTab.getId());
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rlRun.addView(imAva2, lp);


        ImageView imEdit = new ImageView(context);
        // onViewClick tests for id 5444 to open the content dialog; the timer's 5445 is never
        // tested and reaches its final branch instead.
        imEdit.setId(5444);
        imEdit.setPadding(w / 90, w / 90, w / 90, w / 90);
        imEdit.setImageResource(R.drawable.ic_edit_content);
        imEdit.setOnClickListener(this::onViewClick);
        lp = new RelativeLayout.LayoutParams(h, h);
        lp.setMargins(w / 50, w / 50, 0, 0);
        lp.addRule(RelativeLayout.BELOW, 600);
        rlRun.addView(imEdit, lp);

        ImageView imTimer = new ImageView(context);
        imTimer.setId(5445);
        imTimer.setPadding(w / 90, w / 90, w / 90, w / 90);
        imTimer.setImageResource(R.drawable.ic_timer_pick);
        imTimer.setOnClickListener(this::onViewClick);
        lp = new RelativeLayout.LayoutParams(h, h);
        lp.setMargins(0, w / 50, w / 50, 0);
        lp.addRule(RelativeLayout.BELOW, 600);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rlRun.addView(imTimer, lp);

    }

    @Override
    public void showView(ViewWidget viewWidget) {
        super.showView(viewWidget);
        // Works on a copy, so the placed widget keeps its old look until changeWidget applies the
        // edits.
        itemWidgetDayCounter = new ItemWidgetDayCounter((ItemWidgetDayCounter) viewWidget.getApps());

        updateImage();
        onTapItemClick(R.string.bg_color);
        updateAvatar();
    }

    @Override
    public void showView(ItemWidget itemWidget) {
        super.showView(itemWidget);
        // No copy here: every edit changes the passed item at once.
        itemWidgetDayCounter = (ItemWidgetDayCounter) itemWidget;
        updateImage();
        onTapItemClick(R.string.bg_color);
        updateAvatar();
    }

    @Override
    public void onTapItemClick(int key) {
        super.onTapItemClick(key);
        if (key == R.string.icon) {

            // Created on first use and reused on later visits to this tab.
            if (adapterIcon == null) {
                adapterIcon = new AdapterIcon(getContext(), this::onResultIcon);
            }
            rv.setAdapter(adapterIcon);
            rv.setLayoutManager(new GridLayoutManager(getContext(), 6, RecyclerView.VERTICAL,
                    false));

        } else if (key == R.string.setting_style_option) {

            // Built once with the item and size current at that moment, then reused on later
            // visits to this tab.
            if (adapterStyleClock == null)
                adapterStyleClock = new AdapterStyleClock(itemWidgetDayCounter,
                        itemWidget.getSizeView(), this::onStyleClick);
            rv.setAdapter(adapterStyleClock);
            // Size 8 gets a two-column style grid; every other size gets three columns.
            if (itemWidget.getSizeView() == 8) {
                rv.setLayoutManager(new GridLayoutManager(getContext(), 2,
                        RecyclerView.VERTICAL, false));
            } else {
                rv.setLayoutManager(new GridLayoutManager(getContext(), 3,
                        RecyclerView.VERTICAL, false));
            }

        }

    }

    public void onResultIcon(ArrayList<ItemPaths> arrIcon) {
        itemWidgetDayCounter.setArrIcon(arrIcon);
        updateImage();
    }

    @Override
    public void onBackgroundResult(int tag, ItemBackground itemBackground) {
        super.onBackgroundResult(tag, itemBackground);

        // A null result changes nothing and skips the redraw.
        if (itemBackground != null) {
            if (key == R.string.bg_color) {
                String imBg = itemWidgetDayCounter.getImBg();
                // The old image is cleared first and passed to deleteBgUnlessShown together with
                // the committed item's image. When the editor was opened from an ItemWidget, both
                // fields belong to one object, so the second argument is already "".
                if (imBg != null && !imBg.isEmpty()) {
                    itemWidgetDayCounter.setImBg("");
                    deleteBgUnlessShown(imBg, ((ItemWidgetDayCounter) itemWidget).getImBg());

                }

                // A non-empty image takes priority. Otherwise the three default colours cS, cC and
                // cE are stored as colours 1 to 3, and the image stays cleared.
                if (itemBackground.getImage() != null && !itemBackground.getImage().isEmpty()) {
                    itemWidgetDayCounter.setImBg(itemBackground.getImage());

                } else {

                    itemWidgetDayCounter.setColor1(itemBackground.getItemColorDefault().cS);
                    itemWidgetDayCounter.setColor2(itemBackground.getItemColorDefault().cC);
                    itemWidgetDayCounter.setColor3(itemBackground.getItemColorDefault().cE);
                }

            } else if (key == R.string.tv_color) {
                // The text colour uses only cS.
                itemWidgetDayCounter.setColorText(itemBackground.getItemColorDefault().cS);
            }

            updateImage();

        }
    }

    @Override
    public void onFont(String font) {
        super.onFont(font);

        // The font is stored only while the font tab is active, but the preview is redrawn on
        // every call.
        if (key == R.string.font) {
            itemWidgetDayCounter.setFont(font);
        }

        updateImage();
    }

    public void onStyleClick(int style) {
        itemWidgetDayCounter.setStyle(style);
        updateImage();

    }

    /**
     * The preview is rebuilt from the widget size and the edited item. Each avatar button is shown
     * only for styles that draw that avatar: styles 1, 5, 6 and 8 show the first, and only 1 and 5
     * show the second. For example, style 6 shows the first and hides the second.
     */
    private void updateImage() {
        imPreview.setImageBitmap(UtilsDaysCounter.getBmDayCounter(getContext(),
                itemWidget.getSizeView(), itemWidgetDayCounter));

        if (itemWidgetDayCounter.getStyle() == 1 || itemWidgetDayCounter.getStyle() == 5
                || itemWidgetDayCounter.getStyle() == 6 || itemWidgetDayCounter.getStyle() == 8) {
            imAva1.setVisibility(VISIBLE);
        } else {
            imAva1.setVisibility(GONE);
        }


        if (itemWidgetDayCounter.getStyle() == 1 || itemWidgetDayCounter.getStyle() == 5) {
            imAva2.setVisibility(VISIBLE);
        } else {
            imAva2.setVisibility(GONE);
        }


    }

    @Override
    public void changeWidget() {
        super.changeWidget();
        if (viewWidget != null) {
            // The old image path is read before apply replaces it. After the view refreshes, it is
            // passed to deleteBgUnlessShown along with the new path.
            String oldBg = ((ItemWidgetDayCounter) itemWidget).getImBg();
            ((ItemWidgetDayCounter) itemWidget).apply(itemWidgetDayCounter);
            ((ViewWidgetBitmap) viewWidget).updateData();
            deleteBgUnlessShown(oldBg, itemWidgetDayCounter.getImBg());
        }
    }

    private void updateAvatar() {
        // Both avatars are circle-cropped. A null or empty path shows the add-avatar placeholder
        // instead.
        RequestOptions requestOptions = new RequestOptions().transform(new CircleCrop());

        if (itemWidgetDayCounter.getAva1() != null && !itemWidgetDayCounter.getAva1().isEmpty()) {
            Glide.with(getContext())
                    .load(itemWidgetDayCounter.getAva1())
                    .apply(requestOptions)
                    .into(imAva1);
        } else {
            imAva1.setImageResource(R.drawable.ic_add_avatar);
        }

        if (itemWidgetDayCounter.getAva2() != null && !itemWidgetDayCounter.getAva2().isEmpty()) {
            Glide.with(getContext())
                    .load(itemWidgetDayCounter.getAva2())
                    .apply(requestOptions)
                    .into(imAva2);
        } else {
            imAva2.setImageResource(R.drawable.ic_add_avatar);
        }
    }


    public void onViewClick(View v) {
        if (v == imAva1 || v == imAva2) {
            // The clicked button is recorded before the request, because onAvatar reads it when
            // the path comes back.
            imAvaClick = v;
            requestPer(300, itemWidget.getSizeView());
        } else if (v.getId() == 5444) {
            new DialogRenameWidget(getContext(), itemWidgetDayCounter.getContent(),
                    R.string.countdown, R.string.content_edit, this::onContentRenamed).show();
        } else {
            // Any other view, which here is the timer button, starts the date-then-time flow.
            onSetTime();
        }
    }

    public void onContentRenamed(String content) {
        // Content is capped at 23 characters: a 30-character entry keeps only its first 23.
        if (content.length() > 23) content = content.substring(0, 23);
        itemWidgetDayCounter.setContent(content);
        updateImage();
    }


    @Override
    public void onAvatar(String path) {
        super.onAvatar(path);
        // A null path is ignored. A path arriving when imAvaClick is not imAva1, including when it
        // was never set, goes to the second avatar.
        if (path != null) {
            if (imAvaClick == imAva1) itemWidgetDayCounter.setAva1(path);
            else itemWidgetDayCounter.setAva2(path);
            updateAvatar();
            updateImage();
        }
    }

    private void onSetTime() {
        // The dialog opens on today, and setMaxDate makes today the latest date that can be
        // chosen.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this::onDateSet,
                Calendar.getInstance());
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setAccentColor("#FF5722");
        datePickerDialog.setCancelColor("#FF5722");
        datePickerDialog.setOkColor("#FF5722");
        // The context must be a HomeActivity to supply the fragment manager.
        datePickerDialog.show(((HomeActivity) getContext()).getSupportFragmentManager(),
                "Datepickerdialog");
    }

    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        Calendar calendar = Calendar.getInstance();
        // monthOfYear is zero-based, as Calendar expects. The time is set to 00:00:00, but the
        // current millisecond remains because set does not clear MILLISECOND. The date is stored
        // now, so a cancelled time dialog still leaves it at midnight.
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        itemWidgetDayCounter.setTime(calendar.getTimeInMillis());
        // A Handler on the current thread's looper shows the time dialog 200 ms after the date
        // dialog.
        new Handler().postDelayed(this::showTimePicker, 200);
    }

    public void showTimePicker() {

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this::onTimeSet, true
        );
        timePickerDialog.setAccentColor("#FF5722");
        timePickerDialog.setCancelColor("#FF5722");
        timePickerDialog.setOkColor("#FF5722");
        timePickerDialog.show(((HomeActivity) getContext()).getSupportFragmentManager(),
                "Timepickerdialog");

    }

    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // Starts from the stored date and replaces only the hour, minute and second: a stored
        // 00:00:00 plus a pick of 14:30:00 gives 14:30:00 on the same day.
        calendar.setTimeInMillis(itemWidgetDayCounter.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        itemWidgetDayCounter.setTime(calendar.getTimeInMillis());
        Toast.makeText(getContext(), getContext().getString(R.string.done),
                Toast.LENGTH_SHORT).show();
        updateImage();
    }

}
