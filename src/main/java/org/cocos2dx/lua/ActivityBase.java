/*
 * Base Cocos2d-x activity that keeps the screen on and, after the framework's onCreate, starts
 * TalkingData (with the platform name), AppUpdate and DataEye. It forwards resume and pause to
 * both analytics hooks so they follow the activity's visibility, and it supplies the game's GL
 * view.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ActivityBase extends Cocos2dxActivity{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //常亮
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TalkingData.init(this, MyPlatform.PlatformGetName());
        AppUpdate.init();
        DataEye.init(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        TalkingData.onResume(this);
        DataEye.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        TalkingData.onPause(this);
        DataEye.onPause(this);
    }

    public Cocos2dxGLSurfaceView onCreateView()
    {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Asks for RGB565 colour with no alpha channel, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
}
