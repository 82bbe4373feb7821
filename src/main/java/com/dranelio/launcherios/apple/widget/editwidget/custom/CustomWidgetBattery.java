/*
 * Edits a battery widget inside the ViewCustomWidget panel. showView sets itemWidgetBattery, the
 * working item, and opens the background colour tab. Background, text colour, font and avatar
 * choices write into this item, and each one re-renders the preview through UtilsPin.getBmPin.
 * changeWidget applies the item to the placed widget when the editor was opened from a placed
 * widget view.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

import android.content.Context;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemBackground;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.widget.W_pin.utils.UtilsPin;


public class CustomWidgetBattery extends ViewCustomWidget{
    private ItemWidgetBattery itemWidgetBattery;
    public CustomWidgetBattery(Context context) {
        super(context);
        imIcon.setImageResource(R.drawable.battery_icon);
        tvIcon.setText(R.string.battery);
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_green);
        setTextToTab(new int[]{R.string.bg_color,R.string.tv_color,R.string.font,R.string.avatar});

    }

    @Override
    public void showView(ViewWidget viewWidget) {
        super.showView(viewWidget);
        // Builds a new ItemWidgetBattery from the placed widget's item, which changeWidget applies
        // back later.
        itemWidgetBattery = new ItemWidgetBattery((ItemWidgetBattery) viewWidget.getApps());
        updateImage();
        onTapItemClick(R.string.bg_color);
    }

    @Override
    public void showView(ItemWidget itemWidget) {
        super.showView(itemWidget);
        // The given item itself becomes the working item, so edits change it directly.
        itemWidgetBattery = (ItemWidgetBattery) itemWidget;
        updateImage();
        onTapItemClick(R.string.bg_color);
    }
    @Override
    public void onBackgroundResult(int key, ItemBackground itemBg) {
        super.onBackgroundResult(key, itemBg);
        if(itemBg != null){
            // Uses the selected tab in this.key. On the background tab it first clears any old
            // image and passes it to deleteBgUnlessShown along with the placed widget's current
            // image.
            if(this.key == R.string.bg_color){
                String oldImg = itemWidgetBattery.getImBg();
                if(oldImg != null && !oldImg.isEmpty()){
                    itemWidgetBattery.setImBg("");
                    deleteBgUnlessShown(oldImg, ((ItemWidgetBattery) itemWidget).getImBg());
                }
                // A picked image becomes the background; without one, the default colour item's
                // three colours are stored.
                if(itemBg.getImage() != null && !itemBg.getImage().isEmpty()){
                    itemWidgetBattery.setImBg(itemBg.getImage());
                }else{
                    itemWidgetBattery.setColor1(itemBg.getItemColorDefault().cS);
                    itemWidgetBattery.setColor2(itemBg.getItemColorDefault().cC);
                    itemWidgetBattery.setColor3(itemBg.getItemColorDefault().cE);
                }
            }else if(this.key == R.string.tv_color){
                itemWidgetBattery.setColorText(itemBg.getItemColorDefault().cS);
            }
            updateImage();
        }
    }

    @Override
    public void onFont(String font) {
        super.onFont(font);
        // Unlike the analog editor, the font is stored whichever tab is selected.
        itemWidgetBattery.setFont(font);
        updateImage();
    }
    @Override
    public void onAvatar(String absPath) {
        super.onAvatar(absPath);
        // A null path leaves the avatar and the preview unchanged.
        if(absPath != null){
            itemWidgetBattery.setAvatar(absPath);
            updateImage();
        }
    }
    private void updateImage(){
        // The whole preview bitmap is rebuilt from the working item on each change.
        imPreview.setImageBitmap(UtilsPin.getBmPin(getContext(),itemWidgetBattery));
    }
    @Override
    public void changeWidget() {
        super.changeWidget();
        if(viewWidget != null){
            // The old background is read before apply and passed to deleteBgUnlessShown with the
            // new one, and then the placed view redraws.
            String oldImg = ((ItemWidgetBattery) itemWidget).getImBg();
            ((ItemWidgetBattery) itemWidget).apply(itemWidgetBattery);
            deleteBgUnlessShown(oldImg, itemWidgetBattery.getImBg());
            ((ViewWidgetBitmap)viewWidget).updateData();
        }
    }
}
