// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.view.View;

public interface ViewActionListener {
    void onViewSet(View view);

    void onPrimaryAction();

    void onSecondaryAction();
}
