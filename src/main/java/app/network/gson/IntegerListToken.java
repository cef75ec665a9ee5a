/*
 * Captures List<? extends Integer> as a Gson Type through getType().
 */
package app.network.gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntegerListToken extends TypeToken<List<? extends Integer>> {
}
