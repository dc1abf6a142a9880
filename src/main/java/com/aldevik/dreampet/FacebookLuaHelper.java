/*
 * Relays results from the FacebookHelper singleton to Lua callbacks. init stores the activity and
 * installs a handler. Its invite, login, logout, friends and user callbacks call the matching
 * onLua* method, after packing friends and user data into JSON strings. Each onLua* method posts a
 * task to the GL thread. The task reads the registered Lua function id when it runs and calls that
 * function with a string argument. Lua registers those ids through the set* methods. init must run
 * before any onLua* call, since every one of them dereferences the stored activity.
 */
package com.aldevik.dreampet;

import com.game.framework.facebook.FacebookHelper;
import com.game.framework.facebook.FacebookHelperCustomHandler;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLuaHelper {

	/**
	 * Set only by init; every onLua* method posts its task through this activity to the GL thread.
	 */
	public static Cocos2dxActivity _actiActivity;
	
	/**
	 * Lua function id for invite results; zero or below means no Lua listener is registered, and
	 * the result is dropped.
	 */
	public static int _onFacebookInviteHandler;
	
	/**
	 * The other ids follow the same rule. Each id is read inside the posted task, so a handler set
	 * after posting but before the task runs still gets the call.
	 */
	public static int _onLoginHandler;
	public static int _onLogoutHandler;
	public static int _onSetFriendsHandler;
	public static int _onSetUserHandler;
	public static int _onShareHandler;
	
	public static void onLuaInviteSuccess(final boolean isSuccess) {
		_actiActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (_onFacebookInviteHandler <= 0) {
					return;
				}
				// The boolean reaches Lua as the text "true" or "false", since this bridge call
				// passes a single string.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						_onFacebookInviteHandler,
						Boolean.toString(isSuccess));
			}
		});
	}

	public static void onLuaLogin(final boolean success) {
		// A failure to post, such as a null activity before init, is caught and printed here.
		// onLuaInviteSuccess has no such catch, so the same failure is thrown from it.
		try {
			_actiActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					if (_onLoginHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onLoginHandler, Boolean.toString(success));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void onLuaLogout(final boolean success) {
		try {
			_actiActivity.runOnGLThread(new Runnable() {
				
				@Override
				public void run() {
					if (_onLogoutHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onLogoutHandler, Boolean.toString(success));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onLuaSetFriends(final String json) {
		try {
			_actiActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					if (_onSetFriendsHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onSetFriendsHandler, json);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void onLuaSetUser(final String json) {
		try {
			_actiActivity.runOnGLThread(new Runnable() {
				
				@Override
				public void run() {
					if (_onSetUserHandler <= 0) {
						return;
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onSetUserHandler, json);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void onLuaShare(final int result) {
		try {
			_actiActivity.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					if (_onShareHandler <= 0) {
						return;
					}
					// The share result goes to Lua as decimal text, e.g. 1 becomes "1".
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							_onShareHandler, Integer.toString(result));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void init(Cocos2dxActivity activity) {
		_actiActivity = activity;
		FacebookHelper.getInstance().init(_actiActivity);
		FacebookHelper.getInstance().setFacebookHelperCustomHandler(
				new FacebookHelperCustomHandler() {

					// Callbacks with empty bodies are ignored, so only invite, login, logout,
					// friends and user results reach Lua.
					@Override
					public void onGameRequestPost(int numInvites) {
					}

					@Override
					public void onGameRequestFetched(String request) {
					}

					@Override
					public void onRequestDeleted(String requestId,
							boolean success) {
					}

					@Override
					public void onShare(int result) {
					}

					@Override
					public void onInvite(boolean isSuccess) {
						onLuaInviteSuccess(isSuccess);
					}

					@Override
					public void onLogin(boolean success) {
						onLuaLogin(success);
					}
					
					@Override
					public void onLogout(boolean success) {
						onLuaLogout(success);
					}

					@Override
					public void setToken(String token) {

					}

					@Override
					public void setFriends(String[] friendIds,
							String[] friendNames, String[] friendPicUrls) {
						JSONObject json = new JSONObject();
						// Only the first friend is packed, under the key "friendInfo0". For
						// example, ids {"a","b"} yield {"friendInfo0":{"friendId":"a",...}}, and
						// an empty friendIds array sends "{}". friendNames and friendPicUrls need
						// an element at index 0 whenever friendIds does.
						if (friendIds.length > 0) {
							JSONObject info = new JSONObject();
							try {
								info.put("friendId", friendIds[0]);
								info.put("friendName", friendNames[0]);
								info.put("friendPicUrl", friendPicUrls[0]);
								json.put("friendInfo" + 0, info);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Sent even when a put failed, so Lua may receive an empty or partial
						// object.
						onLuaSetFriends(json.toString());
					}

					@Override
					public void setUser(String userId, String userName,
							String userPicUrl) {
						JSONObject json = new JSONObject();
						try {
							json.put("userId", userId);
							json.put("userName", userName);
							json.put("userPicUrl", userPicUrl);
							// Called inside the try, so after a JSONException Lua gets no user
							// callback at all.
							onLuaSetUser(json.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Lua passes its function id here; passing 0 turns the invite callback off.
	 */
	public static void setOnFacebookInviteHandler(int handler) {
		_onFacebookInviteHandler = handler;
	}

	public static void setOnFacebookLoginHandler(int handler) {
		_onLoginHandler = handler;
	}
	
	public static void setOnFacebookLogoutHandler(int handler) {
		_onLogoutHandler = handler;
	}

	public static void setOnFacebookSetFriendsHandler(int handler) {
		_onSetFriendsHandler = handler;
	}

	public static void setOnFacebookSetUserHandler(int handler) {
		_onSetUserHandler = handler;
	}
	
	public static void setOnShareHandler(int handler) {
		_onShareHandler = handler;
	}
}
