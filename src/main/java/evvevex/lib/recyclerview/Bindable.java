package evvevex.lib.recyclerview;

/**
 * Bindable.
 */
public interface Bindable {
}
