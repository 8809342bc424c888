/*
 * Extends BasePresenter with a report action that notifies every ReportListener registered in the
 * report data provider.
 */
package com;

public final class ReportablePresenter extends BasePresenter {

    public final ReportDataProvider dataSource;

    public ReportablePresenter(LocationPresenter locationPresenter, BackendPresenter backendPresenter, ReportingPresenter reportingPresenter, ReportPresenter reportPresenter, SdkPresenter sdkPresenter, NeverAskPresenter neverAskPresenter, ImagePresenter imagePresenter, ReportDataProvider reportDataProvider, SessionDataSource sessionDataSource) {
        super(locationPresenter, backendPresenter, reportingPresenter, reportPresenter, sdkPresenter, neverAskPresenter, imagePresenter, reportDataProvider, sessionDataSource);
        // The same provider is passed to the base class and also kept here, because onReport
        // dispatches through it.
        this.dataSource = reportDataProvider;
    }

    @Override
    public final void onReport() {
        ListenerSet listeners = this.dataSource;
        // A null provider raises a NullPointerException instead of silently skipping the dispatch.
        if (listeners == null) {
            throw null;
        }
        listeners.dispatch((ListenerAction<ReportListener>) ReportListener::onReported);
    }

}
