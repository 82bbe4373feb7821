/*
 * Edits a countdown widget: background, style, icons, two fonts, text colour, an avatar, a content
 * text and a target date and time, with a live preview. The constructor adds an avatar button and
 * two buttons, for editing the text and picking the time, to rlRun. All three route taps to
 * onViewClick. Every change writes into itemWidgetCountdown and calls updateImage. Setting the
 * time is a chain: onSetTime opens a date picker, onDateSet stores midnight of that day and opens
 * the time picker, and onTimeSet adds the hour, minute and second.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.widget.W_countdown.utils.UtilsCountdown;
import com.dranelio.launcherios.apple.widget.icon.item.ItemPaths;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomWidgetCountdown extends ViewCustomWidget{
    private ItemWidgetCountdown itemWidgetCountdown;
    private AdapterIcon adapterIcon;
    private AdapterStyleClock adapterStyleClock;

    /**
     * Avatar button; updateImage shows it only for styles 2 and 5.
     */
    private final ImageView imAva1;

    public CustomWidgetCountdown(Context context) {
        super(context);
        imIcon.setImageResource(R.drawable.icon_app_launcher);
        tvIcon.setText(R.string.countdown);
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_org_red);

        setTextToTab(new int[]{R.string.bg_color, R.string.setting_style_option, R.string.icon, R.string.font, R.string.font_2, R.string.tv_color});
        int widthView = getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision; on a 1080 px wide screen each
        // button is 1080 * 9 / 100 = 97 px square.
        int mHeight = widthView * 9/100;
        imAva1 = new ImageView(context);
        imAva1.setBackgroundResource(R.drawable.bg_avatar);
        imAva1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mHeight, mHeight);
        // On a 1080 px screen this gives a 21 px margin.
        int mMargin = widthView/50;
        lp.setMargins(mMargin, 0, 0, mMargin);
        // The avatar sits at the left, just above the tab bar.
        lp.addRule(RelativeLayout.ABOVE, viewTab.getId());
        rlRun.addView(imAva1, lp);

        ImageView migEdit = new ImageView(context);
        // onViewClick checks for this id to open the content rename dialog.
        migEdit.setId(5444);
        // On a 1080 px screen each icon gets 12 px padding on every side.
        int mPadding = widthView/90;
        migEdit.setPadding(mPadding, mPadding, mPadding, mPadding);
        migEdit.setImageResource(R.drawable.ic_edit_content);
        migEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        lp = new RelativeLayout.LayoutParams(mHeight, mHeight);
        lp.setMargins(mMargin, mMargin, 0, 0);
        // The edit button is placed at the left, below the view whose id is 600.
        lp.addRule(RelativeLayout.BELOW, 600);
        rlRun.addView(migEdit, lp);

        ImageView migTimer = new ImageView(context);
        // This id is never checked: onViewClick sends any view that is neither the avatar nor id
        // 5444 to the date and time pickers.
        migTimer.setId(5445);
        migTimer.setPadding(mPadding, mPadding, mPadding, mPadding);
        migTimer.setImageResource(R.drawable.ic_timer_pick);
        migTimer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        lp = new RelativeLayout.LayoutParams(mHeight, mHeight);
        lp.setMargins(0, mMargin, mMargin, 0);
        lp.addRule(RelativeLayout.BELOW, 600);
        // The timer button sits opposite the edit button, at the right edge.
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rlRun.addView(migTimer, lp);
    }

    @Override
    public void showView(ViewWidget viewWidget) {
        super.showView(viewWidget);
        // Edits go to a copy of the placed widget's item until changeWidget applies them.
        itemWidgetCountdown = new ItemWidgetCountdown((ItemWidgetCountdown) viewWidget.getApps());
        updateImage();
        onTapItemClick(R.string.bg_color);
        // The avatar is loaded after the item is set, because updateAvatar reads its path from
        // itemWidgetCountdown.
        updateAvatar();
    }

    @Override
    public void showView(ItemWidget itemWidget) {
        super.showView(itemWidget);
        // No copy here; edits change the passed item directly.
        itemWidgetCountdown = (ItemWidgetCountdown) itemWidget;
        updateImage();
        onTapItemClick(R.string.bg_color);
        updateAvatar();
    }

    @Override
    public void onTapItemClick(int pos) {
        super.onTapItemClick(pos);
        if(pos == R.string.icon){
            // Both adapters are created on the first tap only and reused; icons are shown in six
            // columns.
            if(adapterIcon == null){
                adapterIcon = new AdapterIcon(getContext(), new AdapterIcon.IconResult() {
                    @Override
                    public void onResultIcon(ArrayList<ItemPaths> arrIcon) {
                        CustomWidgetCountdown.this.onResultIcon(arrIcon);
                    }
                });
            }
            rv.setAdapter(adapterIcon);
            rv.setLayoutManager(new GridLayoutManager(getContext(), 6, LinearLayoutManager.VERTICAL, false));
        } else if(pos == R.string.setting_style_option){
            if(adapterStyleClock == null){
                adapterStyleClock = new AdapterStyleClock(itemWidgetCountdown, itemWidget.getSizeView(), new AdapterStyleClock.StyleResult() {
                    @Override
                    public void onStyleClick(int pos) {
                        CustomWidgetCountdown.this.onStyleClick(pos);
                    }
                });
            }
            rv.setAdapter(adapterStyleClock);
            // Size 8 gets two style columns and other sizes three.
            if(itemWidget.getSizeView() == 8){
                rv.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
            } else {
                rv.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
            }
        }
    }

    public void onResultIcon(ArrayList<ItemPaths> arrIcon){
        // The chosen icon list replaces the stored one whole.
        itemWidgetCountdown.setArrIcon(arrIcon);
        updateImage();
    }

    @Override
    public void onBackgroundResult(int pos, ItemBackground itemBackground) {
        super.onBackgroundResult(pos, itemBackground);
        if(itemBackground != null){
            if(key == R.string.bg_color){
                String imBg = itemWidgetCountdown.getImBg();
                // A previous image background is cleared and passed to deleteBgUnlessShown with
                // the image the original item still uses.
                if(imBg != null && !imBg.isEmpty()){
                    itemWidgetCountdown.setImBg("");
                    deleteBgUnlessShown(imBg, ((ItemWidgetCountdown) itemWidget).getImBg());
                }
                // An image wins over colours; without one, the three default colours are stored.
                if(itemBackground.getImage() != null && !itemBackground.getImage().isEmpty()){
                    itemWidgetCountdown.setImBg(itemBackground.getImage());
                } else {
                    itemWidgetCountdown.setColor1(itemBackground.getItemColorDefault().cS);
                    itemWidgetCountdown.setColor2(itemBackground.getItemColorDefault().cC);
                    itemWidgetCountdown.setColor3(itemBackground.getItemColorDefault().cE);
                }
            } else if(key == R.string.tv_color){
                // Text colour takes the first colour of the chosen set.
                itemWidgetCountdown.setColorText(itemBackground.getItemColorDefault().cS);
            }
            updateImage();
        }
    }

    @Override
    public void onFont(String nameFont) {
        super.onFont(nameFont);
        // The font tab sets the main font; any other key sets the second font.
        if(key == R.string.font){
            itemWidgetCountdown.setFont(nameFont);
        } else {
            itemWidgetCountdown.setFont1(nameFont);
        }
        updateImage();
    }

    public void onStyleClick(int pos){
        itemWidgetCountdown.setStyle(pos);
        updateImage();
    }

    private void updateImage(){
        // The preview size is read from itemWidget, not from the edited copy.
        imPreview.setImageBitmap(UtilsCountdown.getBmCountdown(getContext(), itemWidget.getSizeView(), itemWidgetCountdown));
        if(itemWidgetCountdown.getStyle() == 2 || itemWidgetCountdown.getStyle() == 5){
            imAva1.setVisibility(View.VISIBLE);
        } else {
            imAva1.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeWidget() {
        super.changeWidget();
        if(viewWidget != null){
            // The old background is read before apply overwrites it, so it can be compared with
            // the new one afterwards.
            String oldBg = ((ItemWidgetCountdown)itemWidget).getImBg();
            ((ItemWidgetCountdown)itemWidget).apply(itemWidgetCountdown);
            ((ViewWidgetBitmap)viewWidget).updateData();
            deleteBgUnlessShown(oldBg, itemWidgetCountdown.getImBg());
        }
    }

    private void updateAvatar(){
        // A stored avatar path is loaded with Glide and cropped to a circle; a null or empty path
        // shows the add-avatar drawable instead.
        RequestOptions options = new RequestOptions().transform(new CircleCrop());
        if(itemWidgetCountdown.getAva1() != null && !itemWidgetCountdown.getAva1().isEmpty()) {
            Glide.with(getContext()).load(itemWidgetCountdown.getAva1()).apply(options).into(imAva1);
        } else {
            imAva1.setImageResource(R.drawable.ic_add_avatar);
        }
    }

    public void onViewClick(View v){
        // The avatar button is matched by reference and passes request code 300 and the widget
        // size to requestPer.
        if(v == imAva1){
            requestPer(300, itemWidget.getSizeView());
        } else {
            if(v.getId() == 5444){
                // The dialog opens with the current content and hands the typed text to
                // applyContentName.
                DialogRenameWidget renameWidget = new DialogRenameWidget(getContext(), itemWidgetCountdown.getContent(), R.string.countdown, R.string.content_edit, new NameResult() {
                    @Override
                    public void onNameChange(String newName) {
                        applyContentName(newName);
                    }
                });
                renameWidget.show();
            } else {
                onSetTime();
            }
        }
    }

    public void applyContentName(String s){
        // Text longer than 23 characters is cut to its first 23; for example, a 30-character text
        // keeps characters 0 to 22.
        if(s.length() > 23){
            s = s.substring(0, 23);
        }
        itemWidgetCountdown.setContent(s);
        updateImage();
    }

    @Override
    public void onAvatar(String pathAvatar) {
        super.onAvatar(pathAvatar);
        // A null path is ignored and leaves the avatar and preview unchanged.
        if(pathAvatar != null){
            itemWidgetCountdown.setAva1(pathAvatar);
            updateAvatar();
            updateImage();
        }
    }

    private void onSetTime(){
        DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                CustomWidgetCountdown.this.onDateSet(view, year, monthOfYear, dayOfMonth);
            }
        }, Calendar.getInstance());
        Calendar calendar = Calendar.getInstance();
        // The earliest date that can be picked is this moment plus one day, so today cannot be
        // chosen.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        dpd.setMinDate(calendar);
        dpd.setAccentColor("#FF5722");
        dpd.setCancelColor("#FF5722");
        dpd.setOkColor("#FF5722");
        dpd.show(((HomeActivity)getContext()).getSupportFragmentManager(), "Datepickerdialog");
    }

    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day){
        Calendar calendar1 = Calendar.getInstance();
        // Hour, minute and second are set to zero here; onTimeSet later replaces them. The month
        // is zero-based, as Calendar expects.
        calendar1.set(year, month, day, 0, 0, 0);
        itemWidgetCountdown.setTime(calendar1.getTimeInMillis());
        // The time picker opens 200 ms later, posted on a Handler of the current thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showTimePicker();
            }
        }, 200);
    }

    public void showTimePicker(){
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        CustomWidgetCountdown.this.onTimeSet(view, hourOfDay, minute, second);
                    }
                }, true);
        tpd.setAccentColor("#FF5722");
        tpd.setCancelColor("#FF5722");
        tpd.setOkColor("#FF5722");
        tpd.show(((HomeActivity)getContext()).getSupportFragmentManager(), "Timepickerdialog");
    }

    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second){
        Calendar calendar = Calendar.getInstance();
        // Starts from the date stored by onDateSet, so it must run after that step. It keeps the
        // day and replaces the time of day; for example, midnight on the chosen day plus 14:30:00
        // gives 14:30:00 that day.
        calendar.setTimeInMillis(itemWidgetCountdown.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        itemWidgetCountdown.setTime(calendar.getTimeInMillis());
        // Confirms the new target time before the preview is redrawn.
        Toast.makeText(getContext(), getContext().getString(R.string.done), Toast.LENGTH_SHORT).show();
        updateImage();
    }
}
