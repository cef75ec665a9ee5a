/*
 * Watches a secure setting that holds a JSON list of packages with validity windows, and turns
 * changes to that setting into a local refresh event. The static helpers read the same setting on
 * demand: getKtGameList parses it into KtGame entries, and isKtGame checks whether a package
 * appears with today's stamp inside its window. The observer keeps only the context given at
 * construction.
 */
package com.samsung.android.game.gamehome.ktgameon;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.utility.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KtGameOnObserver extends ContentObserver {

    public static final String KEY_KT_GAME_DATA = "kt_game_on_data_info";

    private Context mAppContext = null;

    public KtGameOnObserver(Context applicationContext, Handler handler) {
        super(handler);
        mAppContext = applicationContext;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Delegates with an empty Uri, which matches no case below, so a change reported without a
        // Uri sends no event.
        this.onChange(selfChange, Uri.parse(""));
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        String uriString = uri.toString();
        if (mAppContext != null) {
            // Strips the secure-settings content prefix so that only the setting name remains for
            // the switch.
            uriString = uriString.replaceFirst(Settings.Secure.CONTENT_URI.toString() + "/", "");

            switch (uriString) {
                case KEY_KT_GAME_DATA:
                    LocalEventHelper.sendEvent(mAppContext,
                            LocalEventHelper.FilterKey.DB_CHANGED,
                            LocalEventHelper.EventKey.KEY_KT_GAME_REFRESH_EVENT);
                    break;
            }
        }
    }

    /**
     * Expects an object whose packageData field is a string holding a JSON array of objects with
     * PackageName, APNLifeTimeFrom and APNLifeTimeTo. A missing setting gives an empty list, and
     * on a parse error the entries read so far are kept and returned.
     */
    public static List getKtGameList(Context context) {
        List<KtGame> ktGameList = new ArrayList<>();
        String ktGames = Settings.Secure.getString(context.getContentResolver(), KEY_KT_GAME_DATA);
        if (ktGames != null) {
            try {
                JSONObject ktGameObject = new JSONObject(ktGames);
                String packageData = ktGameObject.getString("packageData");
                JSONArray jsonArray = new JSONArray(packageData);
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ktGameList.add(new KtGame(jsonObject.getString("PackageName"), jsonObject.getString("APNLifeTimeFrom"), jsonObject.getString("APNLifeTimeTo")));
                }
            } catch (JSONException e) {
                LogUtil.e("GET KT GAME ERROR: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return ktGameList;
    }

    /**
     * True when any entry with the same package name is inside its window; an entry with that name
     * but outside its window is skipped, and the search continues.
     */
    public static boolean isKtGame(Context context, String packageName) {
        List<KtGame> ktGameList = getKtGameList(context);
        for (KtGame game : ktGameList) {
            if (game.getPackageName().equals(packageName)) {
                if (isValidDate(game.getStartDate(), game.getExpireDate())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first eight characters of each bound are read as yyyyMMdd numbers and compared with
     * today's stamp. Both ends are inclusive, so a window whose end stamp equals today still
     * counts.
     */
    public static boolean isValidDate(String sData, String eData) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        long currentTime = Long.parseLong(simpleDateFormat.format(System.currentTimeMillis()));
        long startData = Long.parseLong(sData.substring(0, 8));
        long expireData = Long.parseLong(eData.substring(0, 8));

        return currentTime >= startData && currentTime <= expireData;
    }
}
