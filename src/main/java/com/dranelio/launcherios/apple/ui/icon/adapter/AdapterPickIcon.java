/*
 * Supplies the fixed choices for the icon-picker grid: the constructor fills a list once with two
 * marker values followed by 58 drawable ids, 60 cells in all. Binding turns the markers into
 * freshly generated clock and calendar bitmaps and passes drawable ids straight to ViewItemPick. A
 * tap reports the cell's raw stored value, marker or drawable id, to the IconPickResult given at
 * construction, so the receiver has to tell markers from drawable ids itself.
 */
package com.dranelio.launcherios.apple.ui.icon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.ui.custom.ViewItemPick;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

import java.util.ArrayList;

public class AdapterPickIcon extends RecyclerView.Adapter<AdapterPickIcon.Holder> {
    /**
     * Never changes after makeArr, so positions stay stable for the click lookup.
     */
    private final ArrayList<Integer> arrImage = new ArrayList<>();
    private final IconPickResult iconPickResult;

    public AdapterPickIcon(IconPickResult iconPickResult) {
        this.iconPickResult = iconPickResult;
        // The list is filled before any binding can happen, so getItemCount reports 60 from the
        // start.
        makeArr();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ViewItemPick(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int itA = arrImage.get(position);
        // 1 and 2 stand for the generated clock and calendar icons, the rest are drawable ids
        if(itA == 1){
            // Both generated icons are 15/100 of the screen width: at 1080 px, w is 162, and the
            // clock also gets w*42f/180, which is 37.8.
            int w = holder.viewItemPick.getResources().getDisplayMetrics().widthPixels * 15 / 100;
            holder.viewItemPick.setIm(UtilsClock.bmBgClock(holder.viewItemPick.getContext(),w, w*42f/180));
        }else if(itA == 2){
            holder.viewItemPick.setIm(OtherUtils.makeCalendar(holder.viewItemPick.getContext(), holder.viewItemPick.getResources().getDisplayMetrics().widthPixels * 15 / 100));
        }else {
            // Any other value is treated as a drawable resource id, which relies on no drawable id
            // being 1 or 2.
            holder.viewItemPick.setIm(itA);
        }
    }

    @Override
    public int getItemCount() {
        return arrImage.size();
    }

    private void makeArr(){
        // The markers come first, so the clock and calendar fill the first two cells; the drawable
        // entries follow in the order they are added.
        arrImage.add(1);
        arrImage.add(2);
        arrImage.add(R.drawable.icon_app_launcher);
        arrImage.add(R.drawable.calculator_icon);
        arrImage.add(R.drawable.camera_icon);
        arrImage.add(R.drawable.chrome_icon);
        arrImage.add(R.drawable.compass_icon);
        arrImage.add(R.drawable.contact_icon);
        arrImage.add(R.drawable.drive_icon);
        arrImage.add(R.drawable.dropbox_icon);
        arrImage.add(R.drawable.facebook_icon);
        arrImage.add(R.drawable.flipboard_icon);
        arrImage.add(R.drawable.game_icon);
        arrImage.add(R.drawable.gmail_icon);
        arrImage.add(R.drawable.google_icon);
        arrImage.add(R.drawable.google_maps_icon);
        arrImage.add(R.drawable.google_photos_icon);
        arrImage.add(R.drawable.health_icon);
        arrImage.add(R.drawable.ic_ap_maps);
        arrImage.add(R.drawable.ic_book);
        arrImage.add(R.drawable.ic_deezer);
        arrImage.add(R.drawable.ic_discord);
        arrImage.add(R.drawable.ic_facetime);
        arrImage.add(R.drawable.ic_files);
        arrImage.add(R.drawable.ic_home);
        arrImage.add(R.drawable.ic_message);
        arrImage.add(R.drawable.ic_messenger);
        arrImage.add(R.drawable.ic_mifit);
        arrImage.add(R.drawable.ic_netflix);
        arrImage.add(R.drawable.ic_news);
        arrImage.add(R.drawable.ic_phone);
        arrImage.add(R.drawable.ic_pinterest);
        arrImage.add(R.drawable.ic_podcasts);
        arrImage.add(R.drawable.ic_radio);
        arrImage.add(R.drawable.ic_shazam);
        arrImage.add(R.drawable.ic_stocks);
        arrImage.add(R.drawable.ic_telegram);
        arrImage.add(R.drawable.ic_tik_tok);
        arrImage.add(R.drawable.ic_tips);
        arrImage.add(R.drawable.ic_tv);
        arrImage.add(R.drawable.ic_videos);
        arrImage.add(R.drawable.icon_android);
        arrImage.add(R.drawable.instagram_icon);
        arrImage.add(R.drawable.keep_icon);
        arrImage.add(R.drawable.line_icon);
        arrImage.add(R.drawable.music_icon);
        arrImage.add(R.drawable.notes_icon);
        arrImage.add(R.drawable.photos_icon);
        arrImage.add(R.drawable.safari_icon);
        arrImage.add(R.drawable.settings_icon);
        arrImage.add(R.drawable.snapchat_icon);
        arrImage.add(R.drawable.spotify_icon);
        arrImage.add(R.drawable.store_icon);
        arrImage.add(R.drawable.translate_icon);
        arrImage.add(R.drawable.twitter_icon);
        arrImage.add(R.drawable.uber_icon);
        arrImage.add(R.drawable.viber_icon);
        arrImage.add(R.drawable.voice_memos_icon);
        arrImage.add(R.drawable.whatsapp_icon);
        arrImage.add(R.drawable.youtube_icon);
    }

    public class Holder extends RecyclerView.ViewHolder{
        ViewItemPick viewItemPick;

        public Holder(@NonNull ViewItemPick view) {
            super(view);
            viewItemPick = view;
            // One listener per holder serves every rebinding, because the value is looked up by
            // position only when tapped.
            view.setOnClickListener(this::onItemClick);
        }

        public void onItemClick(View view){
            // getLayoutPosition gives the cell currently shown, so the reported value matches the
            // image that was bound.
            iconPickResult.onPickIcon(arrImage.get(getLayoutPosition()));
        }
    }

    public interface IconPickResult{
        void onPickIcon(int imAp);
    }
}
