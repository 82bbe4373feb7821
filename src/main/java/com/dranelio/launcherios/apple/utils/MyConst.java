/*
 * Holds app-wide constants: social and support links, and remote file paths kept beside the
 * Dropbox host prefix FIST_LINK. It also holds SharedPreferences keys, broadcast actions and
 * extras, integer codes for setting changes, request codes, widget keys and weather animation
 * names. The ad intervals are int milliseconds: one week is 604,800,000, which fits in an int.
 */
package com.dranelio.launcherios.apple.utils;

public class MyConst {
    public static final String LINK_FACE = "";
    //Face application id
    public static final String LINK_FACE_ID = "YOUR_FACEBOOK_ID";
    //Instagram group
    public static final String LINK_INS = "iLauncher_iOS_for_Android/";

    // wallpapaer links
    public static final String FIST_LINK = "https://dl.dropboxusercontent.com/s/";
    // your wallpaper package
    public static final String LINK_WALLPAPER = "http://site.example/apps/android/api/wallpapers.json";

    //Edit email here, email get feeback
    public static final String EMAIL = "support@mail.example";
    public static final String TITLE_EMAIL = "App: Feedback";

    public static final String POLICY = "https://site.example/apps/android/privacy_policy.html";

    public static final String HOW_TO_USE = "https://site.example/apps/android/guideline.html";
    public static final String ID_DEV = "LanriDor";

    //1 week
    public static final int TIME_SHOW_ADS = 1000 * 60 * 60 * 24 * 7;
    //1h
    public static final int TIME_SHOW_ADS_WITH_ERROR = 1000 * 60 * 60;

    /**
     * Holds no host; it is a path in the same "id/file?dl=0" form as ConstMy.KEY_LINK.
     */
    public static final String WALLPAPER_LINK = "2d2fdvqkh5vjinj/linkWallpaperLauncher.txt?dl=0";

    //shardePrence
    public final static String DATA_SERVICE = "data_service";
    public final static String DATA_PKG = "data_pkg";
    public final static String DATA_CLASS_NAME = "data_class_name";
    public final static String DATA_ICON_CHANGE = "data_icon_change";
    public final static String DATA_SHOW_APP = "data_show_app";

    //Boardcarst
    public static final String ACTION_CHANGE_NOTIFICATION =
            "com.helping.mualim.saltana.oman.alaktarooni.change_notification";
    /**
     * Like the action above, these strings begin with the PKG_SETTING value followed by a dot and
     * a suffix.
     */
    public static final String ACTION_SETTING_CHANGE =
            "com.helping.mualim.saltana.oman.alaktarooni.setting_change";
    public static final String ACTION_SERVICE_NOTIFICATION =
            "com.helping.mualim.saltana.oman.alaktarooni.action_notification";
    public static final String ACTION_DATA = "action_data";
    public static final String DATA_ID_NOTIFICATION = "data_id_notification";
    public static final String PKG_SETTING = "com.helping.mualim.saltana.oman.alaktarooni";
    /**
     * Codes 1 to 8 name different kinds of setting change, and each value is used once within this
     * run.
     */
    public final static int DATA_CHANGE_LABEL = 1;
    public final static int DATA_CHANGE_ICON = 2;
    public final static int DATA_CHANGE_LIBRARY = 3;
    public final static int DATA_CHANGE_SIZE = 4;
    public final static int DATA_CHANGE_THEME = 5;
    public final static int DATA_CHANGE_COLOR = 6;
    public final static int DATA_CHANGE_NAVIGATION = 7;
    public final static int DATA_CHANGE_PHONE_8 = 8;
    /**
     * These codes reuse numbers from the run above: DATA_ENA_BADGES equals DATA_CHANGE_COLOR (6),
     * and DATA_GET_ALL, DATA_REMOVE_ALL and DATA_UPDATE_ALL_NOTIFICATION equal 1, 2 and 3. A bare
     * int therefore does not tell which set it came from.
     */
    public final static int DATA_HIDE_APP = 0;
    public final static int DATA_ENA_BADGES = 6;
    public final static int DATA_GET_ALL = 1;
    public final static int DATA_REMOVE_ALL = 2;
    public final static int DATA_UPDATE_ALL_NOTIFICATION = 3;

    //RequestCode
    public static final int REQUEST_VOICE = 1;
    /**
     * The REQUEST_* codes 1, 3, 52 and 53 and the widget request codes 50 and 51 below are all
     * different from one another.
     */
    public static final int REQUEST_PICK_PHOTO = 3;
    public static final int REQUEST_PRO = 52;
    public static final int REQUEST_PASS = 53;
    public static final String FOLDER_WALLPAPER = "Launcher Wallpaper";
    /**
     * OPEN_WIDGET, ADD_WIDGET and DATA_CHANGE take 1, 2 and 3, numbers that also appear among the
     * codes above.
     */
    public static final int OPEN_WIDGET = 1;
    //Add widget
    public static final int ADD_WIDGET = 2;
    //Update widget
    public static final int DATA_CHANGE = 3;
    //Show search library
    public static final int LIBRARY_SUGGEST = -2;
    //Widget
    public static final String BG_WIDGET = "Background";
    public static final String AVATAR_WIDGET = "Avatar";
    public static final String AVATAR_WIDGET_COUNTDOWN= "AvatarCountdown";
    //request code widget
    public static final int WIDGET_SELECTOR_REQUEST_CODE = 50;
    public static final int WIDGET_CONFIGURE_REQUEST_CODE = 51;
    //Name weather
    public static final String NAME_ANIM_DRIZ = "drizzle";
    /**
     * Lowercase animation names, one per weather condition group, each value distinct.
     */
    public static final String NAME_ANIM_RAIN = "rain";
    public static final String NAME_ANIM_CLOUD = "cloud";
    public static final String NAME_ANIM_SNOW = "snow";
    public static final String NAME_ANIM_ATMO = "atmosphere";
    public static final String NAME_ANIM_SUN = "sun";
    public static final String NAME_ANIM_THUN = "thunderstorm";
    /**
     * A path in the same form as WALLPAPER_LINK, with no host.
     */
    public static final String LINK_ANIM_WEATHER = "tu04i721xo2nkpf/LinkAnimWeather.txt?dl=0";

}
