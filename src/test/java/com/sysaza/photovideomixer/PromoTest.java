/*
 * Each test starts a local catalog server on a free port, points the "catalog.url" system property
 * at it and gives Robolectric's connectivity service a connected Wi-Fi network before any promo
 * page is built; tearDown undoes both. The promo page loads in the background, so the tests drive
 * the main looper with idleUntil until a condition holds. The first test checks the shown and
 * stored catalog and the back dialog, the second swaps in its own HttpServer with an unusable
 * answer, and the third removes the network. Every test ends by checking that the page opens the
 * start screen and finishes.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.AdUtils;
import com.AppAd;
import com.MediumAd;
import com.sun.net.httpserver.HttpServer;
import com.sysaza.catalog.CatalogServer;
import com.sysaza.photovideomixer.ads.MainStartActivity;
import com.sysaza.photovideomixer.ads.SkipPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** The promo screen fed by the catalog replacement; the malformed answer and the offline path. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /**
     * Restarted for every test on port 0, so the system picks a free port; url() is the address
     * the page is pointed at, and base() is the root that the icon and banner URLs in the
     * assertions are built from.
     */
    private CatalogServer catalog;
    private Context context;

    @Before
    public void setUp() throws Exception {
        catalog = CatalogServer.start(0);
        System.setProperty("catalog.url", catalog.url());
        context = RuntimeEnvironment.getApplication();
        // Gives the page an active, connected network so it takes its online path; the offline
        // test overrides this with null.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Cleared before the server stops, so a later test in the same JVM does not pick up the
        // address of a stopped server.
        System.clearProperty("catalog.url");
        catalog.stop();
    }

    private void setNetwork(NetworkInfo info) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /**
     * Polls for up to 10 s, running queued main-looper tasks and sleeping 5 ms between checks so
     * that background threads can post their results; at the deadline it returns quietly and
     * leaves the following assertion to fail.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so this can be called only once per
     * started activity.
     */
    private void assertOpensStartScreen(SkipPage page) {
        assertEquals(MainStartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void showsCatalogWithoutOwnAppAndStoresIt() throws Exception {
        SkipPage page = Robolectric.buildActivity(SkipPage.class).setup().get();
        // The loader hides once the catalog answer has been handled, which is the signal that the
        // list and stored ads below are ready.
        idleUntil(() -> page.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        // 11 rows are expected from the catalog server's list; the loop below checks that none of
        // them is the app's own package.
        assertEquals(11, page.serviceRecycler.getAdapter().getItemCount());

        // Reads the list the page stored under the "service" key; the malformed-answer test checks
        // that the same key stays empty.
        List<AppAd> stored = AdUtils.getAds(page, "service");
        assertEquals(11, stored.size());
        assertEquals("Collage Studio", stored.get(0).name);
        assertEquals(catalog.base() + "/icons/app01.png", stored.get(0).icon);
        for (AppAd ad : stored) {
            assertFalse(ad.packageName.contains(page.getPackageName()));
        }
        // mediumAds is static, so the page fills it for every reader; index 1 is the second banner
        // entry.
        assertEquals(2, SkipPage.mediumAds.size());
        MediumAd medium = SkipPage.mediumAds.get(1);
        assertEquals("Music Cutter", medium.title);
        assertEquals("com.example.promo.musiccutter", medium.packageName);
        assertEquals(catalog.base() + "/icons/banner2.png", medium.banner);

        page.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dAdLayout).getVisibility());
        String title = ((TextView) dialog.findViewById(R.id.dAppTitle)).getText().toString();
        // The title is accepted if it matches any of the three names, so the assertion does not
        // depend on which app the dialog shows.
        assertTrue(title, Arrays.asList("Collage Studio", "Music Cutter", "Video Trimmer").contains(title));
        assertEquals("Install", ((TextView) dialog.findViewById(R.id.dAppButton)).getText().toString());

        page.getStartedLayout.performClick();
        assertOpensStartScreen(page);
    }

    @Test
    public void malformedAnswerKeepsLoader() throws Exception {
        // Set only after the response body is closed, so waiting on it means the whole answer has
        // been sent.
        AtomicBoolean answered = new AtomicBoolean();
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            // A well-formed reply whose data array is empty; the page must keep its loader and
            // store nothing.
            byte[] body = "{\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            answered.set(true);
        });
        bad.start();
        System.setProperty("catalog.url", "http://127.0.0.1:" + bad.getAddress().getPort() + "/api/catalog/list");
        try {
            SkipPage page = Robolectric.buildActivity(SkipPage.class).setup().get();
            idleUntil(answered::get);
            // After the answer arrives, the looper runs about 500 ms more so the page has time to
            // react before the loader is checked.
            long until = System.currentTimeMillis() + 500;
            idleUntil(() -> System.currentTimeMillis() > until);
            assertEquals(View.VISIBLE, page.loadingLayout.getVisibility());
            assertNull(PreferenceManager.getDefaultSharedPreferences(page).getString("service", null));
            page.getStartedLayout.performClick();
            assertOpensStartScreen(page);
        } finally {
            // Stops at once, and because it sits in finally it also stops when an assertion fails;
            // tearDown still clears the property.
            bad.stop(0);
        }
    }

    @Test
    public void offlineGoesStraightToStartScreen() {
        // A null active network means offline, so the page goes to the start screen during setup,
        // with no idling needed.
        setNetwork(null);
        assertOpensStartScreen(Robolectric.buildActivity(SkipPage.class).setup().get());
    }
}
