package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.gamehome.glserver.MyGift;
import com.samsung.android.game.gamehome.glserver.PullNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * Server lists kept on the device between visits, as JSON in the app's preferences: the pull notices
 * with the read state the user gave them (the server sends none), and the
 * gifts of the gift screen with theirs.
 */
public final class LocalCache {
    private static final String PREF_NAME = "local_cache";
    private static final String KEY_NOTICES = "pull_notices";
    private static final String KEY_GIFTS = "my_gifts";

    private LocalCache() {
    }

    public static void saveNotices(Context context, List<PullNotice> notices) {
        prefs(context).edit().putString(KEY_NOTICES, new Gson().toJson(notices)).apply();
    }

    public static void saveGifts(Context context, List<MyGift> gifts) {
        prefs(context).edit().putString(KEY_GIFTS, new Gson().toJson(gifts)).apply();
    }

    /** The notices last saved, or an empty list. */
    public static List<PullNotice> loadNotices(Context context) {
        String json = prefs(context).getString(KEY_NOTICES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<PullNotice> notices = new Gson().fromJson(json, new TypeToken<ArrayList<PullNotice>>() { }.getType());
        return notices != null ? notices : new ArrayList<>();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
