/*
 * Lists avatar image files from the Avatar folder under the app's store path, behind a fixed "add"
 * tile. loadData fills arrAvatar with the folder's file paths and then inserts an empty string at
 * its front. The adapter adds one more row for the add tile, so position 0 is the add tile,
 * position 1 is the empty entry drawn from a bundled asset image, and position p ≥ 1 shows
 * arrAvatar entry p-1. A tap reports null for the add tile, or the entry under the row, through
 * AvatarResult.
 */
package com.dranelio.launcherios.apple.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.OtherUtils;

import java.io.File;
import java.util.ArrayList;

public class AdapterAvatar extends RecyclerView.Adapter<AdapterAvatar.Holder> {
    private final AvatarResult avatarResult;

    private final ArrayList<String> arrAvatar = new ArrayList<>();

    public AdapterAvatar(Context context, AvatarResult avatarResult) {
        this.avatarResult = avatarResult;
        loadData(context);
    }

    private void loadData(Context context) {
        // Clears earlier entries so a reload does not duplicate paths.
        if (arrAvatar.size() > 0) arrAvatar.clear();
        File file = new File(OtherUtils.getStore(context)+"/Avatar");
        // A missing folder is created, and the list then holds only the empty entry added below.
        if (!file.exists()) {
            file.mkdirs();
        } else {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    arrAvatar.add(f.getPath());
                }
            }

        }
        // The empty string at index 0 marks the built-in image shown at position 1.
        arrAvatar.add(0, "");
    }

    public void onAddImage(String path) {
        arrAvatar.add(path);
        // The path lands at index size-1 of arrAvatar, which is adapter position size because of
        // the add-tile offset; e.g. with three entries, the new one is index 3 and row 4.
        notifyItemInserted(arrAvatar.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position == 0) {
            holder.im.setImageResource(R.drawable.ic_add_avatar);
        } else {
            // An empty entry is drawn from the bundled asset rather than loaded as a file.
            if (arrAvatar.get(position-1).isEmpty()) {
                Bitmap bitmap = OtherUtils.getBitmapFromAsset(holder.im.getContext(), "image/im_phone.png");
                holder.im.setImageBitmap(bitmap);
            } else {
                Glide.with(holder.im.getContext()).load(arrAvatar.get(position - 1)).into(holder.im);
            }

        }


    }


    @Override
    public int getItemCount() {
        return arrAvatar.size() + 1;
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView im;

        public Holder(@NonNull View itemView) {
            super(itemView);
            im = itemView.findViewById(R.id.im_avatar);
            int pa = (int) itemView.getResources().getDimension(R.dimen.pa_rv);
            // Five tiles per row: the width is a fifth of the screen minus both side margins, e.g.
            // 1080px with pa 10 gives 216 - 20 = 196px squares.
            int width = (itemView.getResources().getDisplayMetrics().widthPixels/5 - pa*2);
            LinearLayout.LayoutParams parama = new LinearLayout.LayoutParams(width, width);
            parama.setMargins(pa, pa, pa, pa);
            CardView cv = itemView.findViewById(R.id.cv);
            cv.setLayoutParams(parama);
            im.setOnClickListener(this::onAvatarClick);
        }

        public void onAvatarClick(View view) {
           int position = getLayoutPosition();
           if (position == 0) {
               // Null tells the listener the add tile was tapped, not an avatar.
               avatarResult.onAvatar(null);
           } else {
               avatarResult.onAvatar(arrAvatar.get(position - 1));
           }
        }
    }

    public interface AvatarResult {
        void onAvatar(String avatarPath);
    }
}
