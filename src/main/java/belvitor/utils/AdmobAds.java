package belvitor.utils;

/** The belvitor screens' name for the launcher's AdmobAds, inherited as it is. */
public class AdmobAds extends com.dranelio.launcherios.apple.utils.AdmobAds {
}
