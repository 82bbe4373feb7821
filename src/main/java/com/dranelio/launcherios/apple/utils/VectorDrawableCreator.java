/*
 * Turns lists of SVG path strings into a filled, single-colour Drawable that scales its paths to
 * fit its bounds. The three factories build an inner PathDrawable with different viewport and
 * intrinsic-size rules; the two getVector methods return null when no path parses, while
 * getVectorDefault returns without that check. PathDrawable parses its paths once in the
 * constructor and redraws them on each draw through a viewport-to-bounds matrix.
 */
package com.dranelio.launcherios.apple.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import com.dranelio.launcherios.apple.widget.icon.item.ItemIcon;
import com.dranelio.launcherios.apple.widget.icon.item.ItemPaths;

import java.util.ArrayList;

/** Drawables from SVG path data (icon.json). */
public class VectorDrawableCreator {
    // a plain star, used when a widget has no chosen icon
    private static final String PATH_DEFAULT = "M12,17.27L18.18,21l-1.64,-7.03L22,9.24l-7.19,-0.61L12,2L9.19,8.63L2,9.24l5.46,4.73L5.82,21z";

    public static Drawable getVector(Context context, ItemIcon icon, int px) {
        // Viewport is the icon's declared square size; intrinsic width and height are px.
        PathDrawable drawable = new PathDrawable(icon.paths, Color.BLACK, icon.size, px);
        return drawable.isEmpty() ? null : drawable;
    }

    public static Drawable getVector(Context context, ArrayList<ItemPaths> paths, int color) {
        if (paths == null || paths.isEmpty()) {
            return null;
        }
        // Size 0 makes the viewport come from the paths' bounds, and px -1 leaves no intrinsic
        // size.
        PathDrawable drawable = new PathDrawable(paths, color, 0, -1);
        return drawable.isEmpty() ? null : drawable;
    }

    public static Drawable getVectorDefault(Context context, int color) {
        ArrayList<ItemPaths> paths = new ArrayList<>();
        paths.add(new ItemPaths("0", "1", PATH_DEFAULT));
        // Viewport is 24 by 24, with no emptiness check.
        return new PathDrawable(paths, color, 24, -1);
    }

    private static class PathDrawable extends Drawable {
        private final ArrayList<Path> paths = new ArrayList<>();
        private final ArrayList<Integer> alphas = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF viewport = new RectF();
        /**
         * Reported as both intrinsic width and height; -1 means none.
         */
        private final int intrinsic;

        PathDrawable(ArrayList<ItemPaths> items, int color, int size, int px) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            RectF bounds = new RectF();
            for (ItemPaths item : items) {
                Path path;
                // An unparseable entry is dropped instead of failing the whole icon.
                try {
                    path = PathParser.createPathFromPathData(item.data);
                } catch (RuntimeException e) {
                    path = null;
                }
                if (path == null) {
                    continue;
                }
                paths.add(path);
                float opacity = 1f;
                // A missing or malformed opacity keeps full opacity.
                try {
                    opacity = Float.parseFloat(item.opacity);
                } catch (Exception ignored) {
                }
                // Example: opacity "0.5" gives (int) 127.5 = 127.
                alphas.add((int) (255 * opacity));
                RectF r = new RectF();
                path.computeBounds(r, true);
                // Union of all paths' bounds, used only when no size is given.
                bounds.union(r);
            }
            if (size > 0) {
                viewport.set(0, 0, size, size);
            } else {
                // The square side is the larger of the right and bottom edges, so a 20 by 22
                // extent gives a 22 by 22 viewport anchored at the origin.
                viewport.set(0, 0, Math.max(bounds.right, bounds.bottom), Math.max(bounds.right, bounds.bottom));
            }
            intrinsic = px;
        }

        boolean isEmpty() {
            return paths.isEmpty();
        }

        @Override
        public void draw(Canvas canvas) {
            // A zero-width viewport, as from empty bounds, cannot be mapped, so nothing is drawn.
            if (viewport.width() <= 0) {
                return;
            }
            Matrix matrix = new Matrix();
            // CENTER keeps the aspect ratio and centres the viewport in the bounds.
            matrix.setRectToRect(viewport, new RectF(getBounds()), Matrix.ScaleToFit.CENTER);
            int save = canvas.save();
            canvas.concat(matrix);
            int alpha = paint.getAlpha();
            for (int i = 0; i < paths.size(); i++) {
                // Path alpha is scaled by drawable alpha: 127 at alpha 128 gives 127*128/255 = 63;
                // the next line restores the drawable alpha so the setAlpha value persists.
                paint.setAlpha(alphas.get(i) * alpha / 255);
                canvas.drawPath(paths.get(i), paint);
                paint.setAlpha(alpha);
            }
            // Restores the canvas so the matrix does not carry into the caller's drawing.
            canvas.restoreToCount(save);
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsic;
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsic;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
