/*
 * Turns a list of GameItem elements into display items, keeping the list order and numbering them
 * from 1. The ranking flag picks RankedGameItem or NormalGameItem for every element. All items
 * share the same display, ad and scene fields.
 */
package app.gameitems;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType;

import app.gamelist.NormalGameItem;
import app.gamelist.RankedGameItem;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.main.card2.GameItem;
import app.model.game.GameInfo;

import kotlin.collections.CollectionsKt;

public final class ItemListBuilder {
    public final ArrayList items = new ArrayList<>();

    public static ArrayList buildItems(List gameInfoList, boolean isRanking, String displayId, int viewType, DisplayType displayType, String displayName, String adCode, String creativeSceneId, String randomKey) {
        // The capacity comes from CollectionUtils.sizeOrDefault, with 10 given as its fallback
        // argument.
        ArrayList result = new ArrayList<>(CollectionUtils.sizeOrDefault(gameInfoList, 10));
        Iterator it = gameInfoList.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object element = it.next();
            // Items are numbered starting from 1.
            int position = index + 1;
            // The index can only turn negative if the counter wraps past Integer.MAX_VALUE, and in
            // that case this throws rather than emitting a negative position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each element must be a GameItem, or the cast throws ClassCastException.
            GameItem item = (GameItem) element;
            GameInfo gameInfo = item.gameInfo;
            String thumbnailUrl = item.thumbnailUrl;
            String utmInfo = item.utmInfo;
            // RankedGameItem takes the position twice. For example, the third element gets
            // position 3 in both slots.
            result.add(isRanking ? new RankedGameItem(position, displayId, gameInfo, thumbnailUrl, utmInfo, viewType, displayType, displayName, adCode, creativeSceneId, randomKey, position) : new NormalGameItem(position, displayId, gameInfo, thumbnailUrl, utmInfo, viewType, displayType, displayName, adCode, creativeSceneId, randomKey));
            index = position;
        }
        return result;
    }
}
