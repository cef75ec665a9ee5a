package com.samsung.android.game.gamehome.secret.usecase;

import android.content.Context;

import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore;
import com.samsung.android.game.gamehome.usecase.UseCase;

import flow.BlockFlow;
import kotlinx.coroutines.flow.Flow;

import lambdas.SharedLambda;

import kotlin.Lazy;

/**
 * Use case whose flow runs the character info list task, passing along the Boolean given to
 * createFlow.
 */
public final class GameCharacterInfoUseCase extends UseCase {
    public final Context context;
    public final StellaSettingsCacheStore settings;
    public final Lazy characterInfoList;

    /**
     * 생성자
     *
     * @param context {@link Context}
     */
    public GameCharacterInfoUseCase(Context context, StellaSettingsCacheStore settings) {
        this.context = context;
        this.settings = settings;
        characterInfoList = kotlin.LazyKt.lazy(new SharedLambda(this, 26));
    }

    @Override
    public final Flow createFlow(Object arg) {
        // arg must be a non-null Boolean: another type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        boolean booleanValue = (Boolean) arg;
        GetGameCharacterInfoListTask$doTask$1 getGameCharacterInfoListTask$doTask$1 = new GetGameCharacterInfoListTask$doTask$1(booleanValue, this, null);
        return new BlockFlow(getGameCharacterInfoListTask$doTask$1);
    }
}
