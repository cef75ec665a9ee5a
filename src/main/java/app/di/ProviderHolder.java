/*
 * Wraps a ProviderFactory; ProviderFactory.get creates one for any kind outside 0 to 3.
 */
package app.di;

import factory.ProviderFactory;

public final class ProviderHolder {
    public final ProviderFactory provider;

    public ProviderHolder(ProviderFactory provider) {
        this.provider = provider;
    }
}
