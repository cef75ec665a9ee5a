package com.samsung.android.game.gamehome;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.core.content.pm.PackageInfoBuilder;

import com.samsung.android.game.gos.GameOptimizingService;
import com.samsung.android.game.gos.IGosService;
import com.solvalor.sa.service.RequestService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The start command (see README): starts the app under Robolectric as the launcher would, first the
 * manifest's Application, then the launcher activity's MAIN intent, or the activity that
 * -Dstart.activity names with the extras of -Dstart.extras ("key=value;key2=int:3;key3=bool:true;
 * key4=list:a|b;key5=enum:pkg.Type.NAME"),
 * after the launcher activity where the manifest doesn't export it (only the app opens it).
 * -Dstart.qualifiers gives the screen other resource qualifiers (e.g. h1400dp: a taller screen).
 * -Dstart.account and -Dstart.packages set up the device's side first (an account, installed games
 * and apps); the device also has its game optimizer (a stand-in) and a WebView provider.
 * Once the start has settled, writes the shown screen as target/start/NAME.png and its view tree as
 * target/start/NAME.txt.
 */
public class AppStart {

    /** Says which of the classes that the start needs are still out of the build, then starts. */
    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        String pkg = match(manifest, "package=\"([^\"]+)\"");
        String application = match(manifest, "<application[^>]*android:name=\"([^\"]+)\"");
        String activity = System.getProperty("start.activity", "");
        if (activity.isEmpty()) {
            activity = match(manifest, "<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
                    + "<action android:name=\"android.intent.action.MAIN\" />\\s*<category android:name=\"android.intent.category.LAUNCHER\"");
        }
        StringBuilder out = new StringBuilder();
        for (String name : new String[] {application, activity}) {
            String full = name.startsWith(".") ? pkg + name : name;
            try {
                Class.forName(full, false, AppStart.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                out.append("\n").append(full).append(" is not in the build yet").append(leftOut(full));
            }
        }
        if (out.length() > 0) {
            throw new AssertionError("the start needs classes that are still out:" + out + "\n(see README: what stays out and why)");
        }
        // The app's servers: a stand-in on this machine (stubs/server), reached through the JVM's settings.
        server.StandInServer.start(new File("stubs/server"), new File(System.getProperty("gamehome.target", "target"), "standin"));
        Result result;
        try {
            result = JUnitCore.runClasses(Screen.class);
        } finally {
            server.StandInServer.stop();
        }
        for (Failure failure : result.getFailures()) {
            throw new AssertionError(failure.getMessage(), failure.getException());
        }
    }

    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : "";
    }

    private static String leftOut(String name) throws IOException {
        String path = "src/main/java/" + name.replace('.', '/') + ".";
        StringBuilder out = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("left-out.txt"))) {
            if (line.startsWith(path)) {
                out.append("; on left-out.txt: ").append(line);
            }
        }
        return out.toString();
    }

    /** The app under Robolectric: the manifest's Application, then the activity's intent. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = AppStart.Screen.LaidOutWebView.class)
    public static class Screen {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        System.out.println("start: application " + context.getClass().getName());
        // The device's game optimizer is a stand-in; the game service is not on this host: as on a
        // device without it, its bind is refused. The account and packages are options.
        bindGameOptimizer((Application) context);
        shadowOf((Application) context).declareActionUnbindable("com.dorlerio.gameservice.IGameService");
        putWebViewProvider(context);
        // As on a device, unbinding a service calls no onServiceDisconnected.
        shadowOf((Application) context).setUnbindServiceCallsOnServiceDisconnected(false);
        String qualifiers = System.getProperty("start.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            org.robolectric.RuntimeEnvironment.setQualifiers(qualifiers);
        }
        putAccount((Application) context, System.getProperty("start.account", ""));
        installPackages(context, System.getProperty("start.packages", ""));
        String name = System.getProperty("start.activity", "");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        String launcher = found.get(0).activityInfo.name;
        Intent intent = new Intent();
        if (name.isEmpty()) {
            intent = main;
            name = launcher;
        } else {
            name = name.startsWith(".") ? context.getPackageName() + name : name;
            if (!context.getPackageManager().getActivityInfo(new ComponentName(context.getPackageName(), name), 0).exported) {
                // Only the app opens an activity that it doesn't export: as on a device, its
                // launcher has run first (and, on the main screen, filled the library).
                settle(Robolectric.buildActivity(activityClass(launcher), new Intent(main).setClassName(context, launcher)).setup().get());
            }
        }
        intent.setClassName(context.getPackageName(), name);
        putExtras(intent, System.getProperty("start.extras", ""));
        Class<? extends Activity> type = activityClass(name);
        // As on a device, an activity that finishes in onCreate is not started or resumed.
        org.robolectric.android.controller.ActivityController<? extends Activity> shown = Robolectric.buildActivity(type, intent).create();
        if (!shown.get().isFinishing()) {
            shown.start().postCreate(null).resume().visible();
        }
        Activity activity = shown.get();
        settle(activity);
        write(activity);
    }

    /**
     * -Dstart.account=NAME: the device holds a Samsung account of that name (of the type that
     * SamsungAccountUtil reads), as the account app keeps it for a signed-in user, and binds the
     * account app's service, whose stand-in answers for that account. Without it that bind is refused.
     */
    public static void putAccount(Application app, String name) {
        String action = "com.solvalor.action.samsungaccount.REQUEST_SERVICE";
        if (name.isEmpty()) {
            shadowOf(app).declareActionUnbindable(action);
            return;
        }
        String accountApp = "com.sybebex.app.signin";
        shadowOf(AccountManager.get(app)).addAccount(new Account(name, accountApp));
        ComponentName service = new ComponentName(accountApp, RequestService.class.getName());
        IBinder binder = Robolectric.buildService(RequestService.class).create().get().onBind(new Intent(action));
        for (Intent bind : new Intent[] {new Intent(action).setComponent(service), new Intent(action).setPackage(accountApp)}) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, binder);
        }
    }

    /**
     * The device's game optimizer (GOS): binds its stand-in for the action and package the app binds
     * (gos/GosServiceConnection), over the device's package manager.
     */
    public static void bindGameOptimizer(Application app) {
        String action = IGosService.class.getName();
        ComponentName service = new ComponentName("com.samsung.android.game.gos", GameOptimizingService.class.getName());
        IBinder binder = Robolectric.buildService(GameOptimizingService.class).create().get().onBind(new Intent(action));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(service.getPackageName()), service, binder);
    }

    /** The device's WebView provider package, installed and enabled, which WebView reports as current. */
    private static void putWebViewProvider(Context context) {
        PackageInfo provider = PackageInfoBuilder.newBuilder().setPackageName("com.google.android.webview").build();
        shadowOf(context.getPackageManager()).installPackage(provider);
        ShadowWebView.setCurrentWebViewPackage(provider);
    }

    /**
     * The device's WebView takes the frame that its layout gives it, as a provider does on a device:
     * Robolectric's provider does nothing, which leaves every web view at 0x0 in the view tree.
     */
    @Implements(WebView.class)
    public static class LaidOutWebView extends ShadowWebView {
        @RealObject private WebView webView;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(Frame.class, webView).setFrame(left, top, right, bottom);
        }

        @ForType(View.class)
        public interface Frame {
            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }
    }

    /**
     * -Dstart.packages=PKG:LABEL[:game],...: installs each package with its label and a launcher
     * activity; ":game" gives it the application category game (CATEGORY_GAME).
     */
    public static void installPackages(Context context, String packages) {
        for (String entry : packages.split(",")) {
            String[] fields = entry.split(":", 3);
            if (fields.length < 2 || fields[0].trim().isEmpty()) {
                continue;
            }
            PackageInfo info = PackageInfoBuilder.newBuilder().setPackageName(fields[0].trim()).build();
            info.applicationInfo.nonLocalizedLabel = fields[1];
            if (fields.length > 2 && fields[2].trim().equals("game")) {
                info.applicationInfo.category = ApplicationInfo.CATEGORY_GAME;
            }
            ShadowPackageManager device = shadowOf(context.getPackageManager());
            device.installPackage(info);
            ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".MainActivity");
            device.addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            device.addIntentFilterForActivity(launcher, filter);
        }
    }

    /**
     * Idles the main looper, giving the app's background work its turn, until the shown activity
     * and its nav destinations have stayed the same for a while (at most a minute).
     */
    private static void settle(Activity activity) throws InterruptedException {
        String shown = "";
        long since = System.currentTimeMillis();
        long start = since;
        while (System.currentTimeMillis() - since < 5_000 && System.currentTimeMillis() - start < 60_000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            String now = shown(activity);
            if (!now.equals(shown)) {
                System.out.println("start: " + (System.currentTimeMillis() - start) + " ms: " + now);
                shown = now;
                since = System.currentTimeMillis();
            }
        }
    }

    /** The activity and the destination of each nav host it shows. */
    private static String shown(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                NavDestination shown = fragment instanceof NavHostFragment
                        ? ((NavHostFragment) fragment).getNavController().getCurrentDestination() : null;
                if (shown != null) {
                    out.append(' ').append(shown.getDisplayName());
                }
            }
        }
        return activity.isFinishing() ? out + " (finishing)" : out.toString();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1);
            if (value.startsWith("int:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("long:")) {
                intent.putExtra(key, Long.parseLong(value.substring(5)));
            } else if (value.startsWith("bool:")) {
                intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            } else if (value.startsWith("list:")) {
                intent.putStringArrayListExtra(key, new java.util.ArrayList<>(java.util.Arrays.asList(value.substring(5).split("\\|"))));
            } else if (value.startsWith("enum:")) {
                int dot = value.lastIndexOf('.');
                intent.putExtra(key, enumConstant(value.substring(5, dot), value.substring(dot + 1)));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> enumConstant(String type, String name) {
        try {
            return Enum.valueOf((Class) Class.forName(type), name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no enum " + type, e);
        }
    }

    /** Writes the activity's window, and a dialog that it shows (its own window) as NAME-dialog. */
    private static void write(Activity activity) throws IOException {
        write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == activity) {
                write(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
            }
        }
    }

    private static void write(View root, String base) throws IOException {
        File dir = new File(System.getProperty("gamehome.target", "target"), "start");
        dir.mkdirs();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 2340;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        Files.write(new File(dir, base + ".txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("start: " + base + " shown; wrote " + new File(dir, base + ".png")
                + " and " + new File(dir, base + ".txt"));
    }

    private static void dump(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" id=").append(view.getId());
            }
        }
        out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        if (view instanceof android.widget.TextView) {
            out.append(" text=\"").append(((android.widget.TextView) view).getText()).append('"');
        }
        if (view instanceof android.webkit.WebView) {
            out.append(" url=\"").append(((android.webkit.WebView) view).getUrl()).append('"');
        }
        out.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
    }
}
