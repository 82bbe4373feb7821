// Stand-in for soup.neumorphism (Neumorphism for Android): the background from the neumorph_* attributes.
package soup.neumorphism;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.helping.mualim.saltana.oman.alaktarooni.R;

final class NeumorphShape {
    static final int FLAT = 0, PRESSED = 1, BASIN = 2;

    private NeumorphShape() {
    }

    // sets the view's background and padding from its attributes
    static void apply(View view, Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NeumorphShape);
        int shapeType = a.getInt(R.styleable.NeumorphShape_neumorph_shapeType, FLAT);
        int fill = a.getColor(R.styleable.NeumorphShape_neumorph_backgroundColor, 0xFFECF0F3);
        int elevation = a.getDimensionPixelSize(R.styleable.NeumorphShape_neumorph_shadowElevation, Math.round(3 * density));
        int light = a.getColor(R.styleable.NeumorphShape_neumorph_shadowColorLight, 0xFFFFFFFF);
        int dark = a.getColor(R.styleable.NeumorphShape_neumorph_shadowColorDark, 0xFFD1D9E6);
        int strokeColor = a.getColor(R.styleable.NeumorphShape_neumorph_strokeColor, 0);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.NeumorphShape_neumorph_strokeWidth, 0);
        int inset = a.getDimensionPixelSize(R.styleable.NeumorphShape_neumorph_inset, Math.round(12 * density));
        float corner = a.getDimension(R.styleable.NeumorphShape_neumorph_cornerSize, 16 * density);
        a.recycle();
        if (attrs != null && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") != null) {
            return; // an explicit android:background wins
        }

        // raised (flat): light edge top-left, dark bottom-right; pressed/basin: the other way round
        boolean sunk = shapeType != FLAT;
        // Pressed and basin look the same here, both drawn as hard offset edge shapes with the
        // light and dark colors swapped; the library draws blurred shadows and gives pressed and
        // basin each a look of its own.
        GradientDrawable topLeft = rounded(sunk ? dark : light, corner);
        GradientDrawable bottomRight = rounded(sunk ? light : dark, corner);
        GradientDrawable face = rounded(fill, corner);
        if (strokeWidth > 0) face.setStroke(strokeWidth, strokeColor);
        int in = Math.max(0, inset - elevation);
        LayerDrawable bg = new LayerDrawable(new Drawable[]{topLeft, bottomRight, face});
        bg.setLayerInset(0, in, in, inset + elevation, inset + elevation);
        bg.setLayerInset(1, inset + elevation, inset + elevation, in, in);
        bg.setLayerInset(2, inset, inset, inset, inset);
        view.setBackground(bg);
        if (view.getPaddingLeft() + view.getPaddingTop() + view.getPaddingRight() + view.getPaddingBottom() == 0) {
            view.setPadding(inset, inset, inset, inset);
        }
    }

    private static GradientDrawable rounded(int color, float corner) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(corner);
        return d;
    }
}
