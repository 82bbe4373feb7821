// Stand-in for soup.neumorphism.NeumorphCardView: a FrameLayout with a neumorphic card background.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeumorphCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        NeumorphShape.apply(this, context, attrs);
    }
}
