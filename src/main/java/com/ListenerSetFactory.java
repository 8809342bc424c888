/*
 * Supplies the listener set for an ad event source. When the JSON provider yields an object, the
 * set holds one entry pairing the source with its executor; when it yields null, the set is empty.
 */
package com;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ListenerSetFactory implements Factory {
  public final InstanceProvider<Executor> executorProvider;
  public final InstanceProvider<AdEventSource> sourceProvider;
  public final InstanceProvider<JSONObject> jsonProvider;

  public ListenerSetFactory(InstanceProvider<AdEventSource> sourceProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<JSONObject> jsonProvider) {
    this.sourceProvider = sourceProvider;
    this.executorProvider = executorProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public final Object get() {
    AdEventSource source = this.sourceProvider.get();
    Executor executor = this.executorProvider.get();
    JSONObject json = this.jsonProvider.get();
    Set<ListenerEntry<AdEventSource>> listenerSet;
    // Null JSON means no listener is registered. Both branches assign a set, so the null check
    // below always passes.
    if (json == null) {
      listenerSet = Collections.emptySet();
    } else {
      ListenerEntry<AdEventSource> listener = new ListenerEntry<>(source, executor);
      listenerSet = Collections.singleton(listener);
    }

    Checks.checkNotNull(listenerSet, "Cannot return null from a non-@Nullable @Provides method");
    return listenerSet;
  }
}
