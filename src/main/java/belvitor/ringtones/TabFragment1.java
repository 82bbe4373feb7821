/*
 * Shows a fixed list of 30 Arabic headings in a ListView and opens DetailActivity for the tapped
 * row, passing its position. Two header icons use this fragment as their click listener: one sends
 * a plain-text share message with this app's Play Store link, and the other opens this app's store
 * page, falling back to the web page when no app handles the market scheme. Small helpers read and
 * write strings in the private "personaldata" preferences file and report whether the active
 * network is connected. Every helper dereferences getActivity(), so each must run while the
 * fragment is attached.
 */
package belvitor.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bilali.pksports.R;
import com.google.android.gms.ads.AdView;

public class TabFragment1 extends Fragment implements View.OnClickListener {
    View rootView;
    SelectParahAdapter adapter;
    /**
     * Thirty entries, indices 0 to 29. A row's position in the list is its index here, and that
     * same position is sent to DetailActivity as "index", so reordering entries changes which
     * index each row sends.
     */
    String[] heading = {
            "\u0627\u0644\u0645",
            "\u0633\u064e\u064a\u064e\u0642\u064f\u0648\u0644\u064f",
            "\u062a\u0650\u0644\u0652\u0643\u064e \u0627\u0644\u0631\u064f\u0651\u0633\u064f\u0644\u064f",
            "\u0644\u064e\u0646\u0652 \u062a\u064e\u0646\u064e\u0627\u0644\u064f\u0648\u0627",
            "\u0648\u064e\u0627\u0644\u0652\u0645\u064f\u062d\u0652\u0635\u064e\u0646\u064e\u0627\u062a\u064f",
            "\u0644\u064e\u0627 \u064a\u064f\u062d\u0650\u0628\u064f\u0651 \u0627\u0644\u0644\u064e\u0651\u0647\u064f",
            "\u0648\u064e\u0625\u0650\u0630\u064e\u0627 \u0633\u064e\u0645\u0650\u0639\u064f\u0648\u0627",
            "\u0648\u064e\u0644\u064e\u0648\u0652 \u0623\u064e\u0646\u064e\u0651\u0646\u064e\u0627",
            "\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u0652\u0645\u064e\u0644\u064e\u0623\u064f",
            "\u0648\u064e\u0627\u0639\u0652\u0644\u064e\u0645\u064f\u0648\u0627",
            "\u064a\u064e\u0639\u0652\u062a\u064e\u0630\u0650\u0631\u064f\u0648\u0646\u064e",
            "\u0648\u064e\u0645\u064e\u0627 \u0645\u0650\u0646\u0652 \u062f\u064e\u0627\u0628\u064e\u0651\u0629\u064d",
            "\u0648\u064e\u0645\u064e\u0627 \u0623\u064f\u0628\u064e\u0631\u0650\u0651\u0626\u064f",
            "\u0631\u064f\u0628\u064e\u0645\u064e\u0627",
            "\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u064e\u0651\u0630\u0650\u064a",
            "\u0642\u064e\u0627\u0644\u064e \u0623\u064e\u0644\u064e\u0645\u0652",
            "\u0627\u0642\u0652\u062a\u064e\u0631\u064e\u0628\u064e",
            "\u0642\u064e\u062f\u0652 \u0623\u064e\u0641\u0652\u0644\u064e\u062d\u064e",
            "\u0648\u064e\u0642\u064e\u0627\u0644\u064e \u0627\u0644\u064e\u0651\u0630\u0650\u064a\u0646\u064e",
            "\u0623\u064e\u0645\u064e\u0651\u0646\u0652 \u062e\u064e\u0644\u064e\u0642\u064e",
            "\u0627\u062a\u0652\u0644\u064f \u0645\u064e\u0627 \u0623\u064f\u0648\u062d\u0650\u064a\u064e",
            "\u0648\u064e\u0645\u064e\u0646\u0652 \u064a\u064e\u0642\u0652\u0646\u064f\u062a\u0652",
            "\u0648\u064e\u0645\u064e\u0627 \u0644\u0650\u064a\u064e",
            "\u0641\u064e\u0645\u064e\u0646\u0652 \u0623\u064e\u0638\u0652\u0644\u064e\u0645\u064f",
            "\u0625\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u064a\u064f\u0631\u064e\u062f\u064f\u0651",
            "\u062d\u0645",
            "\u0642\u064e\u0627\u0644\u064e \u0641\u064e\u0645\u064e\u0627 \u062e\u064e\u0637\u0652\u0628\u064f\u0643\u064f\u0645\u0652",
            "\u0642\u064e\u062f\u0652 \u0633\u064e\u0645\u0650\u0639\u064e \u0627\u0644\u0644\u064e\u0651\u0647\u064f",
            "\u062a\u064e\u0628\u064e\u0627\u0631\u064e\u0643\u064e \u0627\u0644\u064e\u0651\u0630\u0650\u064a",
            "\u0639\u064e\u0645\u064e\u0651 \u064a\u064e\u062a\u064e\u0633\u064e\u0627\u0621\u064e\u0644\u064f\u0648\u0646\u064e "

    };
    ImageView imageViewRateApp, imageViewShareApp, imageview_ads;
    LinearLayout layout_add, background;
    /**
     * Reassigned on every preferences call rather than cached once at creation.
     */
    SharedPreferences sharedPreferences;
    private AdView adView;

