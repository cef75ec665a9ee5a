/*
 * Keeps the given MultiSdkUseCase in one final public field and does nothing more.
 */
package app.gamehome.usecase;

import com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase;

public final class UseCaseHolder {
    public final MultiSdkUseCase useCase;

    public UseCaseHolder(MultiSdkUseCase useCase) {
        this.useCase = useCase;
    }
}
