/*
 * Keeps recent search words as a JSON array string under one key in the activity's private
 * preferences, most recent first. Adding a word puts it at the front, drops its older copy and
 * caps the list at a limit of 5, or 8 when the country ISO is China. The limit is static, so once
 * any instance raises it to 8 it stays 8 for later instances. An emptied list is stored as null,
 * and reads then return an empty list.
 */
package com.samsung.android.game.gamehome.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sec.game.gamecast.common.utility.DeviceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchSharedPreferenceUtil {
    public static final String SHARED_PREFERENCE_KEY = "recent_searched_words";
    /**
     * Static and only ever raised, never set back to 5.
     */
    private static int COUNT_RECENT_SEARCHED_WORD_LIMIT = 5;
    private Context mContext;
    private Activity mSearchActivity;
    private SharedPreferences mCurSharedPref;
    private boolean mIsChinaIso = DeviceUtil.isChinaCountryIso();

    public SearchSharedPreferenceUtil(Context context, Activity activity) {
        mContext = context;
        mSearchActivity = activity;
        // Must run first; every read and write goes through the preferences object it stores.
        getCurSharedPref();
        setRecentSearchWordLimit(); // set limit of recent searching items
    }

    private void setRecentSearchWordLimit() {
        if (mIsChinaIso) {
            COUNT_RECENT_SEARCHED_WORD_LIMIT = 8;
        }
    }

    private SharedPreferences getCurSharedPref() {
        mCurSharedPref = mSearchActivity.getPreferences(Context.MODE_PRIVATE);

        return mCurSharedPref;
    }

    public void removeItem(String item) {
        ArrayList<String> word = getStringArrayPref(SHARED_PREFERENCE_KEY);
        word.remove(item);
        setStringArrayPref(SHARED_PREFERENCE_KEY, word);
    }

    public void addItem(String item) {
        ArrayList<String> newWord = new ArrayList<>();
        newWord.add(0, item);
        ArrayList<String> pastWord = getStringArrayPref(SHARED_PREFERENCE_KEY);
        // Examines at most limit - 1 old words, so a repeated word inside that window leaves the
        // list short: limit 5, past [a,b,c,d,e], adding c gives [c,a,b,d].
        for (int i = 0; i < Math.min(pastWord.size(), COUNT_RECENT_SEARCHED_WORD_LIMIT - 1); i++) {
            if (!item.equals(pastWord.get(i))) {
                newWord.add(pastWord.get(i));
            }
        }
        setStringArrayPref(SHARED_PREFERENCE_KEY, newWord);
    }

    public void addItemCHN(String item) {
        ArrayList<String> newWord = new ArrayList<>();
        newWord.add(0, item);
        ArrayList<String> pastWord = getStringArrayPref(SHARED_PREFERENCE_KEY);
        // When the word is already stored, the window widens to the full limit so dropping the
        // duplicate still leaves up to limit words: limit 5, past [a,b,c,d,e], adding c gives
        // [c,a,b,d,e], while adding f gives [f,a,b,c,d].
        int countRecentSearchWordLimit = COUNT_RECENT_SEARCHED_WORD_LIMIT - 1;
        if (pastWord.contains(item)) {
            countRecentSearchWordLimit = COUNT_RECENT_SEARCHED_WORD_LIMIT;
        }
        for (int i = 0; i < Math.min(pastWord.size(), countRecentSearchWordLimit); i++) {
            if (!item.equals(pastWord.get(i))) {
                newWord.add(pastWord.get(i));
            }
        }
        setStringArrayPref(SHARED_PREFERENCE_KEY, newWord);
    }

    /**
     * Clears every key in the activity's preferences, not only the recent-words key.
     */
    public void clearHistory() {
        SharedPreferences.Editor sEditor = mCurSharedPref.edit();
        sEditor.clear();
        sEditor.apply();
    }

    private void setStringArrayPref(String key, ArrayList<String> values) {
        SharedPreferences.Editor editor = mCurSharedPref.edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        // An empty list is stored as null rather than "[]".
        if (!values.isEmpty()) {
            editor.putString(key, a.toString());
        } else {
            editor.putString(key, null);
        }
        editor.apply();
    }

    /**
     * Returns a fresh list each call; a missing key or malformed stored text yields an empty list.
     */
    public ArrayList<String> getStringArrayPref(String key) {
        String json = mCurSharedPref.getString(key, null);
        ArrayList<String> urls = new ArrayList<>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
}
