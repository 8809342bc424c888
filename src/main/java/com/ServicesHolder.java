/*
 * Creates a fresh DataStore and a StoreDataSource over it using the parent's config, so the parent
 * must be non-null.
 */
package com;

public final class ServicesHolder {
    public final DataStore store;
    public final ParentComponent parent;
    public final DataSource dataSource;

    public ServicesHolder(ParentComponent parent) {
        this.store = new DataStore();
        this.parent = parent;
        this.dataSource = new StoreDataSource(this.store, parent.config);
    }


}
