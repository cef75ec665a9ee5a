/*
 * Wraps one mutable, insertion-ordered map that the binders here pass on to PromotionsListContent.
 */
package app.promotions;

import java.util.LinkedHashMap;

public final class PromotionStateHolder {
    public final LinkedHashMap map = new LinkedHashMap();
}
