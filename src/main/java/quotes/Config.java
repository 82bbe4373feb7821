/*
 * Holds static app settings: social profile usernames, contact email with subject and body text, a
 * privacy policy URL, and a switch for AdMob ads.
 */
package quotes;

public class Config {

    //Change these strings with your own details
    public static final String usernameInstagram = "exampleprofile";
    public static final String usernameFacebook = "exampleprofile";
    public static final String contactUsEmail = "contact@mail.example";
    public static final String emailSubject = "Best Status and Quotes app";
    public static final String emailBodyText = "Best Status and Quotes app is Best App on Google Play Store.";
    public static final String privacyPolicyURL = "https://sites.google.com/site//";
    /**
     * Not final, unlike the others, so code elsewhere can turn the ads off at runtime.
     */
    public static boolean showAdmobAds = true;
}
