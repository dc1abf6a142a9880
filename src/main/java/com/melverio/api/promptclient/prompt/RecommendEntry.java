/*
 * Views one element of the games array inside a shared JSONObject by index. Reads come from, and
 * setShowCount and resetNotify write into, the same object RecommendData holds for saving. Missing
 * or mistyped fields read as an empty string or 0 instead of throwing. A negative index makes
 * every read empty and every write a no-op.
 */
package com.melverio.api.promptclient.prompt;

import android.graphics.Bitmap;

import com.melverio.api.promptclient.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendEntry {
	private static final int SHOW_MAX_COUNT = 50;
	private JSONObject jsonObject;
    public Bitmap icon;
	public int index;

	public RecommendEntry(int index, JSONObject jsonObject) {
		this.index = index;
		this.jsonObject = jsonObject;
	}

	private boolean isFieldEmpty(String field) {
		return StringUtil.isEmpty(getField(field));
	}

	private String getField(String field) {
		if (index < 0) {
			return "";
		}
		try {
			return jsonObject.getJSONArray(RecommendData.GAMES)
					.getJSONObject(index).getString(field);
		} catch (JSONException e) {
			return "";
		}
	}
	
	private int getFieldInt(String field) {
        if (index < 0) {
            return 0;
        }
        try {
            return jsonObject.getJSONArray(RecommendData.GAMES)
                    .getJSONObject(index).getInt(field);
        } catch (JSONException e) {
            return 0;
        }
    }
	
	/**
	 * JSON errors are swallowed, so a missing array or element leaves the data unchanged.
	 */
	private void setFieldInt(String field, int value) {
        if (index < 0) {
            return;
        }
        try {
            jsonObject.getJSONArray(RecommendData.GAMES)
                    .getJSONObject(index).put(field, value);
        } catch (JSONException e) {
        }
    }

	public String getTitle() {
		return getField(RecommendData.TITLE);
	}

	public String getDescription() {
		return getField(RecommendData.DESCRIPTION);
	}

	public String getIconURL() {
		return getField(RecommendData.ICON);
	}

	public String getLink() {
		return getField(RecommendData.LINK);
	}

	public String getPackage() {
		return getField(RecommendData.PACKAGE);
	}
	
	public JSONObject getInnerObj(){
		return jsonObject;
	}

	/**
	 * Requires all five text fields to be non-empty, a show count of at most 50, and a
	 * notification URL when a notification is requested. For example, showCount 51 makes the entry
	 * invalid, so FetchPrompt skips its icon.
	 */
	public boolean isValid() {
		return !isFieldEmpty(RecommendData.TITLE)
				&& !isFieldEmpty(RecommendData.DESCRIPTION)
				&& !isFieldEmpty(RecommendData.LINK)
				&& !isFieldEmpty(RecommendData.ICON)
				&& !isFieldEmpty(RecommendData.PACKAGE)
				&& getShowCount() <= SHOW_MAX_COUNT
				&& (!isNeedNotify() || ! isFieldEmpty(RecommendData.NOTIFICATION_URL));
	}
	
	public int getNotifyId(){
	    return getFieldInt(RecommendData.NOTIFICATION);
	}
	
	public String getNotifyUrl() {
	    return getField(RecommendData.NOTIFICATION_URL);
    }
	
	public boolean isNeedNotify(){
	    // Any non-zero notification value counts; resetNotify stores 0 so the entry stops asking.
	    return getNotifyId() != 0;
	}
	
	public void resetNotify(){
	    setFieldInt(RecommendData.NOTIFICATION, 0);
	}
	
	public int getShowCount() {
        return getFieldInt(RecommendData.SHOW_COUNT);
    }
	
	public void setShowCount(int showCount) {
        setFieldInt(RecommendData.SHOW_COUNT, showCount);
    }
}
