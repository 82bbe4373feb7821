package belvitor.utils;

/**
 * The belvitor screens' name for the app's one ad helper: the launcher's
 * com.dranelio.launcherios.apple.utils.AdmobAds (showAdmobBanner, showAdmobFullScreenAds,
 * isPurchased ...) is inherited as it is.
 */
public class AdmobAds extends com.dranelio.launcherios.apple.utils.AdmobAds {
}
