package com.samsung.android.game.gamehome.feature;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface FeatureManager {
    boolean isFeatureSupported();
    boolean isFeatureAvailable();

    /**
     * Methods taking a Continuation are Kotlin suspend functions. The Object returned is either
     * the result or the coroutine suspension marker.
     */
    Object loadFeatures(Continuation continuation);
    Object updateFeatureValue(FeatureKey featureKey, String value, Continuation continuation);
    Object getFeatureValue(FeatureKey featureKey, Continuation<? super Boolean> continuation);
    Flow observeFeature(FeatureKey featureKey);

    Object setFeatureEnabled(FeatureKey featureKey, boolean enabled, Continuation continuation);
    Object setFeatureValue(FeatureKey featureKey, String value, Continuation continuation);
    Object clearFeatures(Continuation continuation);

    Object saveFeatures(Continuation continuation);
    Object refreshFeatures(Continuation continuation);
    Object syncFeatures(Continuation continuation);

    /**
     * These work by integer feature code instead of FeatureKey.
     */
    Object getFeatureByCode(int feature, Continuation continuation);
    Object removeFeatureByCode(int feature, Continuation continuation);
}
