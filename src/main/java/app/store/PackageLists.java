package app.store;

import iy.l_2;
import iy.m_2;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/**
 * Fixed package-name sets and rules, built once when the class loads; none of the fields is
 * reassigned afterwards.
 */
public abstract class PackageLists {
    public static final Map packageRules;
    public static final Set<String> gameToolPackages;
    public static final Set<String> partnerGames;
    public static final Set<String> samsungAppsPackage;
    public static final Set<String> samsungAppsSet;
    public static final Set<String> samsungAppsSetMirror;
    public static final Set<String> stellaAgentPackages;

    static {
        Set layout = l_2.n0(new String[]{"com.genieworks.android.chance", "com.tencent.teenpattiworld", "com.epicgames.portal"});
        partnerGames = layout;
        layout = l_2.n0(new String[]{"com.sec.android.automotive.drivelink", "com.samsung.android.game.gametools", "com.samsung.android.game.gamehome", "com.samsung.android.gametuner.thin", "com.sec.android.app.latin.tugo", "com.sec.android.app.latin.napster", "com.sec.android.app.latin.movistarplayco", "com.sec.android.app.latin.movistarco", "com.sec.android.app.latin.launcher.movistar.contenidos", "com.sec.android.app.latin.jobandtalent"});
        gameToolPackages = layout;
        layout = aw.b_2.F("com.sec.android.app.samsungapps");
        samsungAppsPackage = layout;
        // packageRules has a single entry pairing this one package with a default-constructed
        // PackageRule.
        PackageRule rule = new PackageRule();
        packageRules = kotlin.collections.a_2.U(new Pair<>("com.weplaydots.twodots.samsung", rule));
        // samsungAppsPackage must already be assigned here, because both sets below are derived
        // from it.
        Iterable packages = (Iterable) samsungAppsPackage;
        samsungAppsSet = aw.b_2.F(m_2.z0(packages));
        samsungAppsSetMirror = aw.b_2.F(m_2.z0(packages));
        stellaAgentPackages = aw.b_2.F("com.samsung.android.stella.agent");
    }
}
