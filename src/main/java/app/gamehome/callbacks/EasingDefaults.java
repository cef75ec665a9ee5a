/*
 * Fixed lookup of per-step float values keyed by nine ClearPrivateDataUseCase step constants.
 */
package app.gamehome.callbacks;

import kotlin.Pair;

public abstract class EasingDefaults {

    /**
     * Seven whole steps map to 1.0, fineStep to 0.01 and the two partial steps to 0.4; the field
     * is typed Object, so readers must cast it.
     */
    public static final Object defaults = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair(ClearPrivateDataUseCase.firstWholeStep, Float.valueOf(1.0f)), new Pair(ClearPrivateDataUseCase.secondWholeStep, Float.valueOf(1.0f)), new Pair(ClearPrivateDataUseCase.thirdWholeStep, Float.valueOf(1.0f)), new Pair(ClearPrivateDataUseCase.fineStep, Float.valueOf(0.01f)), new Pair(ClearPrivateDataUseCase.fourthWholeStep, Float.valueOf(1.0f)), new Pair(ClearPrivateDataUseCase.fifthWholeStep, Float.valueOf(1.0f)), new Pair(ClearPrivateDataUseCase.sixthWholeStep, Float.valueOf(1.0f)), new Pair(ClearPrivateDataUseCase.firstPartialStep, Float.valueOf(0.4f)), new Pair(ClearPrivateDataUseCase.secondPartialStep, Float.valueOf(0.4f))});
}
