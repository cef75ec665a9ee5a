/*
 * Builds fixed package-name lookup tables once, when the class loads, and publishes them as static
 * fields for other code to query. The last two sets are built from samsungAppsPackage, so they
 * must stay below its assignment in the static block. Each of those two is its own toSet result
 * inside an unmodifiable wrapper.
 */
package app.store;

import java.util.Collections;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class PackageLists {
    public static final Map packageRules;
    public static final Set<String> gameToolPackages;
    public static final Set<String> partnerGames;
    public static final Set<String> samsungAppsPackage;
    public static final Set<String> knownSourcePackages;
    public static final Set<String> samsungAppsSetMirror;
    public static final Set<String> stellaAgentPackages;

    static {
        Set<String> layout = SetsKt.setOf(new String[]{"com.genieworks.android.chance", "com.tencent.teenpattiworld", "com.epicgames.portal"});
        partnerGames = layout;
        layout = SetsKt.setOf(new String[]{"com.sec.android.automotive.drivelink", "com.samsung.android.game.gametools", "com.samsung.android.game.gamehome", "com.samsung.android.gametuner.thin", "com.sec.android.app.latin.tugo", "com.sec.android.app.latin.napster", "com.sec.android.app.latin.movistarplayco", "com.sec.android.app.latin.movistarco", "com.sec.android.app.latin.launcher.movistar.contenidos", "com.sec.android.app.latin.jobandtalent"});
        gameToolPackages = layout;
        layout = Collections.singleton("com.sec.android.app.samsungapps");
        samsungAppsPackage = layout;
        PackageRule rule = new PackageRule();
        // Maps exactly one package name to a new default PackageRule, so a lookup for any other
        // package finds no entry.
        packageRules = MapsKt.mapOf(new Pair<>("com.weplaydots.twodots.samsung", rule));
        Iterable<String> packages = samsungAppsPackage;
        // Reads samsungAppsPackage through a local, so this line must stay after that field is
        // assigned.
        knownSourcePackages = Collections.unmodifiableSet(CollectionsKt.toSet(packages));
        samsungAppsSetMirror = Collections.unmodifiableSet(CollectionsKt.toSet(packages));
        stellaAgentPackages = Collections.singleton("com.samsung.android.stella.agent");
    }
}
