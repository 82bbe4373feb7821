/*
 * Shows the bundled privacy page from the app assets in a transparent web view, with two
 * press-animated buttons: one opens this app's store listing, falling back to the web store page
 * when no market handler exists, and one sends a plain-text message carrying the store link.
 */
package belvitor.ringtones;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bilali.pksports.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.utils.UtilsAnees;

public class PolicyActivity extends Activity {
    WebView wv;
    ImageView imageViewRating,img_share;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.activity_policy_more_features);
        UtilsAnees.setStatusBarColor(PolicyActivity.this,R.color.headerColor);

        wv = findViewById(R.id.webView);
        // Loads the page from the APK assets, so no network is needed.
        wv.loadUrl("file:///android_asset/privacy.html");
        wv.setBackgroundColor(Color.TRANSPARENT);

        imageViewRating = findViewById(R.id.imageViewRating);

        // Pressing scales the button with a 50 ms push and 125 ms release before the click runs.
        PushDownAnim.setPushDownAnimTo(imageViewRating)
                .setScale(1, 15f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mintent = null;
                        // The listing is built from this app's own package name.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        mintent = new Intent(Intent.ACTION_VIEW, uri);
                        // Falls back to the web listing when no activity handles market: links.
                        try {
                            startActivity(mintent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"));
                            startActivity(intent);
                        }
                    }
                });


        img_share = findViewById(R.id.img_share);

        PushDownAnim.setPushDownAnimTo(img_share)
                .setScale(1, 15f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The message embeds the store link built from the package name.
                        String stringMsgOne = "*Dear Friend!*\nPlease Install this Best Application from Google Play Store. \n\nPlease also share it with your friends.\n*Thanks*\n*Click here To Download* \ud83d\udc47\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n It is available on Googe Play Store.";

                        // Sends the text to any app that accepts plain-text shares, with the app
                        // name as subject.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, stringMsgOne);
                        startActivity(intent);
                    }
                });

    }
}
