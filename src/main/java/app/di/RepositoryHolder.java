/*
 * Keeps the FactoryProvider given at construction in a final public field, with no other state.
 */
package app.di;

public final class RepositoryHolder {
  public final FactoryProvider component;

  public RepositoryHolder(FactoryProvider component) {
    this.component = component;
  }
}
