/*
 * Connects a Cocos2d-x activity to a login SDK and to game-side callbacks. The singleton's init
 * stores the activity in a static field, and setFacebookHelperCustomHandler stores a handler in
 * another. The static action methods read these fields and queue work on the activity's UI thread.
 * init must therefore run before any static action call. login passes the activity to GameSdkApi's
 * login, while share reports back through the handler. The lifecycle methods only log.
 */
package com.game.framework.facebook;

import android.content.Intent;

import com.valvara.comm.api.AppLog;
import com.valvara.comm.api.GameSdkApi;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookHelper
{
    /**
     * Shared by init and every static action method. Those methods call runOnUiThread on it with
     * no null check, so it must be set first.
     */
    private static Cocos2dxActivity _activity;
    /**
     * May stay null. The queued tasks check it before calling into it.
     */
    private static FacebookHelperCustomHandler customHandler;
    
	/**
	 * A non-static inner class, so building one needs an enclosing FacebookHelper. It bundles the
	 * same five strings that share and shareWithLogin take.
	 */
	class ShareParams
	{
		public String _name;
		public String _caption;
		public String _description;
		public String _link;
		public String _picUrl;
		
		public ShareParams(String name, String caption, String description, String link, String picUrl) {
			this._name = name;
			this._caption = caption;
			this._description = description;
			this._link = link;
			this._picUrl = picUrl;
		}
	}
	
    /** This is a thread-safe singleton. */
    private static class FacebookHelperHolder
    {
        public static final FacebookHelper INSTANCE = new FacebookHelper();
    }
	
	public static FacebookHelper getInstance() {
		AppLog.d("getInstance");
		return FacebookHelperHolder.INSTANCE;
	}
	
	/**
	 * A later call replaces the stored activity for all static methods, since the field is static.
	 */
	public void init(Cocos2dxActivity activity) {
		AppLog.d("init");
		_activity = activity;
	}
	
	public void onResume() {
		AppLog.d("onResume");
	}
	
	public void onPause() {
		AppLog.d("onPause");
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLog.d("onActivityResult");
	}
	
	public void onDestroy() {
		AppLog.d("onDestroy");
	}
	
	public void setFacebookHelperCustomHandler(FacebookHelperCustomHandler handler) {
		AppLog.d("setFacebookHelperCustomHandler");
		customHandler = handler;
	}
	
	/**
	 * These native methods are bound through JNI to the game's native library. They are only
	 * declared on the Java side.
	 */
	public static native void nativeOnLogin(boolean success);
    
	public static native void nativeSetToken(String token);
    
	public static native void nativeSetUser(String id, String name, String url);

	/**
	 * The SDK login runs on the caller's thread. After it returns, onLogin(false) is queued for
	 * the UI thread unconditionally, so the handler always sees false from this path.
	 */
	public static void login() {
		AppLog.d("login");
		GameSdkApi.getInstance().login(_activity);
		_activity.runOnUiThread(new Runnable() {
            public void run() {
        		if (customHandler != null) {
        			customHandler.onLogin(false);
        		}
            }
        });
	}
    
	public static void logout() {
		AppLog.d("logout");
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});		   
	}
    
	public static native void nativeOnLogout(boolean success);
	
	public static native void nativeOnShare(int result);
    
	public static void shareWithLogin(final String name, final String caption, final String description, final String link, final String picUrl) {
		AppLog.d("shareWithLogin");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}    
	/**
	 * Reports to the handler through onLogin(false) on the UI thread. None of the five share
	 * strings are passed on.
	 */
	public static void share(final String name, final String caption, final String description, final String link, final String picUrl) {
		AppLog.d("share");
		_activity.runOnUiThread(new Runnable() {
            public void run() {
        		if (customHandler != null) {
        			customHandler.onLogin(false);
        		}
            }
        });
	}

	public static native void nativeOnGameRequestPost(int result);
	public static void sendObject(final String title, final String message, final String requestTitle) {
		AppLog.d("sendObject");
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}
    
	public static native void nativeSetFriends(String[] ids, String[] names, String[] imageUrls);
	public static native void nativeSetAllFriends(String[] ids, String[] names, String[] imageUrls);
	public static void fetchGameRequests() {
		AppLog.d("fetchGameRequests");
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}

	public static native void nativeOnGameRequestFetched(String jsonData);	
	public static native void nativeOnRequestDeleted(String requestId, boolean ok);
	public static void deleteRequest(final String requestId) {
		AppLog.d("deleteRequest");
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}

	public static void invite(final String title, final String message) {
		AppLog.d("invite");
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}

	public static void askForObject(final String title, final String message, final String requestTitle) {
		// Arguments are joined with semicolons. For example, title "A", message "B" and
		// requestTitle "C" log "askForObject:A;B;C".
		AppLog.d("askForObject:" + title + ";" + message + ";" + requestTitle);
		_activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
	}
}
