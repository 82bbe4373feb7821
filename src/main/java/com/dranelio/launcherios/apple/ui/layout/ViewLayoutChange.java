/*
 * Builds the layout settings page: icon and label size sliders with a live preview, a label colour
 * picker, switches for the navigation bar and a phone style, and light/dark/auto theme controls.
 * Each change is saved through MyShare and then sent as a broadcast with one shared action and a
 * notification id: 4 for sizes, 5 for theme, 6 for colour, 7 for navigation bar, 8 for style.
 * Theme changes also call the LayoutResult from setSv, so setSv must run before the user can pick
 * a theme. The theme read at construction sets the text and slider colours once.
 */
package com.dranelio.launcherios.apple.ui.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.MyScrollView;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.custom.ViewSeekbar;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.custom.LayoutSwitchSetting;
import com.dranelio.launcherios.apple.ui.custom.ViewAppPreviewSize;
import com.dranelio.launcherios.apple.ui.custom.ViewChangeColor;
import com.dranelio.launcherios.apple.ui.custom.ViewThemeChoose;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewLayoutChange extends BaseSetting implements ViewSeekbar.OnSeekBarChange {
    private final ViewChangeColor vColor;
    private final ViewSeekbar sbIcon, sbText;
    private final ViewThemeChoose vLight, vDark;
    private final ViewAppPreviewSize viewPreview;
    private float sIcon, sText;
    private boolean isAutoTheme;
    private LayoutResult layoutResult;


    /**
     * Stores the callback used by changeTheme. Gives both seekbars the scroll view they are placed
     * in.
     */
    public void setSv(MyScrollView ScrollView, LayoutResult layoutResult) {
        this.layoutResult = layoutResult;
        sbText.setMyScrollView(ScrollView);
        sbIcon.setMyScrollView(ScrollView);

    }

    public ViewLayoutChange(Context context) {
        super(context);
        // This value is read once. It sets every colour choice made in this constructor and which
        // theme tile starts selected.
        boolean isLight = MyShare.getTheme(context);
        setTitle( R.string.layout);
        LinearLayout ll = makeL(4);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthScreen = displayMetrics.widthPixels;
        // All sizes scale with screen width. On a 1080 px screen: margin 13, marginItem 21,
        // padding25 43, heightSb 154, and textSize 32.4 px.
        int margin = widthScreen / 80;
        int marginItem = widthScreen / 50;
        int padding25 = widthScreen / 25;
        int heightSb = widthScreen / 7;
        float textSize = (float)  widthScreen * 3.0f / 100;
        makeTitle(ll,R.string.icon,isLight);
        //icon preview
        viewPreview = new ViewAppPreviewSize(context);
        // The preview is 23% wide and 24.4% tall relative to screen width, so 248 by 263 px on a
        // 1080 px screen.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) ( (float)  widthScreen*23f /100),
                (int) ((float)  widthScreen*24.4f/100) );
        param.setMargins(0,widthScreen/40,0,marginItem);
        ll.addView(viewPreview,param);

        //icon size title
        TextM icon = new TextM(context);
        icon.setText(R.string.icon);
        icon.setTextColor(Color.BLACK);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        icon.setPadding(padding25, margin, padding25, 0);
        ll.addView(icon, -1, -2);
        // seekbar icon
        sIcon = MyShare.getIconSize(context) - 14;
        sbIcon = new ViewSeekbar(context);
        // Id 123 tells the icon slider apart in onChangeProgress and onUp. Any other id is treated
        // as the label slider.
        sbIcon.setId(123);
        // The slider holds the offset above 14, times 100. Range 0 to 200 maps to icon sizes 14 to
        // 16. A saved size of 15.5 gives an offset of 1.5 and progress 150.
        sbIcon.setMax(200);
        sbIcon.setProgress((long) (sIcon * 100));
        sbIcon.setModeVolume();
        sbIcon.setOnSeekBarChange(this);
        ll.addView(sbIcon, -1, heightSb);

        //label size title
        TextM label = new TextM(context);
        label.setText(R.string.label);
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setPadding(padding25, margin, padding25, 0);
        LinearLayout.LayoutParams pLL = new LinearLayout.LayoutParams(-1,-2);
        pLL.setMargins(0,margin,0,0);
        ll.addView(label, pLL);
        //seekbar label
        sText = MyShare.getLabelSize(context) - 2.5f;
        sbText = new ViewSeekbar(context);
        sbText.setId(124);
        // Range 0 to 100 maps to label sizes 2.5 to 3.5. A saved size of 3.0 gives an offset of
        // 0.5 and progress 50.
        sbText.setMax(100);
        sbText.setProgress((long) (sText * 100));
        sbText.setModeVolume();
        sbText.setOnSeekBarChange(this);
        ll.addView(sbText, -1, heightSb);
        // change color label

        LinearLayout ll_color = new LinearLayout(context);
        ll_color.setOrientation(LinearLayout.HORIZONTAL);
        ll_color.setGravity(Gravity.CENTER_VERTICAL);
        // This height, 14% of screen width, is reused as the width of the square colour swatch and
        // as the height of each switch row.
        int heightLlColor = widthScreen * 14 / 100;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1,heightLlColor );
        p.setMargins(0,0,marginItem, marginItem);
        ll.addView(ll_color,p);
        TextM textColor = new TextM(context);
        textColor.setText(R.string.color_label);
        textColor.setTextColor(Color.BLACK);
        textColor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textColor.setPadding(padding25, margin, padding25, 0);
        LinearLayout.LayoutParams pColor = new LinearLayout.LayoutParams(-1, -2, 1);
        ll_color.addView(textColor, pColor);
        vColor = new ViewChangeColor(context);
        // Width and height here are heightLlColor and match parent, so the swatch fills the row
        // height.
        ll_color.addView(vColor, heightLlColor,-1);
        vColor.setOnClickListener(v -> {
            colorPicker(v);
        });

        //other layout
        LinearLayout llOther= makeL(0);
        makeTitle( llOther,  R.string.other,isLight);
        LayoutSwitchSetting layoutNavi = new LayoutSwitchSetting(context);
        layoutNavi.setStatus(R.string.show_navigation_bar,  MyShare.isShowNavi(context));
        layoutNavi.setStatusResult(status -> changeNavigationBar(status));
        LinearLayout.LayoutParams pNavi = new LinearLayout.LayoutParams(-1,heightLlColor );
        pNavi.setMargins(0,0,marginItem,marginItem);
        llOther.addView(layoutNavi,pNavi);

        LayoutSwitchSetting layoutStyle = new LayoutSwitchSetting(context);
        layoutStyle.setStatus( R.string.style_phone_8, MyShare.getStylePhone8(context) );
        layoutStyle.setStatusResult(status->changeStylePhone8(status));
        LinearLayout.LayoutParams pStyle = new LinearLayout.LayoutParams(-1,heightLlColor );
        pStyle.setMargins(0,0,marginItem,marginItem);
        llOther.addView( layoutStyle, pStyle);

        //theme layout
        LinearLayout llTheme = makeL(0);
        makeTitle(llTheme,R.string.theme,isLight);
        LinearLayout llChoose = new LinearLayout(context);
        llChoose.setOrientation(LinearLayout.HORIZONTAL);
        llTheme.addView(llChoose,-1,-2);

        // The section titles already got their colour from makeTitle. Here the plain texts created
        // above are switched to white, and the sliders are switched to colour mode.
        if (!isLight){
            icon.setTextColor(Color.WHITE);
            label.setTextColor(Color.WHITE);
            textColor.setTextColor(Color.WHITE);
            sbIcon.setModeColor();
            sbText.setModeColor();
            sbIcon.setColorSeekbar(Color.WHITE);
            sbText.setColorSeekbar(Color.WHITE);
        }

        vLight = new ViewThemeChoose(context);
        vLight.setTextTheme(R.string.light, R.drawable.im_theme_light);
        vLight.setImChoose( isLight);
        llChoose.addView(vLight,new  LinearLayout.LayoutParams(0, -2,1));

        vDark = new ViewThemeChoose(context);
        vDark.setTextTheme(R.string.dark, R.drawable.im_theme_dark );
        vDark.setImChoose( !isLight);
        llChoose.addView(vDark,new  LinearLayout.LayoutParams(0, -2,1));

        // Both tiles respond only while auto theme is off; see onLightThemeClick and
        // onDarkThemeClick.
        vLight.setOnClickListener( v -> onLightThemeClick( v ) );
        vDark.setOnClickListener(v -> onDarkThemeClick(v));

        // checkAutoTheme runs at the end so the tiles start dimmed if auto theme is already on.
        isAutoTheme = MyShare.getAutoTheme(context);
        LayoutSwitchSetting layoutTheme = new LayoutSwitchSetting(context);
        layoutTheme.setStatus(R.string.auto, isAutoTheme);
        layoutTheme.setStatusResult(status -> autoTheme(status));
        LinearLayout.LayoutParams pTheme = new LinearLayout.LayoutParams(-1,heightLlColor );
        pTheme.setMargins(0,0,marginItem,marginItem);
        llTheme.addView(layoutTheme,pTheme);
        // Applies the initial dimming from the saved auto-theme flag.
        checkAutoTheme();


    }

    /**
     * While auto theme is on, taps are ignored. Otherwise the tiles are updated, the choice is
     * saved, and changeTheme broadcasts and closes the host. A tap on the tile already selected
     * still goes through this path.
     */
    public void onLightThemeClick(View v) {
        if (!isAutoTheme) {
            vDark.setImChoose(false);
            vLight.setImChoose(true);
            MyShare.putTheme(getContext(), true);
            changeTheme();
        }
    }

    /**
     * Mirror of onLightThemeClick that stores false, meaning dark.
     */
    public void onDarkThemeClick(View v) {
        if (!isAutoTheme) {
            vLight.setImChoose(false);
            vDark.setImChoose(true);
            MyShare.putTheme(getContext(), false);
            changeTheme();
        }
    }

    /**
     * Adds a bold section heading sized at 4.4% of screen width, about 47.5 px on a 1080 px
     * screen, coloured for the current theme.
     */
    private void makeTitle( LinearLayout ll, int string, boolean isLight) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthScreen = displayMetrics.widthPixels;
        int padding25 = widthScreen / 25;
        float sizeTextTitle = (float)  widthScreen * 4.4f / 100;
        int margin = widthScreen / 50;
        TextB textTitle = new TextB(getContext());
        textTitle.setText(string);


        if (isLight) textTitle.setTextColor(Color.BLACK);
        else textTitle.setTextColor(Color.WHITE);

        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTextTitle);
        textTitle.setPadding(padding25, widthScreen / 80, padding25, 0);
        LinearLayout.LayoutParams pTitle = new LinearLayout.LayoutParams(-1, -2);
        pTitle.setMargins(0, margin, 0, margin);
        ll.addView(textTitle, pTitle);
    }

    /**
     * Live feedback only: updates the preview while dragging and saves nothing. Progress 150 on
     * the icon slider gives 150 / 100 + 14 = 15.5.
     */
    @Override
    public void onChangeProgress(View view, long process) {

        if (view.getId() == 123) {
            sIcon = (float) ((float) process / 100) + 14;
            viewPreview.setIconSize(sIcon);
        } else {
            sText = (float) ((float) process / 100) + 2.5f;
            viewPreview.setTextSize(sText);

        }
    }

    /**
     * Saves and broadcasts only when the finger lifts, so a drag sends one broadcast rather than
     * one per step.
     */
    @Override
    public void onUp(ViewSeekbar view) {
        if (view.getId() == 123) {
            sendData(sIcon);
            MyShare.putIconSize(getContext(), sIcon);
        } else {
            sendData(sText);
            MyShare.putLabelSize(getContext(), sText);
        }
    }


    /**
     * Both sliders send id 4 with the float size under the "data_show_app" key. That is the same
     * key the rename page uses for a string.
     */
    private void sendData(float size) {
        Intent intent1 = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent1.putExtra("data_id_notification", 4);
        intent1.putExtra("data_show_app", size);
        getContext().sendBroadcast(intent1);
    }

    /**
     * The broadcast is sent before the callback, because the host activity finishes inside
     * onChangeTheme.
     */
    private void changeTheme() {
        Intent intent1 = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent1.putExtra("data_id_notification", 5);
        getContext().sendBroadcast(intent1);
        layoutResult.onChangeTheme();
    }

    /**
     * Opens a flower-style colour wheel with density 12. The live selection listener and the
     * cancel button do nothing. The colour is applied only through the positive button.
     */
    public void colorPicker(View v) {
        ColorPickerDialogBuilder
                .with(getContext())
                .setTitle(getContext().getString(R.string.choose_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton(getContext().getString(R.string.ok_pre), new  ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        onColorPicked(dialog,selectedColor,allColors);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();


    }

    /**
     * Updates the swatch and saves the colour. The id 6 broadcast carries no colour value.
     */
    public void onColorPicked(DialogInterface dialog, int selectedColor, Integer[] allColors ){
        vColor.setColor(selectedColor);
        MyShare.putColorLabel( getContext(),selectedColor);
        Intent intent1 = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent1.putExtra("data_id_notification", 6);

        getContext().sendBroadcast(intent1);
    }

    // other setting
    public void changeNavigationBar(boolean is_navi) {
        // Saves first, then sends id 7 and shows a confirmation toast.
        MyShare.putShowNavi(getContext(), is_navi);
        Intent intent1 = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent1.putExtra("data_id_notification", 7);
        getContext().sendBroadcast(intent1);
        Toast.makeText(getContext(), R.string.complete, Toast.LENGTH_SHORT).show();

    }

    /**
     * Same steps as changeNavigationBar, with id 8.
     */
    public void changeStylePhone8( boolean is) {
        MyShare.putStylePhone8(getContext(), is);

        Intent intent1 = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent1.putExtra("data_id_notification", 8);

        getContext().sendBroadcast(intent1);

        Toast.makeText(getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
    }

    /**
     * The flag is updated and the tiles re-dimmed before saving. When auto is turned on, the theme
     * from OtherUtils.getThemeAuto is applied only if it differs from the saved one, which sends
     * id 5 and closes the host. Turning auto off keeps the current theme.
     */
    public void autoTheme(boolean isChoice) {
        isAutoTheme = isChoice;
        checkAutoTheme();
        MyShare.putAutoTheme(getContext(), isChoice);
        if (isAutoTheme) {
            boolean isLight = OtherUtils.getThemeAuto();
            if (isLight != MyShare.getTheme(getContext())) {
                MyShare.putTheme(getContext(), isLight);
                changeTheme();
            }
        }
    }
    /**
     * Fades both tiles over 300 ms, to half opacity while auto theme is on and back to full
     * opacity when it is off.
     */
    private void checkAutoTheme() {
        if (isAutoTheme) {
            vLight.animate().alpha(0.5f).setDuration(300L).start();
            vDark.animate().alpha(0.5f).setDuration(300L).start();
        } else {
            vLight.animate().alpha(1f).setDuration(300L).start();
            vDark.animate().alpha(1f).setDuration(300L).start();
        }
    }
}
