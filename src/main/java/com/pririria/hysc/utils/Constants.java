package com.pririria.hysc.utils;

/**
 * Keys of the values the app keeps in SPUtils.
 */
public class Constants {
    /**
     * Login token; some screens read it under the literal "authorization".
     */
    public static final String SP_KEY_AUTHORIZATION = "authorization";
    /**
     * The logged-in user's profile as JSON.
     */
    public static final String SP_KEY_USER_INFO = "sp_key_user_info";
}
