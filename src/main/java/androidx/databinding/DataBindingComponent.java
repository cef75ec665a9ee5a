package androidx.databinding;

/**
 * Generated glue: the data-binding compiler writes this interface into each app that uses data binding (no
 * library holds it). The app declares no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
