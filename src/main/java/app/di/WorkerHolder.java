package app.di;

/**
 * Keeps the FactoryProvider given at construction in a final public field, with no other state.
 */
public final class WorkerHolder {
  public final FactoryProvider component;

  public WorkerHolder(FactoryProvider component) {
    this.component = component;
  }
}
