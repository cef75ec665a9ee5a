/*
 * Built by DetailCallback from each app info answer. Malformed JSON throws JSONException out of
 * the constructor, and that callback turns it into the error view. Each field is read on its own,
 * so a missing key affects only that field.
 */
package gameui;

import com.samsung.android.game.gamehome.detail.appdetail.GameDetailAppInfoObj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app info answer of the detail page, read into the holder the page's sections show. The size
 * comes from the intent that started the page.
 */
public class DetailHandler {
    public final GameDetailAppInfoObj data;

    public DetailHandler(String result, String pkgName, String size) throws JSONException {
        JSONObject json = new JSONObject(result);
        GameDetailAppInfoObj info = new GameDetailAppInfoObj();
        // optString with a null fallback leaves the field null when the key is missing, so the
        // sections must accept null fields.
        info.id = json.optString("id", null);
        info.iconUrl = json.optString("iconUrl", null);
        info.name = json.optString("name", null);
        info.version = json.optString("version", null);
        info.date = json.optString("date", null);
        info.updateTime = json.optString("updateTime", null);
        info.age = json.optString("age", null);
        info.strStars = json.optString("strStars", null);
        // With no packageName in the answer, the package the page was opened with is used.
        info.packageName = json.optString("packageName", pkgName);
        info.size = size;
        // Without a "screen" array, info.screen keeps whatever GameDetailAppInfoObj starts with.
        JSONArray screens = json.optJSONArray("screen");
        if (screens != null) {
            info.screen = new ArrayList<>();
            for (int i = 0; i < screens.length(); i++) {
                info.screen.add(screens.getString(i));
            }
        }
        data = info;
    }
}
