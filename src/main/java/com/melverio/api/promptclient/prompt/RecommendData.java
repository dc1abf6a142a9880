/*
 * Wraps the server's JSON reply and also serves as its stored form. One JSONObject carries code,
 * id, the games array and last_fetch_time, and every RecommendEntry reads its fields from that
 * shared object by index. parse turns a code-0 reply into entries; any other code yields empty
 * data that keeps only a fetch time.
 */
package com.melverio.api.promptclient.prompt;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendData {

    private final static String CODE = "code";
    public final static String GAMES = "games";
    public final static String ICON = "icon";
    public final static String ID = "id";
    public final static String LINK = "link";
    public final static String PACKAGE = "package";
    public final static String TITLE = "title";
    public final static String DESCRIPTION = "description";
    public final static String NOTIFICATION = "notification";
    public final static String NOTIFICATION_URL = "n_url";
    public final static String SHOW_COUNT = "showCount";
    private final static String LAST_FETCH_TIME = "last_fetch_time";

    private RecommendEntry[] entries;
    public JSONObject jsonObject;

    /**
     * The default fetch time is backdated so that FetchPrompt's 4-hour gap ends 12 minutes after
     * creation.
     */
    public RecommendData(){
        this(System.currentTimeMillis() + 
               FetchPrompt.FETCH_PROMPT_FIRST_INTERVAL - 
               FetchPrompt.FETCH_MIN_GAP_GLOBAL);
    }
    
    /**
     * Builds empty data with id -1, which fetchImpl treats as no usable result.
     */
    public RecommendData(long lastFetchTime) {
        jsonObject = new JSONObject();
        try {
            jsonObject.put(ID, -1);
            jsonObject.put(LAST_FETCH_TIME, lastFetchTime);
            jsonObject.put(CODE, -1);
        } catch (JSONException e) {
        }
    }

    public RecommendData(RecommendEntry[] entries, JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        this.entries = entries;
    }

    public static RecommendData parse(JSONObject jsonObject) throws IOException,
            JSONException {
        // Code 0 with a non-empty games array gives one entry per element, all sharing jsonObject.
        // Code 0 with an empty array returns null, and fetchImpl then keeps the saved data.
        if (jsonObject.getInt(CODE) == 0) {
            int count = jsonObject.getJSONArray(GAMES).length();
            if (count == 0) {
                return null;
            }
            RecommendEntry[] entries = new RecommendEntry[count];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = new RecommendEntry(i, jsonObject);
            }
            // A reply without last_fetch_time (optLong gives 0) is stamped with the current time,
            // so the stored data records when it was fetched.
            long lt = jsonObject.optLong(LAST_FETCH_TIME);
            if(lt == 0){
                jsonObject.put(LAST_FETCH_TIME, System.currentTimeMillis());
            }
            return new RecommendData(entries, jsonObject);
        } else {
            // A non-zero code keeps a positive fetch time carried in the object; otherwise it
            // falls back to the backdated default.
            long lt = jsonObject.optLong(LAST_FETCH_TIME);
            if(lt > 0){
                return new RecommendData(lt);    
            }
            return new RecommendData();
        }
    }
    
	/**
	 * Returns the field itself, so entry updates such as setShowCount are visible in what gets
	 * saved.
	 */
	public static JSONObject wrap(RecommendData recommendData) {
		return recommendData.jsonObject;
	}

    /**
     * No bounds check; callers loop only up to getEntryCount.
     */
    public RecommendEntry getEntry(int index) {
        return entries[index];
    }

    public int getEntryCount() {
        if (entries == null) {
            return 0;
        }
        return entries.length;
    }

    /**
     * Returns -1 when id is missing or not an int, the same value the empty constructors store.
     */
    public int getId() {
        try {
            return jsonObject.getInt(ID);
        } catch (JSONException e) {
            return -1;
        }
    }

    public long getLastFetchTime() {
        return jsonObject.optLong(LAST_FETCH_TIME);
    }

    public void setLastFetchTime(long lastFetchTime) {
        try {
            jsonObject.put(LAST_FETCH_TIME, lastFetchTime);
        } catch (JSONException e) {
        }
    }

}
