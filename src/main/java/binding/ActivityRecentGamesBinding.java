package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of RecentGamesActivity's layout (res/xml/activity_recent_games.xml, id 2131558715): the nav host of the
 * recent-games list. The layout binds no variable, so only the root is kept.
 */
public final class ActivityRecentGamesBinding extends ViewDataBinding {

    private ActivityRecentGamesBinding(View root) {
        super(null, root, 0);
    }

    public static ActivityRecentGamesBinding bind(View root) {
        return new ActivityRecentGamesBinding(root);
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
