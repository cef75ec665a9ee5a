package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.samsung.android.game.gamehome.utility.image.glide.GameLauncherGlideModule;

/**
 * The glue Glide's annotation processor generates for the app's AppGlideModule (no annotation
 * processing runs here): Glide.initializeGlide loads this class by name and hands it the module's
 * options and registrations.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GameLauncherGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GameLauncherGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
