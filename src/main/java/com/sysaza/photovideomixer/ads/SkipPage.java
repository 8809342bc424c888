/*
 * A start screen that, when online, fetches an app catalogue over Volley, parses it on a worker
 * thread into three static lists, then through dataHandler on the main thread saves the list
 * entries to shared preferences under "service" and shows them in a three-column grid. Without a
 * connection it goes straight to MainStartActivity. The get-started button also opens
 * MainStartActivity, and the back key shows a confirm dialog that may carry a randomly picked
 * small ad. onCreate also initialises the Audience Network and Mobile Ads SDKs and loads a native
 * banner.
 */
package com.sysaza.photovideomixer.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.AdServiceRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonIOException;
import com.NativeBannerListener;
import com.google.gson.JsonNull;
import com.ServiceAdAdapter;
import com.AppAd;
import com.sysaza.photovideomixer.R;
import com.SmallAd;
import com.MediumAd;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkipPage extends AppCompatActivity {
    /**
     * Static, so the lists outlive this activity and keep their contents for the whole process;
     * onCreate clears them before each fetch so entries are not added twice.
     */
    public static ArrayList<AppAd> adList = new ArrayList<>();
    /**
     * Read by onBackPressed to fill the exit dialog's ad.
     */
    public static ArrayList<SmallAd> smallAds = new ArrayList<>();
    public static ArrayList<MediumAd> mediumAds = new ArrayList<>();
    public LinearLayout getStartedLayout;
    public RecyclerView serviceRecycler;
    /**
     * contentLayout holds the grid and is shown once data arrives; loadingLayout is shown while
     * the request runs.
     */
    public LinearLayout contentLayout, loadingLayout;

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(SkipPage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps do not close it; only Yes, which also
        // finishes the activity, or No does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.adscustomdialog);
        dialog.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(v -> dialog.dismiss());
        LinearLayout adParentLayout = dialog.findViewById(R.id.dAdLayout);
        // The ad block starts hidden and is shown only when a small ad is available; the banner
        // image stays hidden in every case.
        adParentLayout.setVisibility(View.GONE);
        TextView title = dialog.findViewById(R.id.dAppTitle);
        TextView description = dialog.findViewById(R.id.dAppDesc);
        Button button = dialog.findViewById(R.id.dAppButton);
        ImageView iconImage = dialog.findViewById(R.id.dImgIcon);
        ImageView bannerImage = dialog.findViewById(R.id.dImgBanner);
        bannerImage.setVisibility(View.GONE);
        // Shown before the ad fields are filled; the views are updated while the dialog is already
        // on screen.
        dialog.show();
        if ((smallAds != null) && (smallAds.size() > 0)) {
            int maxIndex = smallAds.size() - 1;
            int minIndex = 0;
            int randomNum = 0;
            try {
                Random random = new Random();
                // With minIndex 0 this is nextInt(size), an index from 0 to size − 1; e.g. 4 small
                // ads give maxIndex 3 and an index in 0..3, and randomNum stays 0 if anything
                // throws.
                randomNum = random.nextInt(maxIndex - minIndex + 1) + minIndex;
            } catch (Exception e) {
            }
            adParentLayout.setVisibility(View.VISIBLE);
            title.setText(smallAds.get(randomNum).title);
            description.setText(smallAds.get(randomNum).description);
            button.setText(smallAds.get(randomNum).button);
            Glide.with(this).load(smallAds.get(randomNum).icon).into(iconImage);
            // Copied into an effectively final local so the click lambdas can capture it.
            int finalRandomNum = randomNum;
            // The whole ad block and its button open the same Play Store page for the picked ad's
            // package; launch failures are ignored.
            adParentLayout.setOnClickListener(view -> {
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + smallAds.get(finalRandomNum).packageName);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                }
            });
            button.setOnClickListener(view -> {
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + smallAds.get(finalRandomNum).packageName);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                }
            });
        }
    }

    /**
     * Created while the activity is instantiated on the main thread, so this Handler, built
     * without an explicit Looper, delivers to the main looper and handleMessage may touch views.
     * The worker thread sends 1 after a successful parse, 2 after a JSONException and 3 after a
     * NullPointerException; only 1 is acted on.
     */
    public Handler dataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty list leaves the loading layout visible and the grid without an
                    // adapter.
                    if (adList.size() > 0) {

                        ArrayList<AppAd> arrayList = adList;

                        SharedPreferences sharedPreferences = PreferenceManager
                                .getDefaultSharedPreferences(SkipPage.this);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        final Gson gson = new Gson();
                        // serialize the ad list to JSON
                        String serialized;
                        if (arrayList == null) {
                            JsonNull jsonNull = JsonNull.INSTANCE;
                            StringWriter writer = new StringWriter();
                            try {
                                gson.toJson(jsonNull, gson.newJsonWriter(writer));
                            } catch (IOException e) {
                                throw new JsonIOException(e);
                            }
                            serialized = writer.toString();
                        } else {
                            // Written with the list's runtime class as the type; an IOException
                            // from the writer is rethrown as Gson's unchecked JsonIOException.
                            Class<?> type = arrayList.getClass();
                            StringWriter writer = new StringWriter();
                            try {
                                gson.toJson(arrayList, type, gson.newJsonWriter(writer));
                            } catch (IOException e) {
                                throw new JsonIOException(e);
                            }
                            serialized = writer.toString();
                        }
                        // Stored under "service", the key that MainStartActivity and ExitActivity
                        // pass to AdUtils.getAds.
                        editor.putString("service", serialized);

                        // commit writes before returning, so the saved list is in place before the
                        // grid appears.
                        editor.commit();
                        contentLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        // Clicking an entry opens that package's Play Store page; position indexes
                        // the same static adList the adapter shows.
                        ServiceAdAdapter serviceAdAdapter = new ServiceAdAdapter(SkipPage.this, adList, position -> {
                            try {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + adList.get(position).packageName);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        });
                        serviceRecycler.setAdapter(serviceAdAdapter);
                    }
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.skippage_layout);

        // Both ad SDKs are initialised before the native banner at the end of onCreate is loaded.
        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this);
        getStartedLayout = findViewById(R.id.iv_get_start);
        contentLayout = findViewById(R.id.linTop1);
        loadingLayout = findViewById(R.id.linTop2);

        serviceRecycler = findViewById(R.id.recService);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        serviceRecycler.setLayoutManager(gridLayoutManager);

        boolean isConnected;
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network; a network that is
        // still connecting counts as online.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        if (isConnected) {

            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            // Cleared before the request because the static lists may still hold entries from an
            // earlier SkipPage instance.
            adList.clear();
            smallAds.clear();
            mediumAds.clear();
            // The response listener only starts a new thread, so JSON parsing happens off the main
            // thread; results reach the UI only through dataHandler.
            AdServiceRequest adServiceRequest = new AdServiceRequest(SkipPage.this, 1, "https://apps.example/api/catalog/list", response -> new Thread() {
                @Override
                public void run() {
                    try {
                        final JSONObject jsonObject = new JSONObject(response);
                        // Expected shape: a "data" array whose element 0 holds "applist", element
                        // 1 "small_ad" and element 2 "medium_ad"; a missing key or index throws
                        // JSONException, which sends message 2 and can leave the lists partly
                        // filled.
                        final JSONArray contentArray = jsonObject.getJSONArray("data");

                        JSONObject appObject;
                        JSONArray appArray = contentArray.getJSONObject(0).getJSONArray("applist");
                        for (int i = 0; i < appArray.length(); i++) {
                            appObject = appArray.getJSONObject(i);
                            String app_name = appObject.getString("app_name");
                            String app_icon = appObject.getString("app_icon");
                            String app_package = appObject.getString("app_package");
                            String app_description = appObject.getString("app_description");
                            final AppAd serviceOBJ = new AppAd();
                            serviceOBJ.name = app_name;
                            serviceOBJ.icon = app_icon;
                            serviceOBJ.packageName = app_package;
                            // This app's own package is skipped, and so is any package that
                            // contains its name as a substring; e.g. with package p, p.extra is
                            // dropped too.
                            if(!app_package.contains(getPackageName())){
                                // The worker thread adds to the static list that the handler reads
                                // later; the handler is messaged only after all the loops finish.
                                adList.add(serviceOBJ);
                            }
                        }

                        JSONObject smallAdObject;
                        JSONArray smallAdsArray = contentArray.getJSONObject(1).getJSONArray("small_ad");
                        for (int i = 0; i < smallAdsArray.length(); i++) {
                            smallAdObject = smallAdsArray.getJSONObject(i);
                            String title = smallAdObject.getString("title");
                            String icon = smallAdObject.getString("icon");
                            String description = smallAdObject.getString("description");
                            String app_package = smallAdObject.getString("app_package");
                            String button = smallAdObject.getString("button");

                            final SmallAd smallAdOBJ = new SmallAd();
                            smallAdOBJ.title = title;
                            smallAdOBJ.icon = icon;
                            smallAdOBJ.description = description;
                            smallAdOBJ.packageName = app_package;
                            smallAdOBJ.button = button;
                            if(!app_package.contains(getPackageName())){
                                smallAds.add(smallAdOBJ);
                            }
                        }

                        JSONObject mediumAdObject;
                        JSONArray mediumAdsArray = contentArray.getJSONObject(2).getJSONArray("medium_ad");
                        for (int i = 0; i < mediumAdsArray.length(); i++) {
                            mediumAdObject = mediumAdsArray.getJSONObject(i);
                            String title = mediumAdObject.getString("title");
                            String icon = mediumAdObject.getString("icon");
                            String description = mediumAdObject.getString("description");
                            String app_package = mediumAdObject.getString("app_package");
                            String button = mediumAdObject.getString("button");
                            String banner = mediumAdObject.getString("banner");

                            final MediumAd mediumAdOBJ = new MediumAd();
                            mediumAdOBJ.title = title;
                            mediumAdOBJ.icon = icon;
                            mediumAdOBJ.description = description;
                            mediumAdOBJ.packageName = app_package;
                            mediumAdOBJ.button = button;
                            mediumAdOBJ.banner = banner;
                            if(!app_package.contains(getPackageName())){
                                mediumAds.add(mediumAdOBJ);
                            }
                        }
                        // Sent only after all three lists are filled, so the handler sees complete
                        // data.
                        dataHandler.sendEmptyMessage(1);

                    } catch (JSONException e) {
                        // Messages 2 and 3 match no case in handleMessage, so after a parse
                        // failure the loading layout stays shown.
                        dataHandler.sendEmptyMessage(2);
                        e.printStackTrace();

                    } catch (NullPointerException e) {
                        dataHandler.sendEmptyMessage(3);
                        e.printStackTrace();
                    }
                }
            }.start(), error -> error.printStackTrace());

            // 90-second initial timeout, one retry and a backoff multiplier of 1.0; Volley grows
            // the timeout by timeout × multiplier, so the retry waits up to 180 seconds.
            adServiceRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0F));
            // A new RequestQueue is created for this single request.
            Volley.newRequestQueue(this).add(adServiceRequest);

        } else {
            Intent intent = new Intent(this, MainStartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // finish does not end onCreate; the listener and native banner code below still run.
            finish();
        }

        // Leaves for MainStartActivity whether or not the catalogue has loaded.
        getStartedLayout.setOnClickListener(v -> {
            Intent intent = new Intent(SkipPage.this, MainStartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        NativeAdViewAttributes attributes = new NativeAdViewAttributes();
        final NativeBannerAd nativeBanner = new NativeBannerAd(this, this.getResources().getString(R.string.fb_native_banner_2));
        // NativeBannerListener is given this activity, the view attributes and the banner itself,
        // and receives the banner's ad events.
        nativeBanner.setAdListener(new NativeBannerListener(this, attributes, nativeBanner));
        nativeBanner.loadAd();
    }
}
