package secret.sort;

import java.util.List;

/**
 * Binds the type argument to a list of String elements.
 */
public final class StringListType extends com.google.gson.reflect.TypeToken<List<? extends String>> {
}
