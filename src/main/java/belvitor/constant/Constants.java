package belvitor.constant;

public class Constants {

    // last envelope message seen by ConnectionManager
    public static String statusMessage = "";

    // base of the content APIs that are asked for by name (same host as the dashboard's api_urls)
    public static final String API_BASE_URL = "https://content.example/apps/api/";

    public static final String YOUTUBE_PLAYLIST_ITEMS_URL = "https://www.googleapis.com/youtube/v3/playlistItems";
}
