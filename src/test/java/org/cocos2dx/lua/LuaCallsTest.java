/*
 * Drives AppUtils, the update and rate dialogs, and the DataEye hooks against a freshly set-up
 * AppActivity. Effects are checked through Robolectric shadows: started intents, the latest
 * dialog, and the log lines that Cocos2dxLuaJavaBridge writes. Dialog and GL-thread work is posted
 * to the main looper, so tests idle it through dialog() and click() before asserting. bridge()
 * turns the bridge log into an ordered list string, and tests that switch the channel rely on
 * restoreChannel to put uc back.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/**
 * The static calls that the game's Lua scripts make on the running AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaCallsTest {
    /**
     * The web store page for this package, expected whenever no market app resolves.
     */
    private static final String WEB_STORE = "https://play.google.com/store/apps/details?id=com.almevia.bh.uc";
    private AppActivity activity;

    @Before
    public void startGame() {
        // A new activity for each test; setup runs its lifecycle, so the static context and
        // MyPlatform point at it.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restoreChannel() {
        // sPlatformName is static, so a test that sets google would otherwise leak into the tests
        // that follow.
        MyPlatform.sPlatformName = "uc";
    }

    @Test
    public void appVersionAndPackageNameComeFromTheManifest() {
        assertEquals("1.0", AppUtils.getAppVersionName());
        assertEquals("com.almevia.bh.uc", AppUtils.getPackageName());
    }

    @Test
    public void deviceInfoIsModelAndRelease() {
        ShadowBuild.setModel("X1");
        ShadowBuild.setVersionRelease("10");
        // Model and release are joined with a space and an android prefix: X1 and 10 give X1
        // android10.
        assertEquals("X1 android10", AppUtils.getDeviceInfo());
    }

    @Test
    public void clipTextIsTheFirstItemAndAnEmptyClipboardKeepsIt() throws Exception {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("code", "GIFT42"));
        assertEquals("GIFT42", clipTextFromGlThread());
        // With the clipboard cleared, the call still returns the earlier text GIFT42 rather than
        // an empty string.
        cm.clearPrimaryClip();
        assertEquals("GIFT42", clipTextFromGlThread());
    }

    /** Lua calls come from the GL thread, not the UI thread. */
    private static String clipTextFromGlThread() throws Exception {
        // The loop keeps idling the main looper until the task is done, so any work the read posts
        // there gets to run; read.get then returns the text or rethrows its failure.
        FutureTask<String> read = new FutureTask<>(AppUtils::getClipText);
        new Thread(read).start();
        while (!read.isDone()) {
            idle();
        }
        return read.get();
    }

    @Test
    public void openUrlStartsView() {
        AppUtils.openUrl("https://example.com/news");
        assertView("https://example.com/news");
    }

    @Test
    public void openUrlInAppLoadsTheUrlInWebViewActivity() {
        AppUtils.openUrlInApp("https://example.com/help");
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real WebViewActivity to see which URL it loads.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/help", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void goingToTheUpdateOpensItsUrlAndReleasesLua() {
        // force 0 makes a later decline resume Lua rather than finish; 7 is the Lua handle the
        // bridge log reports.
        AppUtils.callUpdate("https://example.com/app.apk", 0, "", 7);
        AlertDialog dialog = dialog();
        assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
        // BUTTON_NEGATIVE is the button that opens the URL in this dialog.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertView("https://example.com/app.apk");
        // A release with no call: the Lua continuation does not run when the player accepts.
        assertEquals("[release 7]", bridge());
    }

    @Test
    public void decliningTheUpdateContinuesLua() {
        AppUtils.callUpdate("https://example.com/app.apk", 0, "", 7);
        // click idles after the press, which runs the runnable that runOnGLThread posted to the
        // main looper.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());
        // A call with an empty string, then the release, in that order.
        assertEquals("[call 7 with \"\", release 7]", bridge());
    }

    @Test
    public void decliningAForcedUpdateFinishes() {
        AppUtils.callUpdate("https://example.com/app.apk", 1, "", 7);
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // A forced decline neither calls nor releases handle 7.
        assertEquals("[]", bridge());
    }

    @Test
    public void googleUpdateOpensTheWebStoreWithoutAMarketApp() {
        // With the google channel, accepting opens the market URI when one resolves and falls back
        // to WEB_STORE, as this test and the next show.
        MyPlatform.sPlatformName = "google";
        AppUtils.callUpdate("https://example.com/app.apk", 0, "", 7);
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertView(WEB_STORE);
        assertEquals("[release 7]", bridge());
    }

    @Test
    public void googleUpdateOpensTheMarketAppWhereOneResolves() {
        MyPlatform.sPlatformName = "google";
        // Registering a resolver for this market intent is what makes the market URI win over the
        // web page.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.almevia.bh.uc"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        // force is 1 here, but it only affects declining; accepting still opens the store.
        AppUtils.callUpdate("https://example.com/app.apk", 1, "", 7);
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertView("market://details?id=com.almevia.bh.uc");
    }

    @Test
    public void rateAppPositiveHandsZero() {
        // Handle 9, then title, message and three button labels; which label sits on which button
        // is not checked.
        AppUtils.rateApp(9, "Rate us", "Enjoying it?", "Later", "Rate", "Never");
        AlertDialog dialog = dialog();
        assertEquals("Rate us", shadowOf(dialog).getTitle().toString());
        assertEquals("Enjoying it?", shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button hands "0" to Lua, then releases the handle.
        assertEquals("[call 9 with \"0\", release 9]", bridge());
    }

    @Test
    public void rateAppNegativeOpensTheStoreAndHandsOne() {
        AppUtils.rateApp(9, "Rate us", "Enjoying it?", "Later", "Rate", "Never");
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertView(WEB_STORE);
        // The negative button opens the store page, then hands "1" and releases.
        assertEquals("[call 9 with \"1\", release 9]", bridge());
    }

    @Test
    public void dataEyeHooksAreCallable() {
        // There are no assertions: the test passes as long as none of these calls throws.
        DataEye.setDebugMode();
        DataEye.login("player", "server");
        DataEye.buy("order", "gems", 6, 60, "card", "shop");
        DataEye.onEvent("battle", new java.util.HashMap<String, String>());
        DataEye.onEventDuration("battle", 1000L);
        DataEye.reportError("oops", new RuntimeException());
        DataEye.logout();
        DataEye.onDestory();
    }

    private static void idle() {
        // Runs every task due on the main looper, where both UI-thread and GL-thread work ends up
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        idle();
        // getLatestDialog returns the most recently shown dialog, so idling first lets the posted
        // show happen.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        // getButton needs a shown dialog; idling afterwards runs whatever the listener posted.
        dialog.getButton(button).performClick();
        idle();
    }

    private void assertView(String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the action and data are checked, not the target component, so any ACTION_VIEW
        // intent for url passes.
        assertEquals(url, intent.getDataString());
    }

    /**
     * What the Lua bridge was handed, in order.
     */
    private static String bridge() {
        // Each entry reads like call 7 with "" or release 7, in the order the bridge logged them.
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            calls.add(item.msg);
        }
        return calls.toString();
    }
}
