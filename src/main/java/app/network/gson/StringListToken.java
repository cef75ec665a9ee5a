/*
 * Captures List<? extends String> as a Gson Type through getType().
 */
package app.network.gson;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<? extends String>> {
}
