// Stand-in for soup.neumorphism.NeumorphButton: a Button with a neumorphic background.
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NeumorphButton extends AppCompatButton {
    public NeumorphButton(Context context) {
        this(context, null);
    }

    public NeumorphButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public NeumorphButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        NeumorphShape.apply(this, context, attrs);
    }
}
