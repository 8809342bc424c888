// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class StoreDataSource implements DataSource {
    public StoreDataSource(DataStore store, Object config) {
    }
}
