/*
 * Keeps the FactoryProvider given at construction in a final public field, with no other state.
 */
package app.di;

public final class ServiceHolder {
  public final FactoryProvider component;

  public ServiceHolder(FactoryProvider component) {
    this.component = component;
  }
}
