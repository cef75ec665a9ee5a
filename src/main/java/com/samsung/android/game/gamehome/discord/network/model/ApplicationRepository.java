/*
 * Process-wide static cache that links Discord application ids to their details and to Android
 * market package names. Details arrive from application lists or from recent activities. The first
 * details seen for an id are stored, and the id's package name is resolved from its SKUs, which
 * fills the maps in both directions. Every method is static synchronized on the class, so the maps
 * change under one lock and nested calls re-enter it.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.samsung.android.game.gamehome.log.logger.GLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationRepository
{
    private static final Map<String, String> mPackageNameToApplicationId = new HashMap<>();
    private static final Map<String, String> mApplicationIdToPackageName = new HashMap<>();
    private static final HashMap<String, String> mApplicationIdToMarketPackage = new HashMap<>();
    /**
     * Keyed by application id; once an entry exists, later updates never replace it.
     */
    private static final HashMap<String, DiscordApplicationDetails> mApplicationIdToDetails = new HashMap<>();

    private static synchronized void updatePackageMap(DiscordApplicationDetails app)
    {
        if (app == null)
        {
            return;
        }

        String appId = app.getId();
        // Every map is keyed by the id, so entries without an id are logged and dropped.
        if (appId == null || appId.isEmpty())
        {
            GLog.e("" + app);
            return;
        }

        DiscordApplicationDetails remembered = mApplicationIdToDetails.get(appId);
        // The first details win: a later entry with the same id leaves the stored one untouched.
        if (remembered == null)
        {
            rememberDetails(app);
        }
    }

    public static synchronized void updatePackageMap(List<DiscordApplicationDetails> apps)
    {
        if (apps == null)
        {
            return;
        }

        for (DiscordApplicationDetails app : apps)
        {
            updatePackageMap(app);
        }
    }

    public static synchronized void updatePackageMapRecent(List<DiscordRecents> recents)
    {
        if (recents == null)
        {
            return;
        }

        for (DiscordRecents recent : recents)
        {
            // A recent entry may carry no application; the null check in the single-item overload
            // skips it.
            DiscordApplicationDetails app = recent.getApplication();
            updatePackageMap(app);
        }
    }

    public static synchronized String getPackageName(String appId)
    {
        return mApplicationIdToPackageName.get(appId);
    }

    static synchronized String getApplicationId(String appPackage)
    {
        return mPackageNameToApplicationId.get(appPackage);
    }

    public static synchronized String getMarketPackageName(String appId)
    {
        // Only successful lookups are cached, so an id without an Android SKU is rescanned on
        // every call.
        if (mApplicationIdToMarketPackage.containsKey(appId))
        {
            return mApplicationIdToMarketPackage.get(appId);
        }

        DiscordApplicationDetails app = getApplicationDetaisById(appId);
        List<DiscordSku> skus = app == null ? null : app.getSku();
        if (skus != null)
        {
            for (DiscordSku sku : skus)
            {
                // The first SKU whose distributor counts as an Android store supplies the package
                // name, which is taken from the SKU id.
                if (sku.isAndroidApplication())
                {
                    String marketPackageName = sku.getId();
                    mApplicationIdToMarketPackage.put(appId, marketPackageName);
                    return marketPackageName;
                }
            }
        }

        return null;
    }

    public static synchronized DiscordApplicationDetails getApplicationDetaisById(String appId)
    {
        return mApplicationIdToDetails.get(appId);
    }

    private static synchronized void rememberDetails(DiscordApplicationDetails details)
    {
        String appId = details.getId();
        mApplicationIdToDetails.put(appId, details);

        // This must run after the details are stored, because getMarketPackageName reads them back
        // by id. The result is null when no Android SKU exists, and both maps receive it as is.
        String marketPackageName = getMarketPackageName(appId);
        mPackageNameToApplicationId.put(marketPackageName, appId);
        mApplicationIdToPackageName.put(appId, marketPackageName);
    }
}
