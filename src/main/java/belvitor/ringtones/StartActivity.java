/*
 * Builds its screen from a JSON dashboard. onCreate first shows the copy cached in preferences
 * under "all_apis_response". Then, if an "api_name" extra is given, it fetches a fresh copy
 * through SharepeepApi and caches it only when it parses. showDashboard sorts each "dashboard" row
 * into audio, book or other lists by its type, keeps a parallel list of {type, api_url} pairs, and
 * rebuilds the banner slider and the three-tab pager. A fragment lifecycle callback attaches a
 * click handler to each tab's list, mapping a tapped position back through those parallel lists to
 * openRow, which picks the activity for the type.
 */
package belvitor.ringtones;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import belvitor.Model.BannerImagesListResponse.BannerImage;
import belvitor.Model.DashboardResponse.Dashboard;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The Islamic part's own hub (dashboard "more_features"): its dashboard rows in three tabs. */
public class StartActivity extends ParentActivity1 {

    /**
     * Static, and set only when a parsed dashboard has "developer_name". Otherwise it keeps its
     * earlier value.
     */
    public static String developerName = "";
    public static String whatsAppInstalled = "com.whatsapp";
    public static String quotes_categories;
    public static String img_quotes_categories;
    /**
     * Replaced at the start of every parse attempt, before the dashboard rows are read.
     */
    public static ArrayList<BannerImage> bannerImageArrayList = new ArrayList<>();

    /**
     * Row types sent to the Audios tab. The next list sends types to Books, and any other type,
     * including a missing one, goes to More.
     */
    static final List<String> AUDIO_TYPES = Arrays.asList("quran_reciters", "quran_translations",
            "listen_naats", "islamic_lectures", "ringtones", "islamic_category");
    static final List<String> BOOK_TYPES = Arrays.asList("read_quran", "read_books", "read_hadith", "read_dua");