    public TabFragment1() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_fragment_1, container, false);

        background = rootView.findViewById(R.id.background);
        imageViewRateApp = rootView.findViewById(R.id.imageViewRating);
        imageViewShareApp = rootView.findViewById(R.id.imageViewShare);
        // The fragment itself listens to all three icons, and onClick tells them apart by view id.
        imageViewRateApp.setOnClickListener(this);
        imageViewShareApp.setOnClickListener(this);
        imageview_ads = rootView.findViewById(R.id.imageview_ads);
        imageview_ads.setOnClickListener(this);
        // The ads icon is hidden right after its listener is set, so that listener fires only if
        // something makes the icon visible again.
        imageview_ads.setVisibility(View.GONE);
        imageViewShareApp.setVisibility(View.VISIBLE);

        final ListView lv = rootView.findViewById(R.id.gridView1);
        // The adapter receives the heading array itself, so rows map one-to-one onto its entries.
        adapter = new SelectParahAdapter(getActivity(), heading);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), DetailActivity.class);
                // position is the zero-based row, so tapping the third row sends 2. DetailActivity
                // receives both this value and the fixed "from" tag.
                i.putExtra("index", position);
                i.putExtra("from", "parah_tab");
                startActivity(i);
            }
        });
        return rootView;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_ads:

                break;
            case R.id.imageViewShare:
                // The message is built from fixed text plus the running app's package name, so the
                // link always points at whichever package id is installed.
                String body = "*Dear Friend!*\n" +
                        "Please Install this Best " + "* Application* from Google Play Store. " + "\n\n" +
                        "Please also share it with your friends." + "\n" +
                        "*Thanks*" + "\n*Click here To Download* \uD83D\uDC47" +
                        "\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName()
                        + "\n It is available on Googe Play Store.";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                // Started without a chooser; the system resolves ACTION_SEND with text/plain to an
                // app that can share text.
                startActivity(sharingIntent);

                break;

            case R.id.imageViewRating:
                // The market scheme opens a store app directly. When none is installed,
                // startActivity throws ActivityNotFoundException, which is caught below.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getActivity().startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW);
                    // The fallback opens the https web page for the same package, which a browser
                    // can handle.
                    gotoPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "&hl=eng"));
                    startActivity(gotoPlayStore);
                }
                break;

        }
    }

    /**
     * Writes one string under id in the private "personaldata" file. commit() writes synchronously
     * on the caller's thread, and its boolean result is not checked.
     */
    public void setSharedPreferences(String id, String value) {
        sharedPreferences = getActivity().getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(id, value);
        editor.commit();
    }

    /**
     * Reads from the same "personaldata" file that setSharedPreferences writes to. It returns an
     * empty string when the key is absent, so callers cannot tell a missing key from a stored
     * empty value.
     */
    public String retrivePreferencesValues(String key) {
        sharedPreferences = getActivity().getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        String stringvalue = sharedPreferences.getString(key, "");
        return stringvalue;
    }

    /**
     * Only the current default network counts. If there is no active network, or one exists but is
     * not yet connected, the method returns false.
     */
    public boolean isConnected() {
        boolean connected = false;
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        connected = activeNetwork != null && activeNetwork.isConnected();
        return connected;
    }
}
