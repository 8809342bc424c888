/*
 * An exit screen: onCreate shows a shuffled three-column grid of app entries from AdUtils.getAds
 * under the key "service", each opening its Play Store page. The back key opens a bottom sheet to
 * leave this screen, go back to MainStartActivity, or rate this app.
 */
package com.sysaza.photovideomixer.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AdUtils;
import com.ExitAdAdapter;
import com.AppAd;
import com.sysaza.photovideomixer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ExitActivity extends AppCompatActivity {
    public LinearLayout topLayout;
    public RecyclerView adsRecycler;
    public ArrayList<AppAd> adList;
    @Override
    public void onBackPressed() {
        // Built anew on each back press; bottom_sheet must contain all three buttons, or the
        // listener calls below throw on a null view.
        final BottomSheetDialog dialog = new BottomSheetDialog(ExitActivity.this);
        dialog.setContentView(R.layout.bottom_sheet);
        Button noButton = dialog.findViewById(R.id.no);
        Button rateButton = dialog.findViewById(R.id.rate);
        Button yesButton = dialog.findViewById(R.id.yes);
        // Finishes only this activity, unlike the finishAffinity used by MainStartActivity's
        // sheet.
        yesButton.setOnClickListener(v -> finish());
        noButton.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent=new Intent(this,MainStartActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainStartActivity in the task;
            // on the path from MainStartActivity's back handler that activity has already
            // finished, so a new one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        rateButton.setOnClickListener(v -> {
            try {
                // Opens this app's own Play Store details page; ActivityNotFoundException means no
                // installed app can handle the link.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                        new StringBuilder().append("https://play.google.com/store/apps/details?id=")
                                .append(getPackageName()).toString())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        topLayout =  findViewById(R.id.linTop);
        adsRecycler = findViewById(R.id.recAds);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        adsRecycler.setLayoutManager(gridLayoutManager);
        adList = new ArrayList<>();
        // The key "service" matches the preference key SkipPage saves its list under; when the
        // result is null, neither branch runs and topLayout keeps the visibility set in the
        // layout.
        adList = AdUtils.getAds(this,"service");
        if(null!=adList){
            if(adList.size()>0){
                // Shuffled on each creation; the click callback indexes this same list, so the
                // position still matches the tile that was tapped.
                Collections.shuffle(adList);
                topLayout.setVisibility(View.VISIBLE);
                ExitAdAdapter exitAdAdapter = new ExitAdAdapter(this, adList, position -> {
                    try{
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+adList.get(position).packageName);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }catch (Exception e){}
                });
                adsRecycler.setAdapter(exitAdAdapter);
            }else{
                // INVISIBLE keeps the header's space, unlike the GONE used on the main screen.
                topLayout.setVisibility(View.INVISIBLE);
            }
        }

    }
}
