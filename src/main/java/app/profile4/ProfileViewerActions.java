/*
 * Wraps one activity in a zero-argument callback whose selector, fixed at construction, chooses
 * the action each invoke runs: 0 reads the navigation arguments from the launching intent, 1
 * finishes the activity, and any other value calls into the activity's back-press dispatcher.
 */
package app.profile4;

import com.samsung.android.game.gamehome.secret.ProfileViewerActivity;
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileViewerActions implements Function0<Object> {
    public final int selector;
    public final ProfileViewerActivity activity;

    public ProfileViewerActions(ProfileViewerActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        ProfileViewerActivity activity = this.activity;
        switch (selector) {
            case 0:
                int flag = ProfileViewerActivity.DEFAULT_FLAG;
                // Returns null when the intent carries no "navArgs" extra. The class-checked
                // getSerializableExtra overload needs Android API 33 or later.
                obj = (ProfileViewerNavArgs) activity.getIntent().getSerializableExtra("navArgs", ProfileViewerNavArgs.class);
                return obj;
            case 1:
                int flag1 = ProfileViewerActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
            default:
                int flag2 = ProfileViewerActivity.DEFAULT_FLAG;
                activity.getOnBackPressedDispatcher().c();
                obj = unit;
                return obj;
        }
    }
}
