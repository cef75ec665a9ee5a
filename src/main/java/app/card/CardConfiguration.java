/*
 * Immutable pairing of a card's UI type and thumbnail type that can serve as a value key. Two
 * instances are equal exactly when both enum fields hold the same constants, and the hash is built
 * from both fields.
 */
package app.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo;
import com.samsung.android.game.gamehome.app_domain.usecase.main.CardInfoFactory;

/**
 * Pairs the UI type of a card with the thumbnail type it is shown with.
 */
public final class CardConfiguration {
    @NonNull public final CurationCardInfo.UiType uiType;
    @NonNull public final CardInfoFactory.ThumbnailType thumbnailType;

    public CardConfiguration(@NonNull CurationCardInfo.UiType uiType, @NonNull CardInfoFactory.ThumbnailType thumbnailType) {
        this.uiType = uiType;
        this.thumbnailType = thumbnailType;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardConfiguration)) {
            return false;
        }
        CardConfiguration other = (CardConfiguration) o;
        // Enum constants are singletons, so == is enough to compare each field.
        return uiType == other.uiType && thumbnailType == other.thumbnailType;
    }

    @Override
    public int hashCode() {
        // Equal objects hold the same two constants and so get the same hash. A null field, which
        // the annotations forbid, would throw NullPointerException here.
        return uiType.hashCode() * 31 + thumbnailType.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "CardConfiguration(uiType=" + uiType + ", thumbnailType=" + thumbnailType + ")";
    }
}
