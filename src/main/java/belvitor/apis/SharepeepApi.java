/*
 * Builds the request URLs for the app's content and hands each one to the ConnectionManager
 * singleton as a JSON object request, with the reply or the error coming back through a
 * VolleyResponse callback. Most public methods pass the caller's URL unchanged to the private get,
 * which uses the request form without a wait dialog. Only getApiResponseList can choose the dialog
 * form instead. The YouTube and match builders add their parameters with withParam, so the base
 * URL may already carry a query string or have none.
 */
package belvitor.apis;

import android.content.Context;

import belvitor.constant.Constants;
import belvitor.interfaces.VolleyResponse;
import belvitor.manager.ConnectionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The content requests of the belvitor screens (and of welnonex/quotes): GETs on AppController's Volley queue. */
public class SharepeepApi {

    /**
     * Every request here goes through this no-dialog form, except the first-load case of
     * getApiResponseList.
     */
    private static void get(Context context, String url, VolleyResponse volleyResponse) {
        ConnectionManager.getInstance().volleyJsonObjectRequestWithNoDialog(context, url, volleyResponse);
    }

    // adds a query parameter to a URL that may already hold a query
    static String withParam(String url, String name, String value) {
        String encoded;
        try {
            // A null value is sent as an empty parameter ("name="), not as the text null. The
            // encoding is form style, so "a b&c" becomes "a+b%26c".
            encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run; if it did, the
            // parameter would go out empty.
            encoded = "";
        }
        return url + (url.contains("?") ? "&" : "?") + name + "=" + encoded;
    }

    /**
     * This and the plain getters below send the URL exactly as the caller built it; the response
     * shape depends only on that URL.
     */
    public static void getIslamicDuas(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getVideoCategories(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getChannelsListsIds(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    // the list of YouTube API keys ("get_yt_keys" link)
    public static void getLiveChannelsApi(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getQuranList(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getRingtoneCategories(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getNaatKhuwanList(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getWallpapers(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getWallpapersList(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getAppAds(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getTranslationsList(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getRecitersList(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getTopicsList(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getBayansList(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getAllApisLinks(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    // the callers pass a naat reciter's name with spaces as %20
    public static void getNaatsList(Context context, String encodedName, VolleyResponse volleyResponse) {
        get(context, Constants.API_BASE_URL + "naats.json?category=" + encodedName, volleyResponse);
    }

    // the callers pass a category name with spaces as %20; the answer is {"ONLINE_MP3":[...]}
    public static void getCategoryList(Context context, String encodedName, VolleyResponse volleyResponse) {
        get(context, Constants.API_BASE_URL + "online_mp3.json?category=" + encodedName, volleyResponse);
    }

    // YouTube Data API v3 playlistItems
    public static void getYoutubePlayList(Context context, String playListId, String apiKey, VolleyResponse volleyResponse) {
        // The fixed part already holds a query, so both parameters are joined with "&". For
        // example, playListId "PL1" and key "K" give
        // ".../playlistItems?part=snippet&maxResults=50&playlistId=PL1&key=K".
        String url = withParam(Constants.YOUTUBE_PLAYLIST_ITEMS_URL + "?part=snippet&maxResults=50", "playlistId", playListId);
        get(context, withParam(url, "key", apiKey), volleyResponse);
    }

    // apiUrl is the dashboard's search URL (YouTube Data API v3 search, key included)
    public static void getYoutubeResutlsApi(Context context, String apiUrl, String search, String pageToken, VolleyResponse volleyResponse) {
        get(context, withParam(withParam(apiUrl, "q", search), "pageToken", pageToken), volleyResponse);
    }

    /**
     * pageNo is appended as "page=<pageNo>"; a null pageNo sends "page=" with no value.
     */
    public static void getMatchResutlsApi(Context context, String apiUrl, String pageNo, VolleyResponse volleyResponse) {
        get(context, withParam(apiUrl, "page", pageNo), volleyResponse);
    }

    // noCachedList: nothing is on the screen yet, so the wait dialog shows while loading
    public static void getApiResponseList(Context context, String url, boolean noCachedList, VolleyResponse volleyResponse) {
        // The same URL and callback are used in both branches; only the wait dialog differs.
        if (noCachedList) {
            ConnectionManager.getInstance().volleyJsonObjectRequestWithDialog(context, url, volleyResponse);
        } else {
            get(context, url, volleyResponse);
        }
    }
}
