// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public abstract class BasePresenter {
    public BasePresenter(LocationPresenter location, BackendPresenter backend, ReportingPresenter reporting, ReportPresenter report,
                         SdkPresenter sdk, NeverAskPresenter neverAsk, ImagePresenter image, ReportDataProvider reportData,
                         SessionDataSource session) {
    }

    public abstract void onReport();
}
