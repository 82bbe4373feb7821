/*
 * Activity that, after ParentActivity's setup, shows the activity_web_view layout and does nothing
 * more.
 */
package belvitor.ringtones;

import android.os.Bundle;

import com.bilali.pksports.R;

public class MainActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }
}
