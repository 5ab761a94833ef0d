/*
 * Reads and writes the signed-in account, its tokens and related ids as string and long entries in
 * one private SharedPreferences file. ApiUserService uses it to read the refresh token, save
 * refreshed tokens and store the SSO user id after fetching the user. Writes use apply, so readers
 * see new values at once while the disk write happens in the background.
 */
package reise.idealo.library.account.account_util;

import android.content.Context;
import android.content.SharedPreferences;

import reise.idealo.library.account.model.Token;

/**
 * All values live in the private preferences file ZALMEBEX_TRAVEL. Getters return an empty string
 * when a key is absent, so use hasAuthToken or isAccountMissing to tell absent from empty.
 */
public class AccountHelper {

    public static String getAccount(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        return sharedPref.getString("ACCOUNT", "");
    }

    public static String getAuthToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        return sharedPref.getString("AUTH_TOKEN", "");
    }

    public static String getRefreshToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        return sharedPref.getString("REFRESH_TOKEN", "");
    }

    /**
     * Checks only whether the key is present, so a token saved as an empty string still counts as
     * present.
     */
    public static boolean hasAuthToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        return sharedPref.contains("AUTH_TOKEN");
    }

    public static boolean isAccountMissing(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        return !sharedPref.contains("ACCOUNT");
    }

    public static boolean isAuthOrAccountMissing(Context context) {
        return hasAuthToken(context) || isAccountMissing(context);
    }


    /**
     * Overwrites the id that saveAccount stored from the token; getSsoUid reads this value back.
     */
    public static void saveSsoUid(Context context, String uid) {
        SharedPreferences sharedPref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        sharedPref.edit().putString("ZALMEBEX_SSO_UID", uid).apply();
    }

    public static String getSsoUid(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        return sharedPref.getString("ZALMEBEX_SSO_UID", "");
    }


    /**
     * Writes every account key in one edit. ACCESS_TOKEN_START_MILLIS records the save time next
     * to the expiry, so a token's age is measured from the moment it was saved, not from when the
     * server issued it.
     */
    public static void saveAccount(Context context, String email, Token token) {
        SharedPreferences pref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ACCOUNT", email);
        editor.putString("AUTH_TOKEN", token.getAccessToken());
        editor.putString("REFRESH_TOKEN", token.getRefreshToken());
        editor.putString("UUID", token.getUuid());
        editor.putString("ZALMEBEX_SSO_UID", token.getSsoUserId());
        editor.putLong("ACCESS_TOKEN_EXPIRY", token.getExpiresIn());
        editor.putLong("ACCESS_TOKEN_START_MILLIS", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Replaces only the token fields. ACCOUNT, UUID and ZALMEBEX_SSO_UID keep their values.
     */
    public static void saveToken(Context context, Token token) {
        SharedPreferences pref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("AUTH_TOKEN", token.getAccessToken());
        editor.putString("REFRESH_TOKEN", token.getRefreshToken());
        editor.putLong("ACCESS_TOKEN_EXPIRY", token.getExpiresIn());
        // The start time is reset with each new token so that the stored expiry is counted from
        // this save.
        editor.putLong("ACCESS_TOKEN_START_MILLIS", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Removes the tokens and ids but keeps ACCOUNT, so afterwards isAccountMissing still returns
     * false and getAccount still returns the saved email.
     */
    public static void clearTokens(Context context) {
        SharedPreferences pref = context.getSharedPreferences("ZALMEBEX_TRAVEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("AUTH_TOKEN");
        editor.remove("REFRESH_TOKEN");
        editor.remove("ACCESS_TOKEN_EXPIRY");
        editor.remove("ACCESS_TOKEN_START_MILLIS");
        editor.remove("UUID");
        editor.remove("ZALMEBEX_SSO_UID");
        editor.apply();
    }
}
