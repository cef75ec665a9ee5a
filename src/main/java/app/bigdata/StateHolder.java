package app.bigdata;

public interface StateHolder {
    int getState();

    default boolean isActive() {
        // Only state 1 counts as active; every other value is inactive.
        return getState() == 1;
    }
}
