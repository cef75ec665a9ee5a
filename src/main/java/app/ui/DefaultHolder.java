package app.ui;

/**
 * The one value a go-to-top click hands its handler (IntCallbackAction mode 0 passes it;
 * GoToTopClickHandler takes it and ignores it).
 */
public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();

    private DefaultHolder() {
    }
}
