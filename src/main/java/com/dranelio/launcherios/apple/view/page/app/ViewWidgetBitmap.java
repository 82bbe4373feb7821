/*
 * Widgets rendered as one bitmap in imIcon: photo, calendar, battery, colour clock, countdown and
 * day counter. setApps places imIcon in the card and calls updateData, which picks a renderer by
 * item class and size and then sets the card shadow from the item's colours. The screen and tick
 * hooks call updateData again only for the types listed in each, and countdown and day counter
 * also check the ads notice on screenTurnOn.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_calendar.utils.UtilsCalendar;
import com.dranelio.launcherios.apple.widget.W_color_clock.utils.UtilsColorClock;
import com.dranelio.launcherios.apple.widget.W_countdown.utils.UtilsCountdown;
import com.dranelio.launcherios.apple.widget.W_daycounter.utils.UtilsDaysCounter;
import com.dranelio.launcherios.apple.widget.W_pin.utils.UtilsPin;

public class ViewWidgetBitmap extends ViewWidgetAds {
    public ViewWidgetBitmap(Context context) {
        super(context);
        // Cropping fills the square card without stretching.
        imIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        // imIcon goes into rlView, so the notice that checkAds adds later is drawn above it.
        rlView.addView(imIcon, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateData();
    }

    @Override
    public void screenTurnOn() {
        super.screenTurnOn();
        // Calendars are redrawn on screenTurnOn only, not on each tick.
        if (apps instanceof ItemWidgetCalendar) {
            updateData();
        }
        if (apps instanceof ItemWidgetCountdown || apps instanceof ItemWidgetDayCounter) {
            checkAds();
        }
    }

    @Override
    public void screenOnOff(boolean isScreenOn) {
        super.screenOnOff(isScreenOn);
        if (isScreenOn) {
            // On screen-on these types are redrawn, so the image drawn before the screen went off
            // is replaced.
            if (apps instanceof ItemWidgetPhoto ||
                    apps instanceof ItemWidgetBattery ||
                    apps instanceof ItemWidgetColorClock ||
                    apps instanceof ItemWidgetCountdown ||
                    apps instanceof ItemWidgetDayCounter) {
                updateData();
            }
        }
    }

    @Override
    public void updateTime() {
        super.updateTime();
        // Ticks redraw only these three types, and only while screenOn is true.
        if (apps instanceof ItemWidgetColorClock ||
                apps instanceof ItemWidgetCountdown ||
                apps instanceof ItemWidgetDayCounter) {
            if (screenOn) {
                updateData();
            }
        }
    }

    public void updateData() {
        if (apps instanceof ItemWidgetPhoto) {
            ItemWidgetPhoto itemWidgetPhoto = (ItemWidgetPhoto) apps;
            final int widthItem = getResources().getDisplayMetrics().widthPixels;
            // Photo side is 39.3 percent of width, 424 px at 1080, or 920 px for sizes 8 and 16;
            // the corner radius is a eighteenth of it, 23 or 51 px.
            int sizeIcon = (int) (((float) widthItem * 39.3F) / 100F);
            if (apps.getSizeView() == 8 || apps.getSizeView() == 16) {
                sizeIcon = (int) (((float) widthItem * 85.2F) / 100F);
            }
            String pathIcon = itemWidgetPhoto.getPhoto();
            // A null or empty path shows the bundled preview image.
            if (pathIcon == null || pathIcon.isEmpty()) {
                imIcon.setImageResource(R.drawable.im_preview_photo);
            } else {
                try {
                    RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(sizeIcon / 18));
                    // Glide loads asynchronously into imIcon; an IllegalArgumentException from the
                    // request is swallowed and the previous image stays.
                    Glide.with(getContext().getApplicationContext()).load(pathIcon).apply(requestOptions).into(imIcon);
                } catch (IllegalArgumentException e) {

                }
            }
        } else if (apps instanceof ItemWidgetCalendar) {
            final int sizeInWidget = apps.getSizeView();
            // Sizes 4, 8 and 16 each have their own calendar renderer; any other size leaves the
            // image unchanged.
            if (sizeInWidget == 4) {
                imIcon.setImageBitmap(UtilsCalendar.getBmCalendar1(getContext(), null, (ItemWidgetCalendar) apps));
            } else if (sizeInWidget == 8) {
                imIcon.setImageBitmap(UtilsCalendar.getBmCalendar2(getContext(), null, (ItemWidgetCalendar) apps));
            } else if (sizeInWidget == 16) {
                imIcon.setImageBitmap(UtilsCalendar.getBmCalendar3(getContext(), null, (ItemWidgetCalendar) apps));
            }
        } else if (apps instanceof ItemWidgetBattery) {
            imIcon.setImageBitmap(UtilsPin.getBmPin(getContext(), (ItemWidgetBattery) apps));
        } else if (apps instanceof ItemWidgetColorClock) {
            // Size 8 gets the wide image; every other size, 16 included, is drawn as size 4.
            if (apps.getSizeView() == 8) {
                imIcon.setImageBitmap(UtilsColorClock.getBmClock(getContext(), 8, (ItemWidgetColorClock) apps));
            } else {
                imIcon.setImageBitmap(UtilsColorClock.getBmClock(getContext(), 4, (ItemWidgetColorClock) apps));
            }
        } else if (apps instanceof ItemWidgetCountdown) {
            if (apps.getSizeView() == 8) {
                imIcon.setImageBitmap(UtilsCountdown.getBmCountdown(getContext(), 8, (ItemWidgetCountdown) apps));
            } else {
                imIcon.setImageBitmap(UtilsCountdown.getBmCountdown(getContext(), 4, (ItemWidgetCountdown) apps));
            }
        } else if (apps instanceof ItemWidgetDayCounter) {
            if (apps.getSizeView() == 8) {
                imIcon.setImageBitmap(UtilsDaysCounter.getBmDayCounter(getContext(), 8, (ItemWidgetDayCounter) apps));
            } else {
                imIcon.setImageBitmap(UtilsDaysCounter.getBmDayCounter(getContext(), 4, (ItemWidgetDayCounter) apps));
            }
        }
        // Runs for every type, so the bound item must be an ItemWidget.
        updateBg((ItemWidget) apps);
    }

    private void updateBg(final ItemWidget itemWidget) {
        // Photo widgets fall through with all three colours white, so their shadow depends on what
        // checkTran returns for white.
        int color1 = Color.WHITE;
        int color2 = Color.WHITE;
        int color3 = Color.WHITE;
        if (apps instanceof ItemWidgetCalendar) {
            ItemWidgetCalendar itemWidgetCalendar = (ItemWidgetCalendar) itemWidget;
            color1 = itemWidgetCalendar.getColor1();
            color2 = itemWidgetCalendar.getColor2();
            color3 = itemWidgetCalendar.getColor3();
        } else if (apps instanceof ItemWidgetBattery) {
            ItemWidgetBattery itemWidgetBattery = (ItemWidgetBattery) itemWidget;
            color1 = itemWidgetBattery.getColor1();
            color2 = itemWidgetBattery.getColor2();
            color3 = itemWidgetBattery.getColor3();
        } else if (apps instanceof ItemWidgetColorClock) {
            ItemWidgetColorClock itemWidgetColorClock = (ItemWidgetColorClock) itemWidget;
            color1 = itemWidgetColorClock.getColor1();
            color2 = itemWidgetColorClock.getColor2();
            color3 = itemWidgetColorClock.getColor3();
        } else if (apps instanceof ItemWidgetCountdown) {
            ItemWidgetCountdown itemWidgetCountdown = (ItemWidgetCountdown) itemWidget;
            color1 = itemWidgetCountdown.getColor1();
            color2 = itemWidgetCountdown.getColor2();
            color3 = itemWidgetCountdown.getColor3();
        } else if (apps instanceof ItemWidgetDayCounter) {
            ItemWidgetDayCounter itemWidgetDayCounter = (ItemWidgetDayCounter) itemWidget;
            color1 = itemWidgetDayCounter.getColor1();
            color2 = itemWidgetDayCounter.getColor2();
            color3 = itemWidgetDayCounter.getColor3();
        }
        // The shadow, 3 percent of width (32.4 px at 1080), is shown only when none of the three
        // colours passes checkTran.
        if (!OtherUtils.checkTran(color1) &&
                !OtherUtils.checkTran(color2) &&
                !OtherUtils.checkTran(color3)) {
            cv.setCardElevation(((float) (getResources().getDisplayMetrics().widthPixels) * 3f) / 100f);
        } else {
            cv.setCardElevation(0);
        }
    }
}
