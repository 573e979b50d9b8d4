/*
 * Static helpers that give the game access to Android services: package metadata, the clipboard,
 * URLs, a device string, and update and rating dialogs. Each helper takes its Context from
 * AppActivity.getContext() or MyPlatform.mAppActivity, so the activity must exist before any call.
 * Dialogs are built inside runOnUiThread, while results for Lua go through
 * Cocos2dxGLSurfaceView.queueEvent. getClipText is the only helper that waits on another thread.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import java.util.concurrent.CountDownLatch;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppUtils {
	/**
	 * Holds the last text read from the clipboard and starts as "". It is written only when the
	 * primary clip's first item has text, so an empty clipboard returns the earlier value again.
	 */
	static String clipText = "";
	
	public static String getAppVersionName() {  
		String versionName = "";
	    try {
	        PackageManager pm = AppActivity.getContext().getPackageManager();
	        PackageInfo pi = pm.getPackageInfo(AppActivity.getContext().getPackageName(), 0);
	        versionName = pi.versionName;
	        // A null or empty versionName becomes "". If the lookup throws, it is logged and the
	        // initial "" is returned, so callers never get null.
	        if (versionName == null || versionName.length() <= 0) {
	            return "";
	        }
	    } catch (Exception e) {
	        Log.e("VersionInfo", "Exception", e);
	    }
	    return versionName;
	}

	/**
	 * The clipboard is read on the UI thread, which the caller waits for, and only the first
	 * item's text is taken.
	 */
	public static String getClipText() {
		// The cast requires getContext() to return the AppActivity itself, because runOnUiThread
		// is an Activity method.
		AppActivity app = (AppActivity)AppActivity.getContext();
		final CountDownLatch read = new CountDownLatch(1);
		app.runOnUiThread(new Runnable() {
			public void run() {
				ClipboardManager cm = (ClipboardManager)AppActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = cm.getPrimaryClip();
				if( null != clip ){
					ClipData.Item item = clip.getItemAt(0);
						if( null != item && null != item.getText()) {
						clipText = item.getText().toString();
					}
				}
				read.countDown();
			}
		});
		// Blocks until the UI runnable counts down. If the wait is interrupted, the interrupt flag
		// is restored and whatever clipText holds at that moment is returned.
		try {
			read.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return clipText;
	}
	public static void openUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        AppActivity.getContext().startActivity(i);
	}
	
	/**
	 * Unlike openUrl, which hands the URL to any app handling ACTION_VIEW, this opens
	 * WebViewActivity with the URL in the "url" extra.
	 */
	public static void openUrlInApp(String url) {
		Context app = AppActivity.getContext();
        Intent i = new Intent(app, WebViewActivity.class); 
        i.putExtra("url", url);
        app.startActivity(i);
	}
	
	/**
	 * There is no space between "android" and the release: a model "X1" on release "13" gives "X1
	 * android13".
	 */
	public static String getDeviceInfo() {
		try {
			return new StringBuilder().append(Build.MODEL).append(" android")
					.append(Build.VERSION.RELEASE).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "unknown";
		}
	}

	public static String getPackageName() {
		String packageName = "";
		try {
			PackageManager pm = AppActivity.getContext().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(AppActivity.getContext().getPackageName(), 0);
			packageName = pi.packageName;
			if (packageName == null || packageName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return packageName;
	}

	public static void callUpdate(String url, final int force, String desc, final int sLuaFuncContinue) {
		// On the google platform a store prompt is shown here. Every other platform passes url,
		// force and the Lua handle to AppUpdate.callUpdate, and any exception from it is only
		// printed.
		if (MyPlatform.PlatformGetName() == "google") {
			final AppActivity appActivity = (AppActivity) AppActivity.getContext();
			appActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final String update_title = "版本更新";
					final String update_content = "发现新版本,是否前往GooglePlay更新?";
					final String cancel_text = "取消";
					final String ok_text = "确定";

					// The positive button carries the cancel label and AppUpdate.declineListener.
					// The negative button carries the confirm label and opens the store.
					new AlertDialog.Builder(appActivity).setTitle(update_title).setMessage(update_content)
							.setPositiveButton(cancel_text, AppUpdate.declineListener(appActivity, force, sLuaFuncContinue))
							.setNegativeButton(ok_text, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Uri marketUri = Uri.parse("market://details?id=" + AppUtils.getPackageName());
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_VIEW);
									intent.setData(marketUri);
									PackageManager packageManager = AppActivity.getContext().getApplicationContext().getPackageManager();
									// Tries the market: scheme first. If no installed app resolves
									// it, the same intent is pointed at the Play web page instead.
									if (intent.resolveActivity(packageManager) != null) {
										appActivity.startActivity(intent);
									} else {
										marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getPackageName());
										intent.setData(marketUri);
										appActivity.startActivity(intent);
									}
									// On this confirm path the continue handle is released here,
									// after the store launch, and Lua is not called back. On the
									// decline path the handle goes to declineListener.
									Cocos2dxLuaJavaBridge.releaseLuaFunction(sLuaFuncContinue);
								}
							})
					.create().show();
				}
			});
		} else {
			try {
  				AppUpdate.callUpdate(url, force, sLuaFuncContinue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The positive button reports "0" to luaFunc. The negative button opens the store and reports
	 * "1". Either button releases luaFunc after the call, so the handle is spent once a button is
	 * pressed.
	 */
	public static void rateApp(final int luaFunc,final String title, final String content, final String positiveBtn, final String negativeBtn, final String neutralBtn) {
		MyPlatform.mAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(MyPlatform.mAppActivity);
				builder.setTitle(title);
				builder.setMessage(content);
				builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// queueEvent moves the Lua call from the UI thread that delivers the click
						// onto the GL thread, where Cocos2d-x runs Lua.
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			                @Override
			                public void run() {
			                		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "0");
			                		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			                }
			            });
					}
				});
				builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// The click already runs on the UI thread, so this post only defers the
						// store launch. The Lua result below is queued independently of it.
						MyPlatform.mAppActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Uri marketUri = Uri.parse("market://details?id=" + AppUtils.getPackageName());
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(marketUri);
								PackageManager packageManager = AppActivity.getContext().getApplicationContext().getPackageManager();
								if (intent.resolveActivity(packageManager) != null) {
									MyPlatform.mAppActivity.startActivity(intent);
								}else{
									marketUri = Uri.parse("https://play.google.com/store/apps/details?id="+AppUtils.getPackageName());
									intent.setData(marketUri);
									MyPlatform.mAppActivity.startActivity(intent);
								}
							}
						});
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			                @Override
			                public void run() {
			                		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "1");
			                		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			                }
			            });
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
				// Applied after show() so the dialog window's height wraps its content.
				WindowManager.LayoutParams params =dialog.getWindow().getAttributes();
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialog.getWindow().setAttributes(params);
			}
		});
		
	}
}
