package app.di;

/**
 * Keeps the FactoryProvider given at construction in a final public field, with no other state.
 */
public final class UseCaseHolder {
  public final FactoryProvider component;

  public UseCaseHolder(FactoryProvider component) {
    this.component = component;
  }
}
