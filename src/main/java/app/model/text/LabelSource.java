package app.model.text;

/** An object that exposes a label. */
@SuppressWarnings("unused")
public interface LabelSource extends NamedTextSource {

    /** Returns the label. */
    String label();
}
