package app.model.text;

/**
 * Text source that adds a title and a summary.
 */
@SuppressWarnings("unused")
public interface NamedTextSource extends TextSource {
    String getTitle();
    String getSummary();
}
