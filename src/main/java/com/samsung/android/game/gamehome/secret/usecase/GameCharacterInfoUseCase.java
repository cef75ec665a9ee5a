/*
 * Builds the flow that loads game character info: createFlow unboxes its argument as a Boolean and
 * wraps a GetGameCharacterInfoListTaskDoTask, given that flag and this use case, in a BlockFlow.
 * The StellaApi held in characterInfoList is built from the context only when the Lazy is first
 * read.
 */
package com.samsung.android.game.gamehome.secret.usecase;

import android.content.Context;

import com.samsung.android.game.gamehome.secret.api.StellaApi;
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore;
import com.samsung.android.game.gamehome.usecase.UseCase;

import flow.BlockFlow;
import kotlinx.coroutines.flow.Flow;

import kotlin.Lazy;

public final class GameCharacterInfoUseCase extends UseCase {
    public final Context context;
    public final StellaSettingsCacheStore settings;
    public final Lazy<StellaApi> characterInfoList;

    /**
     * 생성자
     *
     * @param context {@link Context}
     */
    public GameCharacterInfoUseCase(Context context, StellaSettingsCacheStore settings) {
        this.context = context;
        this.settings = settings;
        characterInfoList = kotlin.LazyKt.lazy(() -> new StellaApi(context));
    }

    @Override
    public final Flow createFlow(Object arg) {
        // The argument must be a non-null Boolean; anything else fails at this cast.
        boolean booleanValue = (Boolean) arg;
        return new BlockFlow(new GetGameCharacterInfoListTaskDoTask(booleanValue, this));
    }
}