    ViewPager viewPagerSlider, viewPagerTabs;
    TabLayout tabLayout;
    TextView tv_empty;
    /**
     * Rows handed to each tab's fragment. Index i in a tab's list view matches index i here and in
     * the matching links list.
     */
    ArrayList<Dashboard> audiosList = new ArrayList<>();
    ArrayList<Dashboard> booksList = new ArrayList<>();
    ArrayList<Dashboard> moreList = new ArrayList<>();
    // type and api_url of each row, in the order of the three lists
    ArrayList<String[]> audiosLinks = new ArrayList<>();
    ArrayList<String[]> booksLinks = new ArrayList<>();
    ArrayList<String[]> moreLinks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_start_more_features, contentFrame, true);
        UtilsAnees.setStatusBarColor(StartActivity.this, R.color.headerColor);

        viewPagerSlider = (ViewPager) findViewById(R.id.viewPagerSlider);
        viewPagerTabs = (ViewPager) findViewById(R.id.viewPagerTabs);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        whatsAppInstalled = isAppInstalled("com.whatsapp.w4b") && !isAppInstalled("com.whatsapp") ? "com.whatsapp.w4b" : "com.whatsapp";

        // Registered non-recursively (false), so it sees only fragments held directly by this
        // activity's manager. It fires every time one of their views is created, so a recreated
        // tab view gets its listener again.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                // The list is chosen by fragment class. Anything that is neither AudiosFragment
                // nor BooksFragment uses moreLinks.
                final ArrayList<String[]> links = f instanceof AudiosFragment ? audiosLinks
                        : f instanceof BooksFragment ? booksLinks : moreLinks;
                ListView listView = v.findViewById(R.id.listview);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Type and api_url come from the links list, and the title comes from the
                        // rows list that rowsOf matches to it, all at the same position.
                        openRow(links.get(position)[0], links.get(position)[1], rowsOf(links).get(position).getTitle());
                    }
                });
            }
        }, false);

        String title = getIntent().getStringExtra("title");
        // With no "title" extra, or an empty one, the app name is shown.
        mTitle.setText(title != null && !title.isEmpty() ? title : getString(R.string.app_name));

        String cached = retrivePreferencesValues("all_apis_response");
        // Short-circuit: showDashboard runs only for a non-empty cached string, and it returns
        // false when that string fails to parse.
        boolean shown = cached != null && !cached.isEmpty() && showDashboard(cached);
        if (!shown) {
            // Shown until a dashboard parses. The text depends on whether a connection exists
            // right now.
            tv_empty.setText(isConnected() ? "Loading..." : getString(R.string.no_internet));
            tv_empty.setVisibility(View.VISIBLE);
        }

        final String apiName = getIntent().getStringExtra("api_name");
        // Without "api_name" no request is made, and only the cached dashboard, if any, is shown.
        if (apiName != null && !apiName.isEmpty()) {
            SharepeepApi.getAllApisLinks(StartActivity.this, apiName, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    // The response is cached only after it has parsed and been shown, so a
                    // malformed reply never replaces a good cached copy.
                    if (showDashboard(response)) {
                        setSharedPreferences("all_apis_response", response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error text appears only while all three lists are empty, so a dashboard
                    // already on screen stays visible.
                    if (audiosList.isEmpty() && booksList.isEmpty() && moreList.isEmpty()) {
                        tv_empty.setText(getString(R.string.no_internet));
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    ArrayList<Dashboard> rowsOf(ArrayList<String[]> links) {
        // Matches by reference, so only the current list objects map to their rows, and any other
        // list maps to moreList.
        return links == audiosLinks ? audiosList : links == booksLinks ? booksList : moreList;
    }

    /**
     * Returns true once all rows are sorted and the views rebuilt. Any exception while parsing
     * returns false, leaving the slider and tabs as they were.
     */
    boolean showDashboard(String json) {
        try {
            Gson gson = new Gson();
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            if (root.has("developer_name")) {
                developerName = root.get("developer_name").getAsString();
            }
            bannerImageArrayList = new ArrayList<>();
            if (root.has("banner_images")) {
                for (JsonElement e : root.getAsJsonArray("banner_images")) {
                    bannerImageArrayList.add(gson.fromJson(e, BannerImage.class));
                }
            }
            // Fresh lists rather than clear(), so each parse starts empty and rows and links stay
            // index-aligned.
            audiosList = new ArrayList<>();
            booksList = new ArrayList<>();
            moreList = new ArrayList<>();
            audiosLinks = new ArrayList<>();
            booksLinks = new ArrayList<>();
            moreLinks = new ArrayList<>();
            // A missing "dashboard" key yields null, and the loop then throws, so the method
            // returns false.
            JsonArray rows = root.getAsJsonArray("dashboard");
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                // A missing "type" becomes "", so the row goes to More and openRow ignores its
                // taps.
                String type = row.has("type") ? row.get("type").getAsString() : "";
                String apiUrl = row.has("api_url") ? row.get("api_url").getAsString() : "";
                // Gson maps the whole row object onto Dashboard. Type and api_url are read here
                // separately for the links lists.
                Dashboard dashboard = gson.fromJson(row, Dashboard.class);
                if (AUDIO_TYPES.contains(type)) {
                    audiosList.add(dashboard);
                    audiosLinks.add(new String[]{type, apiUrl});
                } else if (BOOK_TYPES.contains(type)) {
                    booksList.add(dashboard);
                    booksLinks.add(new String[]{type, apiUrl});
                } else {
                    moreList.add(dashboard);
                    moreLinks.add(new String[]{type, apiUrl});
                }
            }
        } catch (Exception e) {
            return false;
        }
        // Views change only after the whole response has parsed.
        tv_empty.setVisibility(View.GONE);
        showSlider();
        showTabs();
        return true;
    }

    /**
     * Hides the slider when there are no banners. Otherwise it gives SliderAdapter the banners
     * plus today's Hijri and Gregorian dates.
     */
    void showSlider() {
        if (bannerImageArrayList.isEmpty()) {
            viewPagerSlider.setVisibility(View.GONE);
            return;
        }
        viewPagerSlider.setVisibility(View.VISIBLE);
        IslamicCalendar islamicCalendar = new IslamicCalendar();
        // The ICU calendar month is 0-based, so MONTH 8 is shown as 9. The result looks like
        // "5/9/1445 AH".
        String hijriDate = islamicCalendar.get(IslamicCalendar.DAY_OF_MONTH) + "/"
                + (islamicCalendar.get(IslamicCalendar.MONTH) + 1) + "/"
                + islamicCalendar.get(IslamicCalendar.YEAR) + " AH";
        // Medium date style in the device's default locale.
        String engDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
        viewPagerSlider.setAdapter(new SliderAdapter(StartActivity.this, bannerImageArrayList, hijriDate, engDate,
                new SliderAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        String videoId = bannerImageArrayList.get(position).getVideo_id();
                        // Only a banner with a non-empty video_id opens the player. Taps on other
                        // banners do nothing.
                        if (videoId != null && !videoId.isEmpty()) {
                            Intent intent = new Intent(StartActivity.this, YoutubeQuranPlayer.class);
                            intent.putExtra("pos", position);
                            intent.putExtra("video_id", videoId);
                            startActivity(intent);
                        }
                    }
                }));
    }

    void showTabs() {
        // Old tabs are removed before setupWithViewPager builds new ones from the adapter's page
        // titles.
        tabLayout.removeAllTabs();
        // Each showDashboard call sets a new adapter built over the current lists. Only the
        // visible tab's fragment is resumed.
        viewPagerTabs.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new AudiosFragment(audiosList);
                } else if (position == 1) {
                    return new BooksFragment(booksList);
                }
                return new MoreFragment(moreList);
            }

            @Override
            public int getCount() {
                // Always three tabs, even when a list is empty.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Audios" : position == 1 ? "Books" : "More";
            }
        });
        tabLayout.setupWithViewPager(viewPagerTabs);
    }

    /** Opens a dashboard row's screen with the extras that screen reads (as ViewSetting does). */
    void openRow(String type, String apiUrl, String title) {
        Class<?> target;
        // An unknown or empty type returns without starting anything.
        switch (type) {
            case "quran_reciters": target = SelectRecitersListActivity.class; break;
            case "quran_translations": target = SelectTranslationsActivity.class; break;
            case "listen_naats": target = SelectNaatKhuwanActivity.class; break;
            case "islamic_lectures": target = SelectBayansActivity.class; break;
            case "ringtones": target = RingtonesCategory.class; break;
            case "islamic_category": target = SelectCategoryActivity.class; break;
            case "read_quran": target = SelectQuranActivity.class; break;
            case "read_books": target = ReadBooks.class; break;
            case "read_hadith": target = ReadActivity.class; break;
            case "read_dua": target = DuasList.class; break;
            case "islamic_wallpapers": target = Wallpapers.class; break;
            case "youtube_videos": target = VideoCategory.class; break;
            case "my_server_videos": target = MyServerCategoryVideos.class; break;
            case "chat": target = TopicsList.class; break;
            case "tasbeeh": target = TasbeehActivity.class; break;
            case "find_qibla": target = QiblaFinder.class; break;
            case "favorites": target = MyFevoritesActivity.class; break;
            default: return;
        }
        Intent intent = new Intent(StartActivity.this, target);
        // Every target receives the same two extras, the row's api_url and title.
        intent.putExtra("api_url", apiUrl);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package isn't found, and that
            // maps to false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
