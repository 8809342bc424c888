package com.sysaza.photovideomixer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;
import com.sysaza.catalog.CatalogServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test that Surefire runs): runs the app in Robolectric from the manifest's LAUNCHER activity with the
 * catalog replacement running and "catalog.url" pointing at it. It plays the system's part: it launches each activity
 * and service the app starts, hands results back, and the storage permission is granted. The user's part is given as
 * arguments, in order: "id" taps the view with that id name (on the screen or its open dialog), "id@n" the n-th such
 * view (from 0), "id=text" types text into it (a class name such as EditText or a system id such as
 * "android:id/button1" serves too), "back" presses back, "wait" lets the app run on. START_FILES names a
 * folder whose files are put on the device's external storage first (the user's photos and music). It prints each
 * activity reached and saves a PNG of each screen under target/screens/.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        CatalogServer server = CatalogServer.start(0);
        // System properties are JVM-wide, so they reach Robolectric's class loader where static
        // fields would not.
        System.setProperty("catalog.url", server.url());
        // Robolectric loads the session in its own class loader: the steps go through a property.
        System.setProperty("start.steps", String.join("\n", args));
        // Runs Session through JUnit so Robolectric's runner builds the Android environment.
        Result result = JUnitCore.runClasses(Session.class);
        server.stop();
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowGraphicsCamera.class)
    public static class Session {
        /**
         * Pushed and popped together: the top request always belongs to the top activity. The
         * launch request has request code -1.
         */
        final Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
        final Deque<Activity> stack = new ArrayDeque<>();
        Application app;
        Activity top;
        int screens;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            if (System.getenv("START_FILES") != null) {
                Path from = new File(System.getenv("START_FILES")).toPath();
                // The cast lets the stream be walked with for-each. Folders keep their relative
                // layout on external storage.
                for (Path file : (Iterable<Path>) Files.walk(from).filter(Files::isRegularFile)::iterator) {
                    Path to = Environment.getExternalStorageDirectory().toPath().resolve(from.relativize(file).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    // Files that are not audio are skipped inside.
                    knowMusic(to.toString());
                }
            }
            // Request code -1: the launch activity expects no result, so none is handed back when
            // it finishes.
            open(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
            for (String step : System.getProperty("start.steps").split("\n")) {
                // Once the app has closed (no top activity), the remaining steps are skipped.
                if (step.isEmpty() || top == null) {
                    continue;
                }
                System.out.println("step " + step);
                if (step.equals("back")) {
                    top.onBackPressed();
                } else if (!step.equals("wait")) {
                    // Limit 2 lets the typed text itself contain '='. The index is split from the
                    // id part only.
                    String[] idAndText = step.split("=", 2);
                    String[] idAndIndex = idAndText[0].split("@");
                    View view = find(idAndIndex[0], idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0);
                    if (view == null) {
                        System.out.println("  not on this screen");
                        // An unmatched step skips settle, so no screen is saved for it.
                        continue;
                    } else if (idAndText.length > 1) {
                        ((TextView) view).setText(idAndText[1]);
                    } else {
                        click(view);
                    }
                }
                settle();
            }
        }

        /**
         * The system's media framework knows the user's music: Robolectric's media player is told of each track the
         * app lists, under the data source it opens, with the track's duration as isoparser reads it.
         */
        void knowMusic(String path) throws Exception {
            // The extension check is case-sensitive. Other files get no MediaInfo.
            if (!path.endsWith(".mp3") && !path.endsWith(".m4a") && !path.endsWith(".aac")) {
                return;
            }
            try (Track track = path.endsWith(".mp3") ? new MP3TrackImpl(new FileDataSourceImpl(path))
                    : path.endsWith(".aac") ? new AACTrackImpl(new FileDataSourceImpl(path))
                    : MovieCreator.build(path).getTracks().get(0)) {
                // Converts timescale units to milliseconds, multiplying first to keep precision.
                // For example, 441000 units at timescale 44100 give 10000 ms.
                int millis = (int) (track.getDuration() * 1000 / track.getTrackMetaData().getTimescale());
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
            }
        }

        /** A tap at the view's centre, given to its window as a finger would. */
        void click(View view) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // For example, a view at (100, 200) sized 80×40 is tapped at (140, 220).
            float x = at[0] + view.getWidth() / 2f;
            float y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            // Sent to the root so normal touch dispatch finds the target. The up event comes 50 ms
            // after the down.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }

        View find(String name, int index) {
            // getIdentifier also takes a qualified name such as "android:id/button1". It returns 0
            // when nothing matches, and then only the class name can match.
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            List<View> found = new ArrayList<>();
            // Dialog views are collected first, so "id@n" counts the dialog's matches before the
            // screen's.
            Dialog dialog = openDialog();
            if (dialog != null) {
                collect(dialog.getWindow().getDecorView(), name, id, found);
            }
            collect(top.getWindow().getDecorView(), name, id, found);
            return index < found.size() ? found.get(index) : null;
        }

        /** The dialog open on the top screen, if any. */
        Dialog openDialog() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may belong to an earlier screen. Its context is unwrapped until
            // the top activity is reached, and any other owner gives null.
            Context context = dialog == null || !dialog.isShowing() ? null : dialog.getContext();
            while (context instanceof ContextWrapper && context != top) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context == top ? dialog : null;
        }

        void collect(View view, String name, int id, List<View> found) {
            // Only shown views count, so hidden copies take no index.
            if ((view.getId() == id || view.getClass().getSimpleName().equals(name)) && view.isShown()) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), name, id, found);
                }
            }
        }

        void open(ShadowActivity.IntentForResult next) throws Exception {
            // An activity that finished while starting the next one is dropped from both stacks,
            // and no result is passed on.
            if (top != null && top.isFinishing()) {
                stack.pop();
                started.pop();
            }
            Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, next.intent).setup().get();
            stack.push(top);
            started.push(next);
            System.out.println("activity " + type.getSimpleName());
            settle();
        }

        /** Lets the app run about 3 s, following what it starts and finishes, then saves the screen. */
        void settle() throws Exception {
            // 30 ticks of 100 ms give about 3 s of app time. The real sleep lets background
            // threads progress.
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(30);
                Intent service;
                // Every service the app started is created and given one start command, because
                // nothing else would run it.
                while ((service = shadowOf(app).getNextStartedService()) != null) {
                    Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                    Robolectric.buildService(type, service).create().startCommand(0, 1);
                    System.out.println("service " + type.getSimpleName());
                }
                // Only this app's own activities are opened. Intents for other apps are printed
                // and left.
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() != null
                        && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    save();
                    // open settles the new screen itself. The return keeps the remaining ticks off
                    // the old one.
                    open(next);
                    return;
                } else if (next != null) {
                    System.out.println("intent " + next.intent.getAction() + " " + next.intent.getDataString());
                } else if (top.isFinishing()) {
                    Activity done = stack.pop();
                    ShadowActivity.IntentForResult request = started.pop();
                    top = stack.peek();
                    if (top == null) {
                        System.out.println("app closed");
                        return;
                    }
                    if (request.requestCode >= 0) {
                        shadowOf(top).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    System.out.println("back to " + top.getClass().getSimpleName());
                }
            }
            save();
        }

        void save() throws Exception {
            View decor = top.getWindow().getDecorView();
            // Width 0 means the window was never laid out, so nothing is drawn.
            if (decor.getWidth() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            Dialog dialog = openDialog();
            if (dialog != null) {
                View window = dialog.getWindow().getDecorView();
                Canvas canvas = new Canvas(bitmap);
                // The dialog is drawn centred over the screen. For example, a 900 px wide dialog
                // on a 1080 px screen is shifted 90 px right.
                canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            File dir = new File(System.getProperty("user.dir"), "target/screens");
            dir.mkdirs();
            // Numbered in the order reached, e.g. "03-PreviewActivity.png".
            File file = new File(dir, String.format("%02d-%s.png", ++screens, top.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + file);
        }
    }
}
