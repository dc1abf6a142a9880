/*
 * Decides whether to show a recommendation as a dialog or as an embedded view. Every request first
 * runs preJudge, which starts PromptService, records this app in MelverioMarks, queues a fetch and
 * applies a time gap per mode. A request that passes takes an entry from RecommendSaver; for
 * dialogs it also increments the entry's show count and saves it.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melverio.api.promptclient.util.Constants;

public class PromptUtil {

    private static long lastShowDlgTime;
    private static long lastShowEmbededTime;
    public static final long HOUR = 1000L * 60L * 60L;
    private static final long PROMPT_DLG_GAP = HOUR;
    /**
     * 10 minutes between embedded shows, against one hour between dialogs.
     */
    private static final long PROMPT_EMBEDDED_GAP = 1000 * 60 * 10;
    private static final long SHOW_DLG_FIRST_INTERVAL = 1000 * 60;
    
    public static void download(Activity activity, RecommendOutputEntry re) {
        if (re == null) {
            return;
        }
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(re.getEntry().getLink())));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static RecommendOutputEntry getRecommendEntry(Context context,
            boolean embed) {
        if (!preJudge(context, embed)) {
            return null;
        }
        // A random value from 0 to 99 is passed to RecommendSaver.retriveEntry, which makes the
        // actual choice.
        RecommendEntry re = RecommendSaver.retriveEntry(context,
                Constants.random.nextInt(100), false);
        if (re != null) {
            // Show times change only when an entry was found, so an empty store never starts a new
            // gap.
            long now = System.currentTimeMillis();
            if (embed) {
                lastShowEmbededTime = now;
            } else {
                lastShowDlgTime = now;
            }
        } else {
            return null;
        }

        if (!embed) {
            re.setShowCount(re.getShowCount() + 1);
            RecommendSaver.save(context, re, false);
        }

        return new RecommendOutputEntry(re);
    }

    private static boolean preJudge(Context context, boolean embed) {
        PromptService.init(context);
        MelverioMarks.MarkMe(context);
        PromptService.fetchPrompt();
        Utils.delayNotifyPrompt();
        long now = System.currentTimeMillis();
        if (embed) {
            // The first embedded request only backdates the time by one gap and returns false. A
            // request at T+1s after a first one at T then sees a gap of 10min+1s and passes.
            if (lastShowEmbededTime == 0) {
                lastShowEmbededTime = now - PROMPT_EMBEDDED_GAP;
            } else if (now - lastShowEmbededTime >= PROMPT_EMBEDDED_GAP) {
                return true;
            }
            return false;
        } else {
            if (lastShowDlgTime == 0) {
                // The first dialog request sets a time that makes the one-hour gap end a minute
                // later. At T it stores T+1min-1h, so a call at T+1min sees a gap of exactly 1h
                // and passes.
                lastShowDlgTime = now + SHOW_DLG_FIRST_INTERVAL - PROMPT_DLG_GAP;
                return false;
            }
            return now - lastShowDlgTime >= PROMPT_DLG_GAP;
        }
    }

    public static boolean show(Context context) {
        RecommendOutputEntry re = getRecommendEntry(context, false);
        if (re != null) {
            Utils.showDialog(context, re);
            return true;
        }
        return false;
    }

}
