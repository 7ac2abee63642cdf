/*
 * Server reply for user calls: profile strings, three integer counters and two error fields. Login
 * and OTP screens treat an empty error_msg as success, while ProfileFragment checks the error
 * flag, so replies must set both consistently. Fields missing from the JSON stay false, null or 0.
 */
package com.sylevan.primexstream.models;

public class User {

    private boolean error;
    private String error_msg, name, email, phone, date_of_birth, profile_picture;
    /**
     * Cached unchanged as ints by SharedPreferenceManager.userLoginDetails.
     */
    private int wallet, scratch_card, total_reward;

    public boolean isError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public int getWallet() {
        return wallet;
    }

    public int getScratch_card() {
        return scratch_card;
    }

    public int getTotal_reward() {
        return total_reward;
    }

    public String getProfile_picture() {
        return profile_picture;
    }
}
