/*
 * Callbacks a game can register through FacebookHelper.setFacebookHelperCustomHandler to receive
 * results for login, token, user, logout, share, game requests, friend lists and invites.
 */
package com.game.framework.facebook;

public interface FacebookHelperCustomHandler {
	void onLogin(boolean success);
	void setToken(String token);
	void setUser(String userId, String userName, String profileUrl);
    void onLogout(boolean success);
    void onShare(int result);
    void onGameRequestPost(int result);
    void setFriends(String[] ids, String[] names, String[] imageUrls);
    void onGameRequestFetched(String jsonData);
    void onRequestDeleted(String requestId, boolean ok);
    void onInvite(boolean success);
}
