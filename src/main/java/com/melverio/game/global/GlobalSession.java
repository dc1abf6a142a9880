/*
 * Hands the asset manager to code that has no Context of its own, such as XMLUtil.
 */
package com.melverio.game.global;

import android.content.res.AssetManager;

/**
 * Process-wide handles the engine's loaders need; set once by the activity at start.
 */
public class GlobalSession {

    private static AssetManager _assetMgr;

    public static AssetManager getAssetMgr() {
        // Null until setAssetMgr has run.
        return _assetMgr;
    }

    public static void setAssetMgr(AssetManager assetMgr) {
        _assetMgr = assetMgr;
    }
}
