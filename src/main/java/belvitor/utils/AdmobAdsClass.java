package belvitor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdmobAdsClass {

    // read as the rest of the app reads it (ParentActivity.isPurchased, AdmobAds.isPurchased); nothing sets it
    public static boolean isPurchased(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        String purchased = sharedPreferences.getString("is_purchased", "");
        return purchased != null && !purchased.isEmpty() && purchased.equals("yes");
    }
}
