/*
 * Wraps one private SharedPreferences file, named by SharedPreferencesSettings.NAME, and hands out
 * a single shared wrapper through getInstance. The constructor opens the file and keeps one Editor
 * that every setter reuses, committing after each put so the write finishes before the method
 * returns. Getters read straight from the preferences and fall back to the defaults in
 * SharedPreferencesSettings when a key is absent. Keys for user profile and login data come from
 * SharedPreferencesNames, and setPassword stores a value derived from the input rather than the
 * input.
 */
package belvitor.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PrefManager {

    public static class SharedPrefencesModes {
        public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
    }

    public static class SharedPreferencesNames {
        public static String FIRST_NAME = "user_fname";
        public static String LAST_NAME = "user_lname";
        public static String PASSWORD="password";
        public static String EMAIL = "user_email";
        public static String PHONE_NUMBER = "user_phone";
        public static String USER_IMAGE = "user_img";
        public static String ADDRESS = "user_address";
        public static String CITY = "user_city";
        public static String STATE = "user_state";
        public static String ZIP_CODE = "user_zip";
        public static String USER_TYPE = "user_type";
        public static String USER_ID = "user_id";
        public static String USER_KEY = "user_ukey";
        public static String ENCRYPTED_KEY = "enc_key";
        public static String isFaceBook = "isFb";
        public static String isGoogle = "isGoogle";
        public static String fbID = "fb_Id";
        public static String gID = "g_Id";

    }

    public static class SharedPreferencesSettings {
        public static final String NAME = "EFynch";
        public static final int MODE = SharedPrefencesModes.MODE_PRIVATE;
        public static final int DEFAULT_VALUE_INT = 0;
        public static final int CUSTOM_VALUE_INT = -1;
        public static final long DEFAULT_VALUE_LONG = 0L;
        public static final boolean DEFAULT_VALUE_BOOLEAN = false;
        public static final String DEFAULT_VALUE_STRING = "";
    }

    /**
     * created lazily by the first getInstance call, so that caller's Context is the one kept and
     * later Context arguments are ignored.
     */
    private static PrefManager dataPref;
    private SharedPreferences appSharedPrefs;
    /**
     * one editor shared by every setter, so puts made through any method are written together by
     * the next commit.
     */
    private SharedPreferences.Editor prefsEditor;
    private Context mMain;

    // never the password itself: only a salted PBKDF2 hash of it is kept, as "salt:hash" in Base64
    public void setPassword(String password){
        // a fresh random salt on each call, so storing the same password twice gives two different
        // stored strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // PBEKeySpec takes 10000 as the iteration count and 256 as the key length in bits;
            // NO_WRAP keeps each Base64 part on one line, and since Base64 has no colon, splitting
            // at the first ":" gives back salt and hash.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            prefsEditor.putString(SharedPreferencesNames.PASSWORD,
                    Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // an unavailable algorithm is rethrown unchecked before the commit below runs.
            throw new IllegalStateException(e);
        }
        prefsEditor.commit();
    }

    public void resetPrefManager() {
        // clear all stored preferences
        prefsEditor.clear();
        // clear followed by commit removes every key in this file, the stored password hash
        // included.
        prefsEditor.commit();

    }

    public PrefManager(Context pContext) {
        this.mMain = pContext;
        this.appSharedPrefs = pContext.getSharedPreferences(
                SharedPreferencesSettings.NAME,
                SharedPreferencesSettings.MODE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public static PrefManager getInstance(Context pContext) {
        if (dataPref == null) {
            // the application context is not taken here, so the Context passed first is the one
            // held.
            dataPref = new PrefManager(pContext);
        }
        return dataPref;
    }

    public void setSharedPreference(String pSharedPreferenceName, int pValue) {
        prefsEditor.putInt(pSharedPreferenceName, pValue);
        prefsEditor.commit();
    }

    public void setSharedPreference(String pSharedPreferenceName, long pValue) {
        prefsEditor.putLong(pSharedPreferenceName, pValue);
        prefsEditor.commit();
    }

    public void setSharedPreference(String pSharedPreferenceName, String pValue) {
        prefsEditor.putString(pSharedPreferenceName, pValue);
        prefsEditor.commit();
    }

    public void setSharedPreference(String pSharedPreferenceName, boolean pValue) {
        prefsEditor.putBoolean(pSharedPreferenceName, pValue);
        prefsEditor.commit();
    }

    public int getSharedPreferenceInt(String pSharedPreferenceName) {
        // a missing key and a stored 0 both come back as 0.
        return (appSharedPrefs.getInt(pSharedPreferenceName,
                SharedPreferencesSettings.DEFAULT_VALUE_INT));
    }

    public long getSharedPreferenceLong(String pSharedPreferenceName) {
        return (appSharedPrefs.getLong(pSharedPreferenceName,
                SharedPreferencesSettings.DEFAULT_VALUE_LONG));
    }

    public String getSharedPreferenceString(String pSharedPreferenceName) {
        // a missing key returns DEFAULT_VALUE_STRING instead of null.
        return (appSharedPrefs.getString(pSharedPreferenceName,
                SharedPreferencesSettings.DEFAULT_VALUE_STRING));
    }

    public boolean getSharedPreferenceBoolean(String pSharedPreferenceName) {
        // a missing key reads as false, the same as a stored false.
        return (appSharedPrefs.getBoolean(pSharedPreferenceName,
                SharedPreferencesSettings.DEFAULT_VALUE_BOOLEAN));
    }
}
