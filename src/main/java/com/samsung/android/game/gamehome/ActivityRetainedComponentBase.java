/*
 * Abstract base pairing Hilt's activity-retained component with the entry points used to build
 * activity components and reach the retained lifecycle.
 */
package com.samsung.android.game.gamehome;

public abstract class ActivityRetainedComponentBase implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
