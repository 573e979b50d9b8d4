/*
 * Launches AppActivity under Robolectric and checks what startup leaves behind: the MyPlatform
 * reference, the keep-screen-on flag, the engine GL view as the only content child, the EGL config
 * sizes read by reflection, and the TalkingData log. Pausing the controller adds the session-end
 * line, so the expected log holds a start and an end.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsTheGame() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        // setup runs create, start and resume; pause then produces the session end that the last
        // assertion expects.
        controller.pause();

        assertSame(activity, MyPlatform.mAppActivity);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), view);
        // The chooser and its size fields are not public in GLSurfaceView, so they are reached by
        // reflection through field.
        Object chooser = field(GLSurfaceView.class, "mEGLConfigChooser").get(view);
        int[] sizes = new int[6];
        String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        for (int i = 0; i < names.length; i++) {
            sizes[i] = field(chooser.getClass(), names[i]).getInt(chooser);
        }
        // The expected sizes follow the names array: red 5, green 6, blue 5, alpha 0, depth 16,
        // stencil 8.
        assertArrayEquals(new int[] {5, 6, 5, 0, 16, 8}, sizes);
        List<String> sessions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData")) {
            sessions.add(item.msg);
        }
        assertEquals("uc", TalkingData.sChannel);
        // Exactly three entries in order: init with package and channel, then one start and one
        // end, each prefixed by the channel.
        assertEquals("[init com.almevia.bh.uc on channel uc, uc: session start in org.cocos2dx.lua.AppActivity, "
                + "uc: session end in org.cocos2dx.lua.AppActivity]", sessions.toString());
    }

    /**
     * getDeclaredField looks only at owner itself, not its superclasses, so owner must be the
     * class that declares name; setAccessible lifts the access check.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
