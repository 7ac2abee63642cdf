/*
 * Wraps one private preferences file. It caches the signed-in user's profile, wallet counters,
 * pre-registration email and a set of per-site "done" flags. Strings default to null and ints to
 * 0, and a stored non-null email is what marks the user as signed in. All writes use apply(),
 * which updates the in-memory values at once and writes to disk in the background, so a read right
 * after a write sees the new value.
 */
package com.sylevan.primexstream.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private static final String PREF_NAME = "primexstream_user";
    /**
     * Android returns one shared SharedPreferences object per file name within a process, so
     * separate instances of this class see the same state.
     */
    private SharedPreferences prefs;

    private SharedPreferenceManager(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // not cached: each call reads the same file through the given context
    public static SharedPreferenceManager getInstance(Context context) {
        return new SharedPreferenceManager(context);
    }

    private void put(String key, String value) {
        // Each call makes its own edit, so storeUserProfile performs two separate writes.
        prefs.edit().putString(key, value).apply();
    }

    private String get(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Profile strings go in one edit and counters in a second. putString with a null email removes
     * the key, which leaves isUserLoggedIn false.
     */
    public void userLoginDetails(String name, String email, String phone, String date_of_birth,
                                 int wallet, int scratch_card, int total_reward, String profile_picture) {
        prefs.edit()
                .putString("name", name)
                .putString("email", email)
                .putString("phone", phone)
                .putString("date_of_birth", date_of_birth)
                .putString("profile_picture", profile_picture)
                .apply();
        storUserWalletDetailsAfterScratchingCard(wallet, scratch_card, total_reward);
    }

    /**
     * Replaces all three counters together; ProfileFragment uses it to zero the wallet after a
     * redeem.
     */
    public void storUserWalletDetailsAfterScratchingCard(int wallet, int scratch_card, int total_reward) {
        prefs.edit()
                .putInt("wallet", wallet)
                .putInt("scratch_card", scratch_card)
                .putInt("total_reward", total_reward)
                .apply();
    }

    /**
     * Changes only the card count and leaves wallet and total reward as they were.
     */
    public void storUserScratchCard(int scratch_card) {
        prefs.edit().putInt("scratch_card", scratch_card).apply();
    }

    public void storeUserProfile(String name, String date_of_birth) {
        put("name", name);
        put("date_of_birth", date_of_birth);
    }

    /**
     * Only the email key decides this, so other fields being null does not change it.
     */
    public boolean isUserLoggedIn() {
        return get("email") != null;
    }

    public String getUserName() {
        return get("name");
    }

    public String getUserEmail() {
        return get("email");
    }

    public String getUserPhone() {
        return get("phone");
    }

    public String getUserDateOfBirth() {
        return get("date_of_birth");
    }

    public String getProfilePicture() {
        return get("profile_picture");
    }

    public int getWallet() {
        return prefs.getInt("wallet", 0);
    }

    public int getScratchCard() {
        return prefs.getInt("scratch_card", 0);
    }

    public int getTotalReward() {
        return prefs.getInt("total_reward", 0);
    }

    public void preRegister(String id) {
        put("pre_register", id);
    }

    /**
     * Returns the stored email or null; OtpActivity treats non-null as the signal to call the
     * update-registration endpoint.
     */
    public String isPreRegister() {
        return get("pre_register");
    }

    /**
     * This and the per-site flags below store any string and return null until set, so callers can
     * only test for null or compare the text.
     */
    public void homeDemoDone(String done) {
        put("home_demo", done);
    }

    public String isHomDemoDone() {
        return get("home_demo");
    }

    public void storeTiktokDone(String done) {
        put("tiktok", done);
    }

    public String isTikTokDone() {
        return get("tiktok");
    }

    public void storeZee5Done(String done) {
        put("zee5", done);
    }

    public String isZee5Done() {
        return get("zee5");
    }

    public void storeViuDone(String done) {
        put("viu", done);
    }

    public String isViuDone() {
        return get("viu");
    }

    public void storeUlluDone(String done) {
        put("ullu", done);
    }

    public String isUlluDone() {
        return get("ullu");
    }

    public void storeNetflixDone(String done) {
        put("netflix", done);
    }

    public String isNetflixDone() {
        return get("netflix");
    }

    public void storeTvfplayDone(String done) {
        put("tvfplay", done);
    }

    public String isTvfPlayDone() {
        return get("tvfplay");
    }

    public void storeJioCinemaDone(String done) {
        put("jiocinema", done);
    }

    public String isJioCinemaDone() {
        return get("jiocinema");
    }

    public void storeJiosaavnDone(String done) {
        put("jiosaavn", done);
    }

    public String isJioSaavnDone() {
        return get("jiosaavn");
    }

    public void storeAltbalajiDone(String done) {
        put("altbalaji", done);
    }

    public String isAltbalajiDone() {
        return get("altbalaji");
    }
}
