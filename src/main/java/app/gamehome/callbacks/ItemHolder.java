/*
 * Immutable holder for one consent data adapter, set at construction.
 */
package app.gamehome.callbacks;

public final class ItemHolder {

    public final app.consent.OneTrustDataAdapter item;

    public ItemHolder(app.consent.OneTrustDataAdapter item) {
        this.item = item;
    }
}
