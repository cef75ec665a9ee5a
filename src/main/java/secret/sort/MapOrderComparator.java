/*
 * Orders items by values looked up in a LinkedHashMap, in one of two modes fixed by the chosen
 * constructor. The one-argument constructor compares Pairs by the String mapped to each Pair's
 * first element. The two-argument constructor compares GameCharacterInfo objects by the Integer
 * mapped to a key made from their company and game ids.
 */
package secret.sort;

import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo;
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore;

import java.util.Comparator;
import java.util.LinkedHashMap;

import kotlin.Pair;

public final class MapOrderComparator implements Comparator {

    public final LinkedHashMap orderMap;
    public final int mode;

    public MapOrderComparator(LinkedHashMap orderMap) {
        mode = 1;
        this.orderMap = orderMap;
    }

    public MapOrderComparator(LinkedHashMap orderMap,
            StellaSettingsCacheStore stellaSettingsCacheStore) {
        mode = 0;
        this.orderMap = orderMap;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (mode) {
            case 0: {
                GameCharacterInfo first = (GameCharacterInfo) o;
                Integer min = (Integer) orderMap.get(StellaSettingsCacheStore.makeKey(
                        first.getCompanyId(), first.getGameId()));
                // A character with no entry gets Integer.MAX_VALUE, so it sorts after every mapped
                // one. Example: with the map {key(A)=2}, A gives 2 and B gives MAX_VALUE, so
                // compare returns a negative number and A comes first. Two unmapped characters
                // compare equal.
                if (min == null) {
                    min = Integer.MAX_VALUE;
                }

                GameCharacterInfo second = (GameCharacterInfo) o2;
                Integer max = (Integer) orderMap.get(StellaSettingsCacheStore.makeKey(
                        second.getCompanyId(), second.getGameId()));
                if (max == null) {
                    max = Integer.MAX_VALUE;
                }

                return kotlin.comparisons.ComparisonsKt.compareValues(min, max);
            }
            default: {
                String firstValue = (String) this.orderMap.get(((Pair) o).getFirst());
                // A missing entry becomes the empty string, which sorts before any non-empty
                // value.
                if (firstValue == null) firstValue = "";

                String secondValue = (String) this.orderMap.get(((Pair) o2).getFirst());
                if (secondValue == null) secondValue = "";

                return kotlin.comparisons.ComparisonsKt.compareValues(firstValue, secondValue);
            }
        }
    }
}
