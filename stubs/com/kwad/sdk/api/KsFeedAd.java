// Stand-in for the Kuaishou feed ad: its view is a placeholder, shown once it is asked for.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.Placeholder;

public class KsFeedAd {
    private AdInteractionListener listener;

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = Placeholder.view(context, "信息流广告", Placeholder.BANNER);
        // onAdShow fires on request here, not when the view appears on screen.
        if (listener != null) {
            listener.onAdShow();
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
