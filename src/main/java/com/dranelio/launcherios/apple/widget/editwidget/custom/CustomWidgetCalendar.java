/*
 * Lets the user restyle a calendar widget and shows a rendered preview of it. Both showView
 * overloads set itemWidgetCalendar as the object being edited, draw the preview and open the
 * background tab. When a ViewWidget is given, its item is copied, so edits stay off the placed
 * widget until changeWidget applies them. Background, today, other and font choices each write
 * into itemWidgetCalendar and then call updateImage to redraw the preview.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

import android.content.Context;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemBackground;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.widget.W_calendar.item.ItemEvent;
import com.dranelio.launcherios.apple.widget.W_calendar.utils.UtilsCalendar;

import java.util.ArrayList;

public class CustomWidgetCalendar extends ViewCustomWidget{
    private ItemWidgetCalendar itemWidgetCalendar;
    private ArrayList<ItemEvent> arrEvent;

    public CustomWidgetCalendar(Context context) {
        super(context);
        imIcon.setImageBitmap(OtherUtils.makeCalendar(context, 150));
        tvIcon.setText(R.string.calendar);
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_red);

        // The tab entries are string resource ids; the same ids come back as pos in onTapItemClick
        // and are compared against key in the result callbacks.
        setTextToTab(new int[]{R.string.bg_color, R.string.today, R.string.other, R.string.font});
    }

    @Override
    public void showView(ViewWidget viewWidget) {
        super.showView(viewWidget);
        // Working on a copy leaves the widget on screen unchanged while the user edits.
        itemWidgetCalendar = new ItemWidgetCalendar((ItemWidgetCalendar) viewWidget.getApps());
        updateImage();
        onTapItemClick(R.string.bg_color);
    }

    @Override
    public void showView(ItemWidget itemWidget) {
        super.showView(itemWidget);
        // No copy is made here, so every edit goes straight into the passed item.
        itemWidgetCalendar = (ItemWidgetCalendar) itemWidget;
        updateImage();
        onTapItemClick(R.string.bg_color);
    }

    @Override
    public void onBackgroundResult(int pos, ItemBackground itemBackground) {
        super.onBackgroundResult(pos, itemBackground);
        if(itemBackground != null){
            if(key == R.string.bg_color){
                String imBg = itemWidgetCalendar.getImBg();
                // An image background set earlier is cleared, and its path goes to
                // deleteBgUnlessShown together with the image the original item still uses.
                if(imBg != null && !imBg.isEmpty()){
                    itemWidgetCalendar.setImBg("");
                    deleteBgUnlessShown(imBg, ((ItemWidgetCalendar) itemWidget).getImBg());
                }
                // A chosen image takes priority; without one, the three colours of the default
                // colour set are stored instead.
                if(itemBackground.getImage() != null && !itemBackground.getImage().isEmpty()){
                    itemWidgetCalendar.setImBg(itemBackground.getImage());
                } else {
                    itemWidgetCalendar.setColor1(itemBackground.getItemColorDefault().cS);
                    itemWidgetCalendar.setColor2(itemBackground.getItemColorDefault().cC);
                    itemWidgetCalendar.setColor3(itemBackground.getItemColorDefault().cE);
                }
            } else if(key == R.string.today){
                itemWidgetCalendar.setColorToday(itemBackground.getItemColorDefault().cS);
            } else if(key == R.string.other){
                itemWidgetCalendar.setColorOther(itemBackground.getItemColorDefault().cS);
            }
            updateImage();
        }
    }

    @Override
    public void onFont(String nameFont) {
        super.onFont(nameFont);
        itemWidgetCalendar.setFont(nameFont);
        updateImage();
    }

    private void updateImage(){
        // Events are read once and reused for every later redraw.
        if(arrEvent == null){
            arrEvent = UtilsCalendar.getAllCalendar(getContext());
        }
        int sizeV = itemWidgetCalendar.getSizeView();
        // Size 4 uses the first layout, size 8 the second, and any other size the third.
        if(sizeV == 4){
            imPreview.setImageBitmap(UtilsCalendar.getBmCalendar1(getContext(), arrEvent, itemWidgetCalendar));
        } else if(sizeV == 8){
            imPreview.setImageBitmap(UtilsCalendar.getBmCalendar2(getContext(), arrEvent, itemWidgetCalendar));
        } else {
            imPreview.setImageBitmap(UtilsCalendar.getBmCalendar3(getContext(), arrEvent, itemWidgetCalendar));
        }
    }

    @Override
    public void changeWidget() {
        super.changeWidget();
        if(viewWidget != null){
            // The old path is read before apply overwrites it, so it can be compared with the new
            // background afterwards.
            String oldBg = ((ItemWidgetCalendar)itemWidget).getImBg();
            ((ItemWidgetCalendar)itemWidget).apply(itemWidgetCalendar);
            ((ViewWidgetBitmap)viewWidget).updateData();
            deleteBgUnlessShown(oldBg, itemWidgetCalendar.getImBg());
        }
    }
}
