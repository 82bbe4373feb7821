/*
 * Shows thumbnails of photo paths from a caller-owned list, each with a remove badge in its
 * top-end corner. Each row's view tree is built in code: an outer RelativeLayout, an inner
 * RelativeLayout holding a rounded CardView with the ImageView, and the badge added to the outer
 * layout after the inner one so it draws on top. Tapping the badge or the photo reports the row
 * position through RemovePhoto. The adapter never changes arrPhoto itself, so any removal happens
 * in the caller.
 */
package com.dranelio.launcherios.apple.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import java.util.ArrayList;

public class AdapterPhoto extends RecyclerView.Adapter<AdapterPhoto.Holder> {
    /**
     * Held by reference, so the caller's changes show up once the adapter is notified.
     */
    private final ArrayList<String> arrPhoto;
    private final RemovePhoto removePhoto;
    public AdapterPhoto(ArrayList<String> arrPhoto, RemovePhoto removePhoto) {
        this.arrPhoto = arrPhoto;
        this.removePhoto = removePhoto;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new RelativeLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide decodes each photo at 150x150, center-crops it and rounds its corners with radius
        // 35.
        Glide.with(holder.im)
                .load(arrPhoto.get(position))
                .apply(new RequestOptions()
                        .override(150, 150)
                        .transform(new CenterCrop(), new RoundedCorners(35))
                )
                .into(holder.im);

    }


    @Override
    public int getItemCount() {
        return arrPhoto.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView im;

        public Holder(RelativeLayout itemView) {
            super(itemView);
            // All sizes derive from the screen width: pa is 1/25 of it and the card 4/25, so a row
            // is 6/25 wide; e.g. 1000px gives pa 40, a 160px card and a 240px row.
            int wi = itemView.getResources().getDisplayMetrics().widthPixels;
            int pa = wi/25;
            int width = wi*4/25;
            int widthItem = width + pa*2;
            itemView.setLayoutParams(new ViewGroup.LayoutParams(widthItem, widthItem));
            RelativeLayout relativeLayout = new RelativeLayout(itemView.getContext());
            itemView.addView(relativeLayout, -1, -1);

            CardView cardView = new CardView(itemView.getContext());
            cardView.setCardElevation(wi/100);
            // The corner radius is 42/180 of the card side, e.g. about 37px for a 160px card.
            cardView.setRadius(width*42.0f/180.0f);
            RelativeLayout.LayoutParams paramsCardView = new RelativeLayout.LayoutParams(width, width);
            paramsCardView.setMargins(pa, pa, pa, pa);
            relativeLayout.addView(cardView, paramsCardView);



            im = new ImageView(itemView.getContext());

            cardView.addView(im, -1, -1);

            ImageView imRemove = new ImageView(itemView.getContext());
            imRemove.setImageResource(R.drawable.ic_del_photo);
            imRemove.setBackgroundResource(R.drawable.ic_bg_tv_notification);
            // The badge is 1.5·pa square with a pa/3 margin; with pa 40 that is 60px and 13px.
            int pi = pa*3/2;
            RelativeLayout.LayoutParams paramsImRemove = new RelativeLayout.LayoutParams(pi, pi);
            pi = pa/3;
            paramsImRemove.setMargins(pi, pi, pi, pi);
            // Aligns the badge to the end edge of the outer layout, where it overlaps the card's
            // margin corner.
            paramsImRemove.addRule(RelativeLayout.ALIGN_PARENT_END);
            itemView.addView(imRemove,paramsImRemove);
            imRemove.setOnClickListener(this::onRemoveClick);
            im.setOnClickListener(this::onShowPhotoClick);
        }

        public void onRemoveClick(View view) {
            // getLayoutPosition is the row's position at the last layout, which the caller uses to
            // index its list.
            removePhoto.onRemove(getLayoutPosition());
        }

        public void onShowPhotoClick(View v) {
            removePhoto.onShowPhoto(getLayoutPosition());
        }
    }

    public interface RemovePhoto {
        void onRemove(int p);
        void onShowPhoto(int p);
    }
}
