/*
 * Robolectric tests of how the screens handle native and interstitial ads. AdLoader.testNativeAd
 * supplies the native ad the screens receive; when it is null, the screens get no ad. Each test
 * starts with three image paths added to the shared application selection, and the @After method
 * clears the ad field. The last test calls the interstitial listener's onAdClosed directly and
 * checks which screen the start activity opens next.
 */
package com.sysaza.photovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AdLoader;
import com.ImageItem;
import com.InterstitialListener;
import com.NativeAdData;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sysaza.photovideomixer.Activities.ImageEditActivity;
import com.sysaza.photovideomixer.Activities.ImageSelectionActivity;
import com.sysaza.photovideomixer.Activities.ProgressActivity;
import com.sysaza.photovideomixer.Activities.VideoAlbumActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.ads.MainStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The screens' ads: a served native ad is bound and shown; with no fill the screens run on and show none. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Adds three image paths to the selection held by the shared application instance, so the edit
     * screen has items to list.
     */
    @Before
    public void pickImages() {
        for (int i = 0; i < 3; i++) {
            MyApplication.instance.selectedImages.add(new ImageItem("/sdcard/img" + i + ".jpg"));
        }
    }

    @After
    public void noAd() {
        // The field is static and outlives a single test, so it is reset here to keep an ad from
        // reaching later tests.
        AdLoader.testNativeAd = null;
    }

    @Test
    public void aServedNativeAdIsBoundOnTheEditScreenAndShownOnTheStartScreen() {
        // Supplies headline, body, call-to-action text and an icon drawable; the assertions below
        // check each of these on the bound view.
        AdLoader.testNativeAd = new NativeAdData("Headline", "Body text", "Install", new ColorDrawable(Color.RED));

        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // Runs the posted main-thread work, which includes the ad delivery, before the placeholder
        // is inspected.
        ShadowLooper.idleMainLooper();
        LinearLayout placeholder = edit.findViewById(R.id.fl_adplaceholder);
        // Exactly one child: the inflated ad view, which the next line casts to
        // UnifiedNativeAdView.
        assertEquals(1, placeholder.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body text", ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_app_icon).getVisibility());

        MainStartActivity start = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        // The template is looked up first and the looper is idled afterwards, so the visibility
        // and texts checked are the ones set after the ad arrives.
        TemplateView template = start.findViewById(R.id.my_template);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Headline", template.headlineView.getText().toString());
        assertEquals("Install", template.callToActionView.getText().toString());
    }

    @Test
    public void withNoFillTheScreensRunOnWithoutAnAd() {
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        MainStartActivity start = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        ProgressActivity progress = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        // One idle lets every screen built above finish its pending ad load before anything is
        // checked.
        ShadowLooper.idleMainLooper();

        // With no ad, the placeholders on the selection and progress screens are GONE, so they
        // take up no layout space.
        assertEquals(View.GONE, selection.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.fl_adplaceholder).getVisibility());
        LinearLayout placeholder = edit.findViewById(R.id.fl_adplaceholder);
        assertEquals(0, placeholder.getChildCount());
        assertEquals(View.GONE, placeholder.getVisibility());
        // Only VISIBLE is ruled out, so the template may be either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, start.findViewById(R.id.my_template).getVisibility());
        // A missing ad must not make either screen close itself.
        assertTrue(!edit.isFinishing() && !start.isFinishing());
    }

    @Test
    public void closingTheStartScreensInterstitialGoesOnToTheChosenScreen() {
        MainStartActivity start = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        // permissionRequestCode chooses the destination once the interstitial closes: 0 opens
        // ImageSelectionActivity with type "birth", and 1 opens VideoAlbumActivity.
        start.permissionRequestCode = 0;
        // Calls the close callback directly, so no interstitial has to be loaded or shown.
        new InterstitialListener(start).onAdClosed();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("birth", next.getStringExtra("type"));
        // The start screen finishes once it has launched the chosen screen.
        assertTrue(start.isFinishing());

        // Uses a new activity because the first one is already finishing.
        MainStartActivity again = Robolectric.buildActivity(MainStartActivity.class).setup().get();
        again.permissionRequestCode = 1;
        new InterstitialListener(again).onAdClosed();
        assertEquals(VideoAlbumActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
