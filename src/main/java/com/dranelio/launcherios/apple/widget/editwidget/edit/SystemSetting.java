/*
 * Builds the settings panel for system widgets by reusing the inherited clock-settings layout and
 * adding a "show background" switch row and a color button. setViewWidget must run before either
 * control is used, because both handlers read the item from viewWidget and cast it to
 * ItemWidgetSystem. Toggling the switch and confirming a color only write to that item. The
 * widget's visible background is refreshed once, in onClose, through ViewWidgetSystem.updateBg.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bilali.pksports.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetSystem;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;

@SuppressLint("ViewConstructor")
public class SystemSetting extends ClockSetting {
    private final ImageView imShowBg;

    public SystemSetting(Context context) {
        super(context);
        tvCity.setText(R.string.setting);
        tvContent.setText(com.helping.mualim.saltana.oman.alaktarooni.R.string.content_setting_system);

        // All sizes are percentages of the screen width. For a 1080 px wide screen, radius is
        // 133.92, the row height 133, padding 39, margin 41 and marginBottom 449.
        float sizeScreen = getResources().getDisplayMetrics().widthPixels;
        float radius = 12.4f * sizeScreen / 100;
        int height = (int) radius;
        int padding = (int) (3.7f * sizeScreen / 100);

        LinearLayout linearLayout = new LinearLayout(context);
        // The row needs an id so that tvCity can be placed ABOVE it through params1.
        linearLayout.setId(1343);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackground(OtherUtils.bgIcon(Color.parseColor("#2c2c2e"), radius));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
        int margin = (int) (3.8f * sizeScreen / 100);
        int marginBottom = (int) (41.6f * sizeScreen / 100);
        params.setMargins(margin, 0, margin, marginBottom);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(linearLayout, params);

        TextM textM = new TextM(context);
        textM.setText(com.helping.mualim.saltana.oman.alaktarooni.R.string.show_bg);
        textM.setTextColor(Color.parseColor("#3478f6"));
        textM.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4 * sizeScreen / 100f);
        textM.setGravity(Gravity.CENTER_VERTICAL);
        textM.setSingleLine();
        int paddingH = (int) (4.4f * sizeScreen / 100);
        textM.setPadding(paddingH, 0, paddingH, 0);
        // Zero width with weight 1 lets the label take all the space that the square switch cell
        // leaves.
        linearLayout.addView(textM, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        imShowBg = new ImageView(context);
        // Horizontal padding is two thirds of the vertical one, 26 against 39 at 1080 px, so the
        // switch image gets more width than height inside the square cell.
        int pad = padding * 2 / 3;
        imShowBg.setPadding(pad, padding, pad, padding);
        imShowBg.setOnClickListener(this::onEnaBgClick);
        linearLayout.addView(imShowBg, height, height);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);
        params1.addRule(RelativeLayout.ABOVE, linearLayout.getId());
        params1.setMargins((int) (8.2f * sizeScreen / 100), 0, 0, (int) (sizeScreen * 2.2f / 100) );
        rootLayout.addView(tvCity, params1);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_color);
        imageView.setOnClickListener(this::pickColor);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(height, height);
        // This bottom margin puts the button just under the switch row, aligned right. At 1080 px
        // it is 449 - 133 - 9 = 307, so the button spans 307 to 440 px above the bottom while the
        // row starts at 449.
        params2.setMargins(0, 0, margin, marginBottom - height - padding / 4);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        rootLayout.addView(imageView, params2);
    }

    @Override
    public void setViewWidget(ViewWidget viewWidget) {
        super.setViewWidget(viewWidget);
        // The cast requires the widget's item to be an ItemWidgetSystem. ViewEditWidget sends here
        // every widget that matches none of its other settings types.
        ItemWidgetSystem item = (ItemWidgetSystem) viewWidget.getApps();
        setTitle(viewOrg.getIcon(item.getPkg()), viewWidget.getApps().getLabel(),
                com.helping.mualim.saltana.oman.alaktarooni.R.string.widget);
        // Syncs the switch image with the stored flag before the panel is shown.
        updateStatus(item);
    }

    /**
     * Live selection changes are ignored. Only the positive button writes a color, through
     * onColorConfirmed.
     */
    public void pickColor(View view) {
        ColorPickerDialogBuilder
                .with(getContext())
                .setTitle(getContext().getString(com.helping.mualim.saltana.oman.alaktarooni.R.string.choose_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(selectedColor -> {})
                .setPositiveButton("ok", (ColorPickerClickListener) this::onColorConfirmed)
                .setNegativeButton("cancel", (dialog, which) -> {})
                .build()
                .show();
    }

    /**
     * The color picker passes the last selected color as the int argument, and that value becomes
     * the item's background color. The array of all colors is not read.
     */
    public void onColorConfirmed(DialogInterface dialogInterface, int i, Integer[] integers) {
        ((ItemWidgetSystem)viewWidget.getApps()).setColorBg(i);
    }

    public void onEnaBgClick(View view) {
        ItemWidgetSystem item = (ItemWidgetSystem) viewWidget.getApps();
        // Flips the stored flag and redraws the switch. The widget itself changes only when the
        // panel closes.
        item.setShowBg(!item.isShowBg());
        updateStatus(item);
    }

    private void updateStatus(ItemWidgetSystem item) {
        if(!item.isShowBg()){
            imShowBg.setImageResource(R.drawable.switch_off);
        }
        else{
            imShowBg.setImageResource(R.drawable.switch_on);
        }
    }

    @Override
    public void onClose() {
        // Applies the background flag and color that were gathered while the panel was open.
        super.onClose();
        ((ViewWidgetSystem)viewWidget).updateBg();
    }
}
