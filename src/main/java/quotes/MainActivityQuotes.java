/*
 * Shows the quotes layout and puts a CategoryFragment into its container on a fresh start.
 */
package quotes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bilali.pksports.R;

/** The quotes part's screen: hosts the categories grid (CategoryFragment). */
public class MainActivityQuotes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quotes);
        // After recreation the fragment manager restores the earlier fragment; replacing it here
        // would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.quotes_container, new CategoryFragment())
                    .commit();
        }
    }
}
