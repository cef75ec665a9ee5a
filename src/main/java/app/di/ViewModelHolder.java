package app.di;

/**
 * Keeps the FactoryProvider given at construction in a final public field, with no other state.
 */
public final class ViewModelHolder {
  public final FactoryProvider component;

  public ViewModelHolder(FactoryProvider component) {
    this.component = component;
  }
}
