/*
 * Starts a BackendServer, stores its base URL under both address keys of the "sp" preferences,
 * then launches whichever activity the manifest marks as launcher. The preferences are committed
 * before the launch, so the first screen already reads the new address. Native graphics mode lets
 * the laid-out decor view be drawn into a bitmap, which is saved as a PNG. print then walks the
 * same view tree.
 */
package com.dalverio.jason.irobot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.server.BackendServer;

/**
 * The app's start in its host: runs the replacement server on loopback, points the app's address setting at it,
 * launches the manifest's LAUNCHER activity, saves a screenshot of the first screen and prints its texts.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, unlike apply(), so the values are stored before the
        // activity starts.
        app.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("server_a", server.getBaseUrl())
                .putString("server_b", server.getBaseUrl()).commit();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The class is resolved from the launcher intent rather than named, so the test follows
        // the manifest.
        String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // setup() runs create, start, resume and the first layout, so the decor view has a size to
        // draw at.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + " with the backend at " + server.getBaseUrl()
                + "; screenshot: target/start-screen.png; the screen shows:");
        print(root);
        server.stop();
    }

    /**
     * Walks depth-first over visible views only, so a hidden group hides its whole subtree.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            System.out.println("  " + v.getClass().getSimpleName() + " (hint): " + ((TextView) v).getHint());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
