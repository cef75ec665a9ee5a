/*
 * Immutable value holding four game counts by source. It compares field by field, so instances
 * with equal counts are equal and hash alike.
 */
package com.samsung.android.game.gamehome.logger.entity;

public final class GameSourceCounts {

    public final int googlePlayCount;
    public final int galaxyStoreCount;
    public final int instantPlayCount;
    public final int cloudCount;

    public GameSourceCounts(int googlePlayCount, int galaxyStoreCount, int instantPlayCount, int cloudCount) {
        this.googlePlayCount = googlePlayCount;
        this.galaxyStoreCount = galaxyStoreCount;
        this.instantPlayCount = instantPlayCount;
        this.cloudCount = cloudCount;
    }

    public final int getCloudCount() {
        return cloudCount;
    }

    public final int getGalaxyStoreCount() {
        return galaxyStoreCount;
    }

    public final int getGooglePlayCount() {
        return googlePlayCount;
    }

    public final int getInstantPlayCount() {
        return instantPlayCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof GameSourceCounts)) return false;
        final GameSourceCounts gameSourceCounts = (GameSourceCounts) other;
        if (googlePlayCount != gameSourceCounts.googlePlayCount) return false;
        if (galaxyStoreCount != gameSourceCounts.galaxyStoreCount) return false;
        if (instantPlayCount != gameSourceCounts.instantPlayCount) return false;
        return cloudCount == gameSourceCounts.cloudCount;
    }

    @Override
    public int hashCode() {

        // Standard 31-multiplier hash over the four counts in field order. For example, (1,0,0,0)
        // gives 1*31*31*31 = 29791. Large values overflow and wrap without error.
        int result = Integer.hashCode(googlePlayCount);
        result = 31 * result + Integer.hashCode(galaxyStoreCount);
        result = 31 * result + Integer.hashCode(instantPlayCount);
        result = 31 * result + Integer.hashCode(cloudCount);
        return result;
    }

    @Override
    public String toString() {
        // The labels use GameNum names, which differ from the field and getter names.
        return "GameSourceCounts(googlePlayGameNum=" + googlePlayCount + ", galaxyStoreGameNum=" + galaxyStoreCount
                + ", instantPlayGameNum=" + instantPlayCount + ", cloudGameNum=" + cloudCount +")";
    }
}
