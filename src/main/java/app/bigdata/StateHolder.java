package app.bigdata;

public interface StateHolder {
    int getState();

    default boolean isRead() {
        // Only state 1 counts as read; every other value is unread.
        return getState() == 1;
    }
}
