/*
 * sChannel stays null until init, so earlier session lines print null.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the bridge to the TalkingData analytics SDK, which no registry serves: it keeps the
 * channel that init gave it and logs each session's start and end under that channel.
 */
public class TalkingData {
    private static final String TAG = "TalkingData";
    static String sChannel;

    public static void init(Context context, String channel) {
        sChannel = channel;
        Log.i(TAG, "init " + context.getPackageName() + " on channel " + channel);
    }

    public static void onResume(Activity act) {
        Log.i(TAG, sChannel + ": session start in " + act.getLocalClassName());
    }

    public static void onPause(Activity act) {
        Log.i(TAG, sChannel + ": session end in " + act.getLocalClassName());
    }
}
