/*
 * Reply carrying a user-exists flag and an error message; it has no accessors.
 */
package com.sylevan.primexstream.models;

public class CheckUserResponse {

    private boolean exists;
    private String error_msg;
}
