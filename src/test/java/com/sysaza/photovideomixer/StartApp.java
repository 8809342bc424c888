package com.sysaza.photovideomixer;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.sysaza.catalog.CatalogServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test that Surefire runs): runs the app in Robolectric from the manifest's LAUNCHER activity with the
 * catalog replacement running and "catalog.url" pointing at it. It plays the system's part (launching each activity and
 * service the app starts, granting the storage permission when asked) and the user's: each argument is the id name of a
 * view to click on the screen reached, in order. It prints each activity reached and saves a PNG of each screen under
 * target/screens/.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        // Robolectric loads the session in its own class loader: the clicks go through a property.
        System.setProperty("start.clicks", String.join(",", args));
        CatalogServer server = CatalogServer.start(0);
        System.setProperty("catalog.url", server.url());
        Result result = JUnitCore.runClasses(Session.class);
        server.stop();
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowGraphicsCamera.class)
    public static class Session {
        Application app;
        Activity top;
        int screens;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launch);
            for (String id : System.getProperty("start.clicks").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                View view = top.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
                System.out.println("click " + id + (view == null ? " (not on this screen)" : ""));
                if (view != null) {
                    view.performClick();
                    settle();
                }
            }
        }

        void open(Intent intent) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("activity " + type.getSimpleName());
            settle();
        }

        /** Lets the app run about 3 s, following what it starts, then saves the screen. */
        void settle() throws Exception {
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(30);
                ShadowApplication shadowApp = shadowOf(app);
                Intent service;
                while ((service = shadowApp.getNextStartedService()) != null) {
                    Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                    Robolectric.buildService(type, service).create().startCommand(0, 1);
                    System.out.println("service " + type.getSimpleName());
                }
                Intent next = shadowOf(top).getNextStartedActivity();
                if (next == null) {
                    next = shadowApp.getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    save();
                    open(next);
                    return;
                } else if (next != null) {
                    System.out.println("intent " + next.getAction() + " " + next.getDataString());
                }
            }
            save();
        }

        void save() throws Exception {
            View decor = top.getWindow().getDecorView();
            if (decor.getWidth() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("user.dir"), "target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++screens, top.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + file);
        }
    }
}
