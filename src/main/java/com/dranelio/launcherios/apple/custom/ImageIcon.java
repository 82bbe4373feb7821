/*
 * An image view that calls OnClickIcon on every touch event it gets, whether down, move or up, and
 * then passes the event to normal ImageView handling.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageIcon extends AppCompatImageView {
    private OnClickIcon onClickIcon;

    public void setOnClickIcon(OnClickIcon onClickIcon) {
        this.onClickIcon = onClickIcon;
    }

    public ImageIcon(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onClickIcon != null) {
            onClickIcon.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    public interface OnClickIcon {
        void onClick(View v);
    }
}
