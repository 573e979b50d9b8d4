/*
 * Publishes this activity through MyPlatform.mAppActivity, assigned before the base onCreate so it
 * is already set while that setup runs.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

/**
 * The game's launcher activity.
 */
public class AppActivity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        MyPlatform.mAppActivity = this;
        super.onCreate(savedInstanceState);
    }
}
