/*
 * Hands the application Context to ServiceModule.provideSoundAssistantManager and returns the
 * sound assistant manager it builds; checkNotNullFromProvides makes a null result fail at once
 * with NullPointerException.
 */
package com.samsung.android.game.gamehome.di;

import android.content.Context;

import com.samsung.android.media.SemSoundAssistantManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory for the sound assistant manager provided by ServiceModule
public abstract class SoundAssistantModule implements Factory {

    public static SemSoundAssistantManager provideSoundAssistantManager(ServiceModule serviceModule,
            Context appContext) {
        return Preconditions.checkNotNullFromProvides(serviceModule.provideSoundAssistantManager(appContext));
    }
}
