/*
 * Holds two static strings shared across the app; both stay null until some code assigns them.
 */
package com.sylevan.primexstream;

public class Constants {

    public static String SELECTED_WEBSITE ;
    public static String SELECTED_WEBSITE_NAME;

}
