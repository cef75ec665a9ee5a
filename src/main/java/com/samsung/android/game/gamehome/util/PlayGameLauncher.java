/*
 * Starts a game from a no-argument callback. The constructor captures a coroutine scope, game
 * type, context and PlayGameHelper, and each invoke launches a new PlayGameHelper$playGame$5$1
 * coroutine on that scope with an empty extra context and default start.
 */
package com.samsung.android.game.gamehome.util;

import android.content.Context;

import com.samsung.android.game.gamehome.app_domain.model.GameType;

import kotlinx.coroutines.CoroutineScope;
import gz.x_2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

public final class PlayGameLauncher implements vy.a_2 {
    public final GameType $gameType;
    public final PlayGameHelper $helper;
    public final CoroutineScope $scope;
    public final Context $this_playGame;

    public PlayGameLauncher(CoroutineScope coroutineScope, GameType gameType, Context context, PlayGameHelper playGameHelper) {
        this.$scope = coroutineScope;
        this.$gameType = gameType;
        this.$this_playGame = context;
        this.$helper = playGameHelper;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a fresh block with gameType, context and helper, hands it to x_2.n on
        // the stored scope, and then returns Unit.INSTANCE.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayGameHelper$playGame$5$1(this.$gameType, this.$this_playGame, this.$helper, null));
        // invoke returns Unit right after launch, and the Job is dropped, so this callback cannot
        // await or cancel the game start.
        return Unit.INSTANCE;
    }
}
