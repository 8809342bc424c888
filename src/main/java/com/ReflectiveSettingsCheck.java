/*
 * A reflection task that calls a static boolean method with the container's argument and records
 * the result in the builder's signal message as true or false. The value is set to failure first,
 * so it stays failure whenever the call throws.
 */
package com;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveSettingsCheck extends ReflectionTask {

  public ReflectiveSettingsCheck(
      TaskContainer container, String name, String key, SignalMessage.Builder type, int defaultSampleRate) {
    super(container, name, key, type, defaultSampleRate, 49);
  }

  @Override
  public final void invokeMethod() throws IllegalAccessException, InvocationTargetException {
    LiteMessage.Builder failureBuilder = this.builder;
    SignalValue failure = SignalValue.ENUM_FAILURE;
    // A builder that was already built is copied before the write, so a message already produced
    // is not changed.
    if (failureBuilder.isBuilt) {
      failureBuilder.copyOnWrite();
      failureBuilder.isBuilt = false;
    }
    SignalMessage.setValue((SignalMessage) failureBuilder.instance, failure);

    try {
      boolean booleanValue = (Boolean) method.invoke(null, container.argument);
      LiteMessage.Builder resultBuilder = this.builder;
      SignalValue result = booleanValue ? SignalValue.ENUM_TRUE : SignalValue.ENUM_FALSE;
      if (resultBuilder.isBuilt) {
        resultBuilder.copyOnWrite();
        resultBuilder.isBuilt = false;
      }
      SignalMessage.setValue((SignalMessage) resultBuilder.instance, result);
    } catch (InvocationTargetException e) {
      // A missing setting is swallowed and leaves the failure value; any other target exception
      // propagates.
      if (!(e.getTargetException() instanceof Settings.SettingNotFoundException)) {
        throw e;
      }
    }
  }

}
