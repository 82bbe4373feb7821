/*
 * Shows a cancelable dialog with an app's icon, label and a horizontal list of that app's widget
 * previews, and reports the picked provider to a callback. onCreate fills the views from the
 * ItemWidgetPreview given to the constructor. The preview adapter gets the same provider list that
 * onPreviewItemClick indexes, so an adapter position maps straight to its AppWidgetProviderInfo.
 */
package com.dranelio.launcherios.apple.widget.System_widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.adapter.AdapterPreview;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.dialog.BaseDialog;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.view.setting.ItemWidgetPreview;

public class DialogChooseWidget extends BaseDialog {

    private final ItemWidgetPreview itemWidgetPreview;
    private final ChooseWidgetResult chooseWidgetResult;

    public DialogChooseWidget(Context context, ItemWidgetPreview itemWidgetPreview, ChooseWidgetResult chooseWidgetResult) {
        super(context);
        this.itemWidgetPreview = itemWidgetPreview;
        this.chooseWidgetResult = chooseWidgetResult;
        // Lets back press or an outside tap close the dialog without calling the callback.
        setCancelable(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_widget);

        ((LinearLayout) findViewById(R.id.ll)).setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#eaffffff")));

        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        // The icon side is 12.5% of the screen width, e.g. 1080 px wide gives 135 px.
        OtherUtils.setIcon(findViewById(R.id.im_icon),itemWidgetPreview.getApp(), (int) (getContext().getResources().getDisplayMetrics().widthPixels * (12.5f/100)));
        ((TextM) findViewById(R.id.tv_name)).setText(itemWidgetPreview.getApp().getLabel());
        RecyclerView rcList = findViewById(R.id.rv_preview);
        rcList.setAdapter(new AdapterPreview(itemWidgetPreview.getInfo(), this::onPreviewItemClick));
        // Horizontal and not reversed, so position 0 of the provider list is the first preview
        // from the start edge.
        rcList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void onCancelClick(View view) {
        cancel();
    }

    public void onPreviewItemClick(int position) {
        cancel();
        // The dialog is cancelled first, so the callback runs after dismissal has been requested
        // and may open another window.
        this.chooseWidgetResult.onResult(itemWidgetPreview.getInfo().get(position));
    }

    public interface ChooseWidgetResult {
        void onResult(AppWidgetProviderInfo appWidgetProviderInfo);
    }
}
