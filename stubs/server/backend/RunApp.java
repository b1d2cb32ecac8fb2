/*
 * The README's start command (not a test): starts the backend stand-in, points the JVM's HTTP proxy
 * at it, launches the manifest's launcher activity under Robolectric, lets the splash hand over to
 * the next screen and prints what that screen shows. Run: mvn -B test -Dtest=RunApp
 * -Dsurefire.failIfNoSpecifiedTests=false, and add -Drobolectric.graphicsMode=NATIVE where
 * Robolectric's native graphics render (they have no Linux Arm build) to save a PNG of the screen.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RunApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            System.out.println("launcher: " + first.getName());
            Robolectric.buildActivity(first, main.setClassName(app, first.getName())).setup();

            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("the splash started no other screen");
                return;
            }
            Class<? extends Activity> second = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("hands over to: " + second.getName());
            Activity screen = Robolectric.buildActivity(second, next).setup().get();
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(20);
            }
            View root = screen.getWindow().getDecorView();
            print(root, "");
            System.out.println("backend actions called: " + server.calls.size());
            for (StubServer.Call c : server.calls) {
                System.out.println("  " + c.action + " " + c.params);
            }
            if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                return;
            }
            try {
                root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 480, 800);
                Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File("target/screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen saved to " + png.getAbsolutePath());
            } catch (Throwable t) {
                System.out.println("no screen picture here: " + t);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
