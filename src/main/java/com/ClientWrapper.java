/*
 * Final client that only passes its settings to BaseClient and adds no behaviour.
 */
package com;

public final class ClientWrapper extends BaseClient {
    public ClientWrapper(ClientSettings settings) {
        super(settings);
    }
}
