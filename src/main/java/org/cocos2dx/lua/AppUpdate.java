/*
 * Shows an update dialog over the saved activity and routes the player's choice either to opening
 * the update URL or back to Lua. init must run before callUpdate, because callUpdate dereferences
 * the activity that init stored. The dialog is built on the UI thread, while the Lua callback goes
 * to the GL thread through declineListener. The handle sLuaFuncContinue is released on every path
 * except a forced decline, which finishes the activity instead.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The update flow of the channels that are not Google Play: the dialog leads to the update's URL.
 */
public class AppUpdate {
	/**
	 * The activity that the update dialog shows over, kept by init.
	 */
	private static AppActivity sActivity;

	/**
	 * Called from ActivityBase.onCreate, once the context is set.
	 */
	public static void init() {
		// The cast requires the engine's current context to be an AppActivity; any other activity
		// throws ClassCastException here.
		sActivity = (AppActivity) AppActivity.getContext();
	}

	/**
	 * Going to the update opens url and releases sLuaFuncContinue without calling it, as the Google
	 * Play flow does; declining goes as declineListener says.
	 */
	public static void callUpdate(final String url, final int force, final int sLuaFuncContinue) {
		// Dialogs must be built on the UI thread, so the builder runs inside runOnUiThread,
		// whatever thread Lua called from.
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The positive button carries declineListener and the negative button opens the
				// URL, so code that clicks by button constant accepts with BUTTON_NEGATIVE.
				new AlertDialog.Builder(sActivity).setTitle("版本更新").setMessage("发现新版本,是否前往更新?")
						.setPositiveButton("取消", declineListener(sActivity, force, sLuaFuncContinue))
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AppUtils.openUrl(url);
								Cocos2dxLuaJavaBridge.releaseLuaFunction(sLuaFuncContinue);
							}
						})
						.create().show();
			}
		});
	}

	/**
	 * The cancel button of both update dialogs.
	 */
	static DialogInterface.OnClickListener declineListener(final AppActivity appActivity, final int force, final int sLuaFuncContinue) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// A force value above zero closes the activity instead of resuming the
				// Lua flow.
				if (force > 0) {
					// On this path the Lua handle is neither called nor released; only the
					// activity is closed.
					appActivity.finish();
				} else {
					// The Lua callback runs on the GL thread, and the handle is
					// released right after the call so it is never reused.
					appActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(sLuaFuncContinue, "");
							Cocos2dxLuaJavaBridge.releaseLuaFunction(sLuaFuncContinue);
						}
					});
				}
			}
		};
	}
}
