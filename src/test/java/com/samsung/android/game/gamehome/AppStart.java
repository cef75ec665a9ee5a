package com.samsung.android.game.gamehome;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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

/**
 * The start command (see README): starts the app under Robolectric as the launcher would, first the
 * manifest's Application, then the launcher activity's MAIN intent, or the activity that
 * -Dstart.activity names with the extras of -Dstart.extras ("key=value;key2=int:3;key3=bool:true").
 * Writes the shown screen as target/start/NAME.png and its view tree as target/start/NAME.txt.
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
        Result result = JUnitCore.runClasses(Screen.class);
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
    public static class Screen {

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        System.out.println("start: application " + context.getClass().getName());
        // This host has none of the device services the app binds (game optimizer, game service,
        // account): as on a device without them, each bind is refused.
        for (String action : new String[] {"com.samsung.android.game.gos.IGosService",
                "com.dorlerio.gameservice.IGameService", "com.solvalor.action.samsungaccount.REQUEST_SERVICE"}) {
            shadowOf((Application) context).declareActionUnbindable(action);
        }
        String name = System.getProperty("start.activity", "");
        Intent intent = new Intent();
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new AssertionError("the manifest names no launcher activity");
            }
            name = found.get(0).activityInfo.name;
        } else if (name.startsWith(".")) {
            name = context.getPackageName() + name;
        }
        intent.setClassName(context.getPackageName(), name);
        putExtras(intent, System.getProperty("start.extras", ""));
        Class<? extends Activity> type = activityClass(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        write(activity);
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
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static void write(Activity activity) throws IOException {
        File dir = new File(System.getProperty("gamehome.target", "target"), "start");
        dir.mkdirs();
        String base = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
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
        System.out.println("start: " + activity.getClass().getName() + " shown; wrote " + new File(dir, base + ".png")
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
