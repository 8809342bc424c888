/*
 * Produces a ViewIntentSignal asynchronously by submitting a ViewIntentTask to the executor.
 * resolveViewIntent asks the PackageManager which activity would handle ACTION_VIEW for a URL,
 * limited to activities that match the default category, and returns null when none does.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class IntentResolver implements AsyncSignalSource<ViewIntentSignal> {

    public final Context context;
    public final TaskExecutor asyncExecutor;

    public IntentResolver(TaskExecutor asyncExecutor, Context context) {
        this.asyncExecutor = asyncExecutor;
        this.context = context;
    }

    @Override
    public final FutureResult<ViewIntentSignal> resolve() {
        return this.asyncExecutor.submit(new ViewIntentTask(this));
    }

    public static ResolveInfo resolveViewIntent(PackageManager manager, String url) {
        return manager.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                PackageManager.MATCH_DEFAULT_ONLY);
    }
}
