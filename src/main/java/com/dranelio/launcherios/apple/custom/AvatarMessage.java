/*
 * Shows a contact avatar, either a round photo or an initial on a background, and reports touches
 * with a stored phone id. Two child views fill the layout, and setImage makes only one of them
 * visible. A photo URI loads through Glide, fitted with centre-inside and then cut to a circle at
 * 200 pixels. A name with no URI shows its initial from ContactUtils. Any other input, or a URI
 * the load rejects, shows the no-contact icon. onTouchEvent calls PhoneClickResult before normal
 * touch handling.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.ContactUtils;

public class AvatarMessage extends RelativeLayout {


    /**
     * Null until setIdPhone is called. It is passed to the callback as it is.
     */
    private String idPhone;
    private PhoneClickResult phoneClickResult;
    private ImageView imAvatar;
    private TextView tvInitial;

    public void setPhoneClickResult(PhoneClickResult phoneClickResult) {
        this.phoneClickResult = phoneClickResult;
    }

    public AvatarMessage(Context context) {
        super(context);
        init();
    }

    public AvatarMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imAvatar = new ImageView(getContext());
        tvInitial = new TextView(getContext());
        tvInitial.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SpotMono_1.otf"));
        tvInitial.setGravity(Gravity.CENTER);
        tvInitial.setTextColor(Color.WHITE);
        // The default initial size is 7% of the screen width in pixels, e.g. 1080 gives 75.6 px.
        // setTextSize replaces it.
        tvInitial.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7.0f * getResources().getDisplayMetrics().widthPixels / 100);
        addView(imAvatar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tvInitial, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIdPhone(String idPhone) {
        this.idPhone = idPhone;
    }

    public String getIdPhone() {
        return idPhone;
    }

    public void setTextSize(float size) {
        tvInitial.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * The URI takes precedence over the name. When both are null or empty, the default icon is
     * shown.
     */
    public void setImage(String imageUri, String name) {
        if (imageUri != null && !imageUri.isEmpty()) {
            imAvatar.setVisibility(VISIBLE);
            tvInitial.setVisibility(GONE);
            try {

                Glide.with(getContext())
                        .load(Uri.parse(imageUri))
                        .override(200, 200)
                        .apply(new RequestOptions().transforms(new CenterInside(), new CircleCrop()))
                        .into(imAvatar);

            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException while starting the Glide load falls back to the
                // no-contact icon.
                setImageContact();
            }
        } else if (name != null && !name.isEmpty()) {
            imAvatar.setVisibility(GONE);
            tvInitial.setVisibility(VISIBLE);
            // Only this branch sets the initial's background. The other branches hide tvInitial,
            // so that background does not show.
            tvInitial.setBackgroundResource(R.drawable.bg_no_contacts);
            tvInitial.setText(ContactUtils.getFist(name));
        } else {
            setImageContact();
        }
    }

    private void setImageContact() {
        imAvatar.setVisibility(VISIBLE);
        tvInitial.setVisibility(GONE);
        imAvatar.setImageResource(R.drawable.icon_no_contact);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The callback runs on every touch event that reaches this view, not only presses, so it
        // can fire more than once per gesture.
        if (phoneClickResult != null) {
            phoneClickResult.onTouchDown(idPhone);
        }

        return super.onTouchEvent(event);
    }

    public interface PhoneClickResult {
        void onTouchDown(String idPhone);
    }
}
