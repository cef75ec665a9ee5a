/*
 * Adds no members of its own; it only extends ProviderBase.
 */
package provider;

public interface ProviderContract extends ProviderBase {
}
