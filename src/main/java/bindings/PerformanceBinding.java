package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of PerformanceActivity's layout (res/xml/performance.xml, id 2131558671): the nav host of the
 * performance list. The layout binds no variable, so only the root is kept.
 */
public final class PerformanceBinding extends ViewDataBinding {

    private PerformanceBinding(View root) {
        super(null, root, 0);
    }

    public static PerformanceBinding bind(View root) {
        return new PerformanceBinding(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
