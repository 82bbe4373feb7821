/*
 * Shows a grid of style choices for one clock-type widget and reports which style was picked. Each
 * cell holds a bitmap drawn for its position. The constructor fixes the number of cells from the
 * widget's type. onBindViewHolder checks that type again to pick the bitmap maker and passes the
 * position as the style number. Each holder sizes its image from the screen width and the size
 * value, and its click returns the layout position through StyleResult.
 */
package com.dranelio.launcherios.apple.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.widget.W_analog_clock.utils.AnalogClockUtils;
import com.dranelio.launcherios.apple.widget.W_color_clock.utils.UtilsColorClock;
import com.dranelio.launcherios.apple.widget.W_countdown.utils.UtilsCountdown;
import com.dranelio.launcherios.apple.widget.W_daycounter.utils.UtilsDaysCounter;

public class AdapterStyleClock extends RecyclerView.Adapter<AdapterStyleClock.Holder> {

    private final ItemWidget itemWidget;
    /**
     * size picks the cell shape and is also passed to three of the bitmap makers. 2 gives wide
     * cells, two per row; any other value gives cells three per row. allItem is fixed once in the
     * constructor.
     */
    private final int size, allItem;
    private final StyleResult styleResult;

    public interface StyleResult {
        void onStyleClick(int idWidget);
    }

    public AdapterStyleClock(ItemWidget itemWidget, int size, StyleResult styleResult) {
        this.itemWidget = itemWidget;
        this.size = size;
        this.styleResult = styleResult;
        // Countdown and day-counter widgets fall through to the last branch, so they get 12
        // styles, the same as any other type that is neither color nor analog.
        if (itemWidget instanceof ItemWidgetColorClock) {
            allItem = 8;
        } else if (itemWidget instanceof ItemWidgetAnalog) {
            allItem = 15;
        } else {
            allItem = 12;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_clock_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (itemWidget instanceof ItemWidgetColorClock) {
            holder.imClock.setImageBitmap(UtilsColorClock.getBmClock(holder.imClock.getContext(), size, position, (ItemWidgetColorClock) itemWidget));
        } else if (itemWidget instanceof ItemWidgetCountdown) {
            holder.imClock.setImageBitmap(UtilsCountdown.getBmCountdown(holder.imClock.getContext(), size, position, (ItemWidgetCountdown) itemWidget));
        } else if (itemWidget instanceof ItemWidgetDayCounter) {
            holder.imClock.setImageBitmap(UtilsDaysCounter.getBmDayCounter(holder.imClock.getContext(), size, position, (ItemWidgetDayCounter) itemWidget));
        } else {
            // Any widget that is not one of the three types above is cast to ItemWidgetAnalog. Any
            // other type makes this cast throw ClassCastException. The analog maker takes no size
            // argument.
            holder.imClock.setImageBitmap(AnalogClockUtils.getBmClock(holder.imClock.getContext(), position, (ItemWidgetAnalog) itemWidget));

        }
    }

    @Override
    public int getItemCount() {
        return allItem;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imClock;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imClock = itemView.findViewById(R.id.im_clock_style);
            int margin = (int) itemView.getResources().getDimension(com.intuit.sdp.R.dimen._5sdp);
            // For size 2 the height is half the usable width at a 512:1107 ratio. Example: width
            // 1080 and margin 10 give (1040 / 2 * 512) / 1107 = 266240 / 1107 = 240. Otherwise the
            // height is a third of the width minus six margins: (1080 - 60) / 3 = 340. Integer
            // division truncates at each step.
            int h = size == 2 ? ((itemView.getResources().getDisplayMetrics().widthPixels - margin * 4) / 2 * 512) / 1107 : (itemView.getResources().getDisplayMetrics().widthPixels - margin * 6) / 3;
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
            // The bottom margin is 0, so rows are separated only by each cell's top margin.
            p.setMargins(margin, margin, margin, 0);
            imClock.setLayoutParams(p);
            imClock.setOnClickListener(this::onStyleClick2);
        }

        public void onStyleClick2(View v) {
            // The layout position is the style index the bitmap was drawn with.
            styleResult.onStyleClick(getLayoutPosition());
        }
    }
}
