/*
 * Pairs an ItemViewBinder2 with its view type and with the class read from the binder's first
 * generic superclass type argument, plus that class's name.
 */
package evvevex.lib.recyclerview;


/**
 * ViewBinder entry.
 * It is a tuple. (viewType, viewBinder)
 */
public final class ViewBinderEntry {

    public final Class<?> viewBinderClass;

    public final String viewBinderClassName;

    public final ItemViewBinder2 viewBinder;

    public final int viewType;

    public final ItemViewBinder2 binder;


    @SuppressWarnings("unchecked")
    public ViewBinderEntry(ItemViewBinder2 viewBinder, int viewType) {
        // The cast fails when the first type argument is not a plain class, for example a
        // parameterized type.
        this.viewBinderClass = (Class<?>) ReflectionHelper.getGenericSuperclassParameterTypes(viewBinder)[0];
        this.viewBinderClassName = viewBinderClass.getName();
        this.viewBinder = viewBinder;
        this.viewType = viewType;
        this.binder = viewBinder;
    }
}
