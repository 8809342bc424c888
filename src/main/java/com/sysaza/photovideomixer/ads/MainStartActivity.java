/*
 * The app's home screen. onCreate starts loading an interstitial, wires the rate, share and
 * privacy rows, runs a storage permission check before the view-video and create-video flows,
 * fills a three-column grid from the list stored under "service" and requests a native ad for the
 * template view. The back key either hands over to ExitActivity when more than ten list entries
 * exist or shows a bottom sheet that can close the task. openStorePage is shared by the rate row
 * and the sheet's rate button.
 */
package com.sysaza.photovideomixer.ads;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AdLoader;
import com.NativeAdCallbacks;
import com.AdRequest;
import com.ViewVideoCallback;
import com.CrateVideoCallback;
import com.InterstitialListener;
import com.AdUtils;
import com.AdLoaderBuilder;
import com.AdapterCreator;
import com.InterstitialAd;
import com.MainAdAdapter;
import com.MobileAdsClient;
import com.AppAd;
import com.sysaza.photovideomixer.R;
import com.sysaza.photovideomixer.TemplateView;
import com.NativeAdListenerWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.AdLoaderFactory;
import com.nabinbhandari.android.permissions.Permissions;
import com.MobileAdsProvider;

import java.util.ArrayList;
import java.util.Collections;

public class MainStartActivity extends AppCompatActivity {

    public int permissionRequestCode = 0 ;

    public LinearLayout viewVideoLayout, crateVideoLayout,rateLayout,shareLayout,privacyLayout ;
    public NestedScrollView scrollView;
    public FrameLayout focusLayout;
    public RecyclerView adsRecycler;
    public LinearLayout adsLayout;
    public ArrayList<AppAd> adList;
    public boolean isRequestPending;

    public InterstitialAd interstitialAd;

    /**
     * Both storage permissions are checked together before either video flow starts.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);

        if (interstitialAd == null) {
            // The interstitial gets its unit id from resources, starts loading, and then gets an
            // InterstitialListener built with this activity.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new InterstitialListener(this));
        }

        scrollView = findViewById(R.id.nesScroll);
        viewVideoLayout = findViewById(R.id.lin_viewVideo);
        crateVideoLayout = findViewById(R.id.lin_crate_video);
        rateLayout = findViewById(R.id.linrate);
        shareLayout = findViewById(R.id.linshare);
        privacyLayout = findViewById(R.id.linprivacy);

        rateLayout.setOnClickListener(v -> openStorePage());

        shareLayout.setOnClickListener(v -> {
            // The shared text is the app name, a newline and "Download at : " followed by this
            // package's Play Store link.
            String link = new StringBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString();
            String name=getString(R.string.app_name);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_TEXT, name+"\n"+"Download at : "+link);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        privacyLayout.setOnClickListener(v -> {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://sites.google.com/view/example-app-privacy"));
            startActivity(intent);
        });

        // Permissions.check runs the permission check and calls the callback for the chosen flow.
        viewVideoLayout.setOnClickListener(view -> Permissions.check(this, permissions, null, null, new ViewVideoCallback(this)));

        // Same permission check as the row above; only the callback differs, so the outcome goes
        // to CrateVideoCallback instead of ViewVideoCallback.
        crateVideoLayout.setOnClickListener(view -> Permissions.check(this, permissions, null, null, new CrateVideoCallback(this)));

        focusLayout = findViewById(R.id.linFocus);
        adsLayout = findViewById(R.id.linAds);
        adsRecycler = findViewById(R.id.recAds);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        adsRecycler.setLayoutManager(gridLayoutManager);
        // The grid is made non-focusable and focus is put on focusLayout, so the grid does not
        // take initial focus inside the NestedScrollView and pull the page down to it.
        adsRecycler.setFocusable(false);
        focusLayout.requestFocus();

        adList = new ArrayList<>();
        // The key "service" matches the preference key SkipPage saves its list under; a null
        // result leaves adsLayout as the layout declares and skips the scroll reset.
        adList = AdUtils.getAds(this,"service");
        if(null!=adList){
            if(adList.size()>0){
                Collections.reverse(adList);
                adsLayout.setVisibility(View.VISIBLE);
                // Clicks index adList, the same reversed list the adapter shows, and open that
                // package's Play Store page; any exception from the launch is swallowed.
                MainAdAdapter mainAdAdapter = new MainAdAdapter(this, adList, position -> {
                    try{
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+adList.get(position).packageName);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }catch (Exception e){}
                });
                adsRecycler.setAdapter(mainAdAdapter);
            }else{
                adsLayout.setVisibility(View.GONE);
            }
            // Returns to the top after the grid has been filled or hidden.
            scrollView.scrollTo(0,0);
        }

        final TemplateView template = findViewById(R.id.my_template);
        String adUnitId = getString(R.string.admob_ad_unit_id);
        AdLoader adLoader = null;

        AdUtils.checkNotNull(this, "context cannot be null");
        MobileAdsClient client = MobileAdsProvider.instance.client;
        AdLoaderFactory adLoaderFactory = new AdLoaderFactory(client, this, adUnitId, new AdapterCreator());
        // The builder comes from AdLoaderFactory with the shared MobileAdsProvider client and this
        // screen's native ad unit id; create must return an AdLoaderBuilder, or the cast throws
        // ClassCastException.
        AdLoaderBuilder builder = (AdLoaderBuilder) adLoaderFactory.create(this, false);

        // Runs when a native ad arrives: the template is made visible and bound to that ad.
        NativeAdCallbacks.OnNativeAdLoadedListener listener = nativeAd -> {
            template.setVisibility(View.VISIBLE);
            template.setNativeAd(nativeAd);
        };

        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(listener));
        } catch (RemoteException e) {
            // A failure here is only logged; the loader is still built below.
            AdUtils.logWarning("Failed to add google native ad listener", e);
        }

        try {
            adLoader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            // If building fails, adLoader stays null and no ad is loaded.
            AdUtils.logError("Failed to build AdLoader.", e);
        }

        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Opens this app's Play Store details page; when no installed app can handle the link, the
     * ActivityNotFoundException is caught and a short toast is shown instead.
     */
    public void openStorePage() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                    new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        // Eleven or more entries send the user to ExitActivity, and this activity finishes so the
        // exit screen replaces it; a null list or one with up to ten entries shows the bottom
        // sheet instead.
        if((adList!=null)&&(adList.size()>10)){
            Intent intent = new Intent(this, ExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            final BottomSheetDialog dialog = new BottomSheetDialog(MainStartActivity.this);
            dialog.setContentView(R.layout.bottom_sheet);
            Button noButton = dialog.findViewById(R.id.no);
            Button rateButton = dialog.findViewById(R.id.rate);
            Button yesButton = dialog.findViewById(R.id.yes);
            // finishAffinity closes this activity and the activities below it in the current task
            // that share its affinity.
            yesButton.setOnClickListener(v -> finishAffinity());
            // No only closes the sheet, unlike ExitActivity's No, which opens MainStartActivity
            // again.
            noButton.setOnClickListener(v -> dialog.dismiss());
            rateButton.setOnClickListener(v -> openStorePage());
            dialog.show();
        }

    }
}
