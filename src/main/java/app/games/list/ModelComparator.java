/*
 * Orders pairs, service agreements, recent-play records or game items in one comparator. The
 * constant kind picks which casts and keys compare uses, and every case hands the two keys to
 * AppUtils.compareNullable.
 */
package app.games.list;

import app.common2.AppUtils;
import app.game.model.GameItem;

import com.samsung.android.game.gamehome.app_domain.model.RecentModel;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement;

import java.util.Comparator;

import kotlin.Pair;

/** Comparator chosen by kind; apart from kind 0, entries are ordered newest or latest first. */
public final class ModelComparator implements Comparator {
    public final int kind;

    public ModelComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // Kind 0 sorts ascending by the Pair's b field read as a String, so both arguments
                // must be Pairs, or a ClassCastException is thrown.
                return AppUtils.compareNullable((String) ((Pair) a).b, (String) ((Pair) b).b);
            case 1:
                // Passing b before a reverses the order, so higher versions come first.
                return AppUtils.compareNullable(((ServiceAgreement) b).getVersion(), ((ServiceAgreement) a).getVersion());
            case 2:
                return AppUtils.compareNullable(((ServiceAgreement) b).getVersion(), ((ServiceAgreement) a).getVersion());
            case 3:
                return AppUtils.compareNullable(((RecentModel) b).getLastPlayTime(), ((RecentModel) a).getLastPlayTime());
            case 4:
                // Negating both times reverses the order just as swapping does: times 5 and 9
                // become -5 and -9, so 9 sorts before 5.
                return AppUtils.compareNullable(-((RecentModel) a).getLastPlayTime(), -((RecentModel) b).getLastPlayTime());
            default:
                // Every kind other than 0 to 4 treats both arguments as GameItem.
                return AppUtils.compareNullable(-((GameItem) a).getLastPlayTime(), -((GameItem) b).getLastPlayTime());
        }
    }
}
