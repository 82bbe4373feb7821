/*
 * Lets the user restyle a colour clock widget through tabs for background, style, two fonts and
 * text colour, with a live preview. Both showView overloads set itemWidgetColorClock as the object
 * being edited; the ViewWidget path edits a copy of the placed widget's item. Every change writes
 * into itemWidgetColorClock and calls updateImage to redraw the preview. changeWidget copies the
 * edited values back onto the placed widget and refreshes it.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.adapter.AdapterStyleClock;
import com.dranelio.launcherios.apple.item.ItemBackground;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.widget.W_color_clock.utils.UtilsColorClock;


public class CustomWidgetColorClock extends ViewCustomWidget{
    private ItemWidgetColorClock itemWidgetColorClock;
    private AdapterStyleClock adapterStyleClock;

    public CustomWidgetColorClock(Context context) {
        super(context);
        imIcon.setImageResource(R.drawable.im_title_color_clock);
        tvIcon.setText(R.string.color_clock);
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_color_clock);

        // Each id here is both a tab label and the value later compared with pos and key.
        setTextToTab(new int[]{R.string.bg_color, R.string.setting_style_option, R.string.font, R.string.font_2, R.string.tv_color});
    }

    @Override
    public void showView(ViewWidget viewWidget) {
        super.showView(viewWidget);
        // Edits go to a copy until changeWidget applies them.
        itemWidgetColorClock = new ItemWidgetColorClock((ItemWidgetColorClock) viewWidget.getApps());
        updateImage();
        onTapItemClick(R.string.bg_color);
    }

    @Override
    public void showView(ItemWidget itemWidget) {
        super.showView(itemWidget);
        itemWidgetColorClock = (ItemWidgetColorClock) itemWidget;
        updateImage();
        onTapItemClick(R.string.bg_color);
    }

    @Override
    public void onTapItemClick(int pos) {
        super.onTapItemClick(pos);
        if(pos == R.string.setting_style_option){
            // The style adapter is built only on the first tap, using the edited item and the
            // widget size, and is reused on later taps.
            if(adapterStyleClock == null){
                adapterStyleClock = new AdapterStyleClock(itemWidgetColorClock, itemWidget.getSizeView(), new AdapterStyleClock.StyleResult() {
                    @Override
                    public void onStyleClick(int pos) {
                        CustomWidgetColorClock.this.onStyleClick(pos);
                    }
                });
            }
            rv.setAdapter(adapterStyleClock);
            // Size 8 gets a two-column grid and every other size a three-column grid.
            if(itemWidget.getSizeView() == 8){
                rv.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
            } else {
                rv.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
            }
        }
    }

    @Override
    public void onBackgroundResult(int pos, ItemBackground itemBackground) {
        super.onBackgroundResult(pos, itemBackground);
        if(itemBackground != null){
            if(key == R.string.bg_color){
                String imBg = itemWidgetColorClock.getImBg();
                // A previous image background is cleared and handed to deleteBgUnlessShown
                // together with the image the original item still shows.
                if(imBg != null && !imBg.isEmpty()){
                    itemWidgetColorClock.setImBg("");
                    deleteBgUnlessShown(imBg, ((ItemWidgetColorClock) itemWidget).getImBg());
                }
                // An image wins over colours; otherwise the three default colours are stored.
                if(itemBackground.getImage() != null && !itemBackground.getImage().isEmpty()){
                    itemWidgetColorClock.setImBg(itemBackground.getImage());
                } else {
                    itemWidgetColorClock.setColor1(itemBackground.getItemColorDefault().cS);
                    itemWidgetColorClock.setColor2(itemBackground.getItemColorDefault().cC);
                    itemWidgetColorClock.setColor3(itemBackground.getItemColorDefault().cE);
                }
            } else if(key == R.string.tv_color){
                // Text colour takes only the first colour of the chosen set.
                itemWidgetColorClock.setColorText(itemBackground.getItemColorDefault().cS);
            }
            updateImage();
        }
    }

    @Override
    public void onFont(String nameFont) {
        super.onFont(nameFont);
        // The font tab sets the main font; any other key, such as the second font tab, sets the
        // second font.
        if(key == R.string.font){
            itemWidgetColorClock.setFont(nameFont);
        } else {
            itemWidgetColorClock.setFont1(nameFont);
        }
        updateImage();
    }

    public void onStyleClick(int pos){
        // The position reported by the style adapter is stored as the style number unchanged.
        itemWidgetColorClock.setStyle(pos);
        updateImage();
    }

    private void updateImage(){
        // The preview size comes from the edited item itself.
        imPreview.setImageBitmap(UtilsColorClock.getBmClock(getContext(), itemWidgetColorClock.getSizeView(), itemWidgetColorClock));
    }

    @Override
    public void changeWidget() {
        super.changeWidget();
        if(viewWidget != null){
            // The old background is read before apply replaces it, so it can be passed to
            // deleteBgUnlessShown with the new one.
            String oldBg = ((ItemWidgetColorClock)viewWidget.getApps()).getImBg();
            ((ItemWidgetColorClock)viewWidget.getApps()).apply(itemWidgetColorClock);
            ((ViewWidgetBitmap)viewWidget).updateData();
            deleteBgUnlessShown(oldBg, itemWidgetColorClock.getImBg());
        }
    }
}
