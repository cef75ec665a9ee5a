/*
 * Reads, writes and watches feature values keyed by FeatureKey or by an int code. Methods taking a
 * Continuation are Kotlin suspend functions seen from Java, and observeFeature returns a Flow for
 * the given key.
 */
package com.samsung.android.game.gamehome.feature;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface FeatureManager {
    boolean isFeatureSupported();

    Object updateFeatureValue(FeatureKey featureKey, String value, Continuation continuation);
    Object getFeatureValue(FeatureKey featureKey, Continuation<? super Boolean> continuation);
    Flow observeFeature(FeatureKey featureKey);

    Object setFeatureEnabled(FeatureKey featureKey, boolean enabled, Continuation continuation);

    Object getFeatureByCode(int feature, Continuation continuation);
    Object removeFeatureByCode(int feature, Continuation continuation);
}
