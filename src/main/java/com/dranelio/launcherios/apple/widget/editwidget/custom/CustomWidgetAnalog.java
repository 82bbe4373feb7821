/*
 * Edits an analog clock widget inside the ViewCustomWidget panel. showView sets itemWidgetAnalog,
 * the working item, and then makeView puts a live ViewAnalogClock over the preview. The tabs, the
 * circle checkbox and the style grid all write into itemWidgetAnalog, and each change redraws the
 * preview through updateImage. changeWidget applies the working item to the placed widget only
 * when the editor was opened from a placed widget view.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.adapter.AdapterStyleClock;
import com.dranelio.launcherios.apple.item.ItemBackground;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetAnalogClock;
import com.dranelio.launcherios.apple.widget.W_analog_clock.custom.ViewAnalogClock;
import com.dranelio.launcherios.apple.widget.W_analog_clock.utils.AnalogClockUtils;


public class CustomWidgetAnalog extends ViewCustomWidget{
    private final ViewAnalogClock  viewAnalogClock;
    /**
     * Working item that every control edits; it must be set by showView before any callback runs.
     */
    private ItemWidgetAnalog itemWidgetAnalog;
    /**
     * Created on the first visit to the style tab and reused after that.
     */
    private AdapterStyleClock adapterStyleClock;
    private final CheckBox cbCircle;
    public CustomWidgetAnalog(Context context) {
        super(context);
        viewAnalogClock = new ViewAnalogClock(context);
        imIcon.setImageResource(R.drawable.icon_app_launcher);
        tvIcon.setText(R.string.analog_clock);
        llAdd.setBackgroundResource(R.drawable.sel_add_widget_org_red);
        setTextToTab(new int[]{R.string.bg_color,R.string.setting_style_option,R.string.font,R.string.tv_color,R.string.other});

        int padding_8,widthS = getResources().getDisplayMetrics().widthPixels;
        // Padding is one fortieth of the screen width, so 27px at 1080px wide.
        padding_8 = widthS/40;
        cbCircle = new CheckBox(context);
        cbCircle.setText(R.string.circles);
        cbCircle.setTextColor(Color.parseColor("#158FE1"));
        CompoundButtonCompat.setButtonTintList(cbCircle, new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{Color.parseColor("#158FE1"), Color.parseColor("#555555")}));
        cbCircle.setTextSize(TypedValue.COMPLEX_UNIT_PX,widthS * 3.9f/100);
        cbCircle.setPadding(padding_8,padding_8,padding_8,padding_8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the checkbox just above the tab bar inside rlRun.
        params.addRule(RelativeLayout.ABOVE, viewTab.getId());
        params.setMargins(widthS/50,0,0,0);
        rlRun.addView(cbCircle,params);
        cbCircle.setOnCheckedChangeListener(this::onCircleChecked);
    }
    public void onCircleChecked(CompoundButton compoundButton, boolean check){
        itemWidgetAnalog.setCircle(check);
        updateImage();
    }
    @Override
    public void showView(ViewWidget viewWidget) {
        super.showView(viewWidget);
        // Builds a new ItemWidgetAnalog from the placed widget's item, which changeWidget later
        // applies back.
        itemWidgetAnalog = new ItemWidgetAnalog((ItemWidgetAnalog) viewWidget.getApps());
        makeView();
    }

    @Override
    public void showView(ItemWidget itemWidget) {
        super.showView(itemWidget);
        // Here the given item itself becomes the working item, so edits go straight into it.
        itemWidgetAnalog = (ItemWidgetAnalog) itemWidget;
        makeView();
    }

    private void makeView(){
        // The preview image is taken out and handed to viewAnalogClock, which is then added to
        // fill the preview.
        cvPreview.removeView(imPreview);
        viewAnalogClock.setItemWidgetClock(imPreview,itemWidgetAnalog);
        // itemWidgetAnalog is set before this, because the check listener writes into it if the
        // state changes.
        cbCircle.setChecked(itemWidgetAnalog.isCircle());
        cvPreview.addView(viewAnalogClock,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        updateImage();
        onTapItemClick(R.string.bg_color);
    }
    @Override
    public void onTapItemClick(int key) {
        super.onTapItemClick(key);
        if(key == R.string.setting_style_option){
            // The grid has 2 columns when getSizeView() returns 8 and 3 columns otherwise.
            if(adapterStyleClock == null) adapterStyleClock = new AdapterStyleClock(itemWidgetAnalog,itemWidget.getSizeView(),this::onStyleClick);
            rv.setAdapter(adapterStyleClock);
            if(itemWidget.getSizeView() == 8){
                rv.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL, false));
            }else rv.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL, false));
        }
    }

    @Override
    public void onBackgroundResult(int key, ItemBackground itemBg) {
        super.onBackgroundResult(key, itemBg);
        if(itemBg != null){
            // Branches on the selected tab held in this.key, not on the key parameter.
            if(this.key == R.string.bg_color){
                String oldImg = itemWidgetAnalog.getImBg();
                // A previous background image is cleared first, and deleteBgUnlessShown gets the
                // old path and the placed widget's current image path.
                if(oldImg != null && !oldImg.isEmpty()){
                    itemWidgetAnalog.setImBg("");
                    deleteBgUnlessShown(oldImg, ((ItemWidgetAnalog) itemWidget).getImBg());
                }
                // A picked image sets the background image; otherwise the three colours from the
                // default colour item are used.
                if(itemBg.getImage() != null && !itemBg.getImage().isEmpty()){
                    itemWidgetAnalog.setImBg(itemBg.getImage());
                }else{
                    itemWidgetAnalog.setColor1(itemBg.getItemColorDefault().cS);
                    itemWidgetAnalog.setColor2(itemBg.getItemColorDefault().cC);
                    itemWidgetAnalog.setColor3(itemBg.getItemColorDefault().cE);
                }
            }else if(this.key == R.string.tv_color){
                itemWidgetAnalog.setColorText(itemBg.getItemColorDefault().cS);
            }else if(this.key == R.string.other){
                itemWidgetAnalog.setColorOther(itemBg.getItemColorDefault().cS);
            }
            updateImage();
        }
    }

    @Override
    public void onFont(String font) {
        super.onFont(font);
        // The font is stored only while the font tab is selected, but the preview is redrawn
        // either way.
        if(key == R.string.font){
            itemWidgetAnalog.setFont(font);
        }
        updateImage();
    }
    public void onStyleClick(int tag){
        itemWidgetAnalog.setStyle(tag);
        updateImage();
    }
    private void updateImage(){
        // Renders the whole clock bitmap for the current style and then refreshes the seconds
        // layer.
        imPreview.setImageBitmap(AnalogClockUtils.getBmClock(getContext(),itemWidgetAnalog.getStyle(),itemWidgetAnalog));
        viewAnalogClock.updateBmSec();
    }

    @Override
    public void changeWidget() {
        super.changeWidget();
        if(viewWidget != null){
            // The old background path is read before apply, so deleteBgUnlessShown can compare it
            // with the new one after the view is updated.
            String oldBg = ((ItemWidgetAnalog) itemWidget).getImBg();
            ((ItemWidgetAnalog) itemWidget).apply(itemWidgetAnalog);
            ((ViewWidgetAnalogClock)viewWidget).updateData();
            deleteBgUnlessShown(oldBg, itemWidgetAnalog.getImBg());
        }
    }
}
