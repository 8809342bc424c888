// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.view.View;

public interface PlayerListener {
    void onItemClick(View view);

    void onPause();

    void onResume();
}
