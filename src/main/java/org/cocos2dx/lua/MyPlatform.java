/*
 * Holds the static state that the Lua-facing helpers read: the activity reference and the channel
 * name, which tests reassign and then restore.
 */
package org.cocos2dx.lua;

/**
 * This build's channel and the running activity, for the helpers that Lua calls.
 */
public class MyPlatform {
    /**
     * Set by AppActivity.onCreate.
     */
    public static AppActivity mAppActivity;

    /**
     * A string constant, so that the == comparisons of its callers hold.
     */
    static String sPlatformName = "uc";

    public static String PlatformGetName() {
        return sPlatformName;
    }
}
