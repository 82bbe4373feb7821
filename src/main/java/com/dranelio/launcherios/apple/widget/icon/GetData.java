/*
 * Loads the icon catalogue from the icon.json asset on a new background thread and parses it with
 * Gson into groups. It then flattens the icons of every group into one list and hands it to the
 * IconResult callback through a Handler. The Handler is built on the calling thread, so the
 * callback runs there and that thread needs a Looper. If the asset text is empty or parses to
 * null, the callback is never invoked.
 */
package com.dranelio.launcherios.apple.widget.icon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.icon.item.ItemData;
import com.dranelio.launcherios.apple.widget.icon.item.ItemIcon;

import java.util.ArrayList;

public class GetData {
    public interface IconResult {

        void onResult(ArrayList<ItemIcon> list);

    }

    public static void getIconData(Context context, IconResult iconResult) {
        Handler handler = new Handler(msg -> {
            iconResult.onResult((ArrayList<ItemIcon>) msg.obj);
            return true;
        });
        new Thread(() -> {
            String data = OtherUtils.getTextInAssets(context, "icon.json");
            if (!data.isEmpty()) {
                Gson gson = new Gson();
                ArrayList<ItemData> itemDatas = gson.fromJson(data, new TypeToken<ArrayList<ItemData>>() {
                }.getType());
                if (itemDatas == null) {
                    return;
                }
                ArrayList<ItemIcon> objects = new ArrayList<>();
                // Keeps file order: group by group, then icon by icon within each group.
                for (int i = 0; i < itemDatas.size(); i++) {
                    ItemData itemData = itemDatas.get(i);
                    objects.addAll(itemData.icons);
                }
                Message message = new Message();
                message.what = 1;
                message.obj = objects;
                handler.sendMessage(message);
            }
        }).start();

    }
}
