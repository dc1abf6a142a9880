/*
 * A single-method callback that extends Serializable, so an implementation and the fields it holds
 * must serialize too.
 */
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.widget.LinearLayout;

import java.io.Serializable;

/**
 * Fills the more-games page with the host's ads.
 */
public interface AdInMore extends Serializable {
    void showAdInMore(Activity activity, LinearLayout layout);
}
