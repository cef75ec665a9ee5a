/*
 * Gson type token that keeps the generic type List<? extends Country> at runtime, so a JSON array
 * can be read with its element type despite erasure.
 */
package app.typeref;

import country.Country;

import java.util.List;

public final class AttachmentListType extends com.google.gson.reflect.TypeToken<List<? extends Country>> {
}
