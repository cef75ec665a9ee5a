package app.model.text

/** An object that exposes a label. */
interface LabelSource : NamedTextSource {

    /** Returns the label. */
    val label: String
}
