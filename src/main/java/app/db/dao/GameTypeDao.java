/*
 * Holds the RoomDatabase with a CacheInsertionAdapter given this DAO and 4, plus a
 * GsonSetConverter, a JsonListParser and a ServiceHolder. parseGameType turns a stored name back
 * into a GameType.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.converter.GsonSetConverter;
import app.data.db.CacheInsertionAdapter;
import app.network.gson.JsonListParser;
import app.network.gson.ServiceHolder;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType;

public final class GameTypeDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter gameTypeSetter;
    public final GsonSetConverter gameTypeConverter = new GsonSetConverter(2);
    public final JsonListParser gameTypeMapper = new JsonListParser(1);
    public final ServiceHolder gameTypeCache = new ServiceHolder(0);

    public GameTypeDao(RoomDatabase __db2) {
        this.database = __db2;
        this.gameTypeSetter = new CacheInsertionAdapter(this, 4);
    }

    /**
     * Matches only the exact names INSTALLATION, IP_01 and IP_02. Any other text, such as "ip_01",
     * throws IllegalArgumentException with that text at the end, and a null str throws
     * NullPointerException from the String switch.
     */
    public static GameType parseGameType(String str) {
        switch (str) {
            case "INSTALLATION":
                return GameType.INSTALLATION;
            case "IP_01":
                return GameType.IP_01;
            case "IP_02":
                return GameType.IP_02;
            default:
                break;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }
}
