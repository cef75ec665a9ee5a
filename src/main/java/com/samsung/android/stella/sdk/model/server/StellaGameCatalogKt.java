/*
 * Converts parsed game catalog metadata into a StellaLaunchButtonInfo, failing fast on required
 * fields and tolerating gaps in optional ones. toLaunchButtonInfo checks the metadata, its launch
 * button, and the button's name and type through orParseError. It then cleans the package link
 * list with sanitizedLinks and turns a blank web link into null.
 */
package com.samsung.android.stella.sdk.model.server;

import com.samsung.android.stella.sdk.StellaJsonParseException;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class StellaGameCatalogKt {

    /**
     * Returns the value unchanged when it is present; otherwise throws StellaJsonParseException
     * with a message naming the dotted field path, for example "metadata.launchButton.name is
     * missing in game detail response".
     */
    private static <T> T orParseError(T value, String fieldName) throws StellaJsonParseException {
        if (value != null) {
            return value;
        }
        throw new StellaJsonParseException(fieldName + " is missing in game detail response", null);
    }

    private static List<StellaGameCatalogLaunchLink> sanitizedLinks(List<StellaGameCatalogLaunchLink> links) {
        // A null list yields an empty result rather than an error.
        if (links == null) {
            links = (List) EmptyList.INSTANCE;
        }

        List<StellaGameCatalogLaunchLink> result = new ArrayList<>();

        for (StellaGameCatalogLaunchLink link : links) {
            // Null entries are dropped. A non-null link with a null platform or target is kept,
            // with an empty string in place of each null, so [null, (null, x)] becomes [("", x)].
            StellaGameCatalogLaunchLink link2 = null;

            if (link != null) {
                String platform = link.getPlatform();
                if (platform == null) {
                    platform = "";
                }

                String target = link.getTarget();
                if (target == null) {
                    target = "";
                }

                link2 = new StellaGameCatalogLaunchLink(platform, target);
            }

            if (link2 != null) {
                result.add(link2);
            }
        }
        return result;
    }

    public static StellaLaunchButtonInfo toLaunchButtonInfo(StellaGameCatalogMetadata metadata) throws StellaJsonParseException {

        metadata = orParseError(metadata, "metadata");
        StellaGameCatalogLaunchButton launchButton = orParseError(metadata.getLaunchButton(), "metadata.launchButton");
        // The enabled flag is copied as is; only name and type are required.
        StellaGameCatalogLaunchButton gameCatalogLaunchButton = new StellaGameCatalogLaunchButton(
                launchButton.getEnabled(),
                orParseError(launchButton.getName(), "metadata.launchButton.name"),
                orParseError(launchButton.getType(), "metadata.launchButton.type")
        );

        List<StellaGameCatalogLaunchLink> links = sanitizedLinks(metadata.getPackages());
        String webLink = metadata.getWebLink();
        // A blank web link counts as no web link
        String normalizedWebLink = webLink == null || StringsKt.isBlank(webLink) ? null : webLink;

        return new StellaLaunchButtonInfo(
                gameCatalogLaunchButton,
                links,
                normalizedWebLink
        );
    }


}
