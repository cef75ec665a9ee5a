/*
 * A callback interface that hands a ClearPrivateDataUseCase to onResult.
 */
package callback;

public interface ResultCallback {
    void onResult(ClearPrivateDataUseCase clearPrivateDataUseCase);
}
