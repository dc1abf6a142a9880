/*
 * Static entry points for the more-games screen. The highlight flag is read and cleared through
 * RecommendPrefs. showMoreGames passes the ad to MoreActivity only through the static AD field,
 * not through the Intent.
 */
package com.melverio.api.promptclient.more;

import android.content.Context;
import android.content.Intent;

import com.melverio.api.promptclient.prompt.RecommendPrefs;
import com.melverio.defender2.MoreActivity;

public class MoreHelper {
    /**
     * Overwritten on every showMoreGames call, so it holds the ad from the most recent call.
     */
    public static AdInMore AD;
    public final static String KEY_USE_NEW_SERVER = "newServer";
    
    public static boolean isMoreHighlighted(Context context){
        return RecommendPrefs.isMoreFlagNew(context);
    }
    
    public static void resetMoreHighlight(Context context){
        RecommendPrefs.setMoreVisited(context);
    }
    
    public static void showMoreGames(Context context, AdInMore ad) {
        showMoreGames(context, ad, true);
    }
    
    public static void showMoreGames(Context context, AdInMore ad, boolean huduWall) {
        Intent intent = new Intent(context, MoreActivity.class);
        AD = ad;
        context.startActivity(intent); 
    }
}
