/*
 * Holds one LegacyServiceRepositoryImpl reference for later use, and the final field keeps it from
 * being replaced after construction.
 */
package app.prirafen;

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl;

public final class LegacyRepositoryHolder {
    public final LegacyServiceRepositoryImpl legacyRepository;

    public LegacyRepositoryHolder(final LegacyServiceRepositoryImpl legacyRepository) {
        this.legacyRepository = legacyRepository;
    }
}
