/*
 * Builds an intent from system properties, resolves it to one of the app's own activities, and
 * launches that activity under Robolectric with native graphics. It then drains the main looper
 * and reports what the screen produced: its visible texts, the activities and services it started,
 * and a PNG of its window. The steps run in a fixed order. The intent is completed and resolved
 * first. Permissions are granted before the activity is built, so the screen sees them while it
 * sets up. The dump runs only after the looper has been idled.
 */
package eltatro.T2S;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the manifest's application, launches the launcher
 * activity or the intent given by -Dstart.action / start.data / start.type / start.component /
 * start.extras (k=v;k=v) / start.grant (granted permissions, p1,p2), lets the main looper idle, prints the window's texts and saves
 * target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // With no property set, the action defaults to ACTION_MAIN.
        Intent intent = new Intent(prop("start.action", Intent.ACTION_MAIN));
        String data = prop("start.data", null), type = prop("start.type", null);
        // setDataAndType sets both values in one call, so neither clears the other. The launcher
        // category is added only for a bare ACTION_MAIN. With no properties at all, the intent
        // becomes MAIN plus LAUNCHER, which resolves to the manifest's launcher activity.
        if (data != null || type != null) intent.setDataAndType(data == null ? null : Uri.parse(data), type);
        else if (intent.getAction().equals(Intent.ACTION_MAIN)) intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String extras = prop("start.extras", null);
        // Entries without '=' or with an empty key (eq <= 0) are skipped. The value keeps any
        // further '=': "a=b=c" gives key "a" and value "b=c". Every extra is put as a String.
        if (extras != null) for (String kv : extras.split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String component = prop("start.component", null);
        // An explicit class name is taken as it stands, inside the application's package, and
        // skips resolution.
        if (component != null) intent.setClassName(RuntimeEnvironment.getApplication(), component);
        else {
            // Resolution is limited to the app's own package. The first match wins, and no match
            // fails with the intent in the message.
            intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("no activity for " + intent);
            intent.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        }
        // -Dstart.grant=perm1,perm2: permissions the user has granted (e.g. reading files by path).
        String grant = prop("start.grant", null);
        if (grant != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grant.split(","));
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Work the screen hands to background threads (a file read, a database query) posts back
        // to the main looper: idle a little longer for it.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // The loop runs on wall-clock time, about 1.5 s, idling the main looper roughly every
            // 10 ms.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        // "(finishing)" marks an activity that called finish() during setup.
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(decor);
        // What the screen handed on: the activities and services it started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) System.out.println("== started activity " + i + " " + i.getExtras());
        // Each getNext call removes the intent it returns, so both loops end once their queue is
        // empty.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) System.out.println("== started service " + i + " " + i.getExtras());
        // Clamped to at least 1x1 because createBitmap rejects a zero width or height, which a
        // window that was never laid out would report.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File out = new File("target/start.png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("== saved " + out.getAbsolutePath());
    }

    /**
     * An empty value counts as unset, so -Dstart.data= behaves like leaving the property out.
     */
    static String prop(String key, String def) {
        String v = System.getProperty(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /**
     * Walks the tree depth-first in child order. An INVISIBLE or GONE view is skipped with its
     * whole subtree. Any TextView subclass, such as a Button or EditText, prints its text when
     * that text is non-empty.
     */
    static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
