/*
 * Fills a shared signal message builder with values from a reflectively invoked method and caches
 * one result per package name. Under a lock on the package's cached reference, collectSignals
 * picks a source (caller-provided, GASS or ADSHIELD) from the consent message and context. It then
 * invokes the method and falls back to the caller signal or the GASS signal id when the returned
 * id is empty or "E". Last, under a lock on the builder, it copies the id, the numeric value and
 * three extras into the builder.
 */
package com;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public final class SignalCollector extends ReflectiveSignalTask {
    public static final PerPackageCache<SignalValues> signalCache = new PerPackageCache<>();
    public ConsentInfoMessage adSignals = null;
    public final Context context;

    /**
     * Returns the caller signal only when bitField has the 2 bit set and the signal is non-empty;
     * otherwise it returns null, including for a null message.
     */
    public static String extractSignal(ConsentInfoMessage message) {
        if (message != null && (message.bitField & 2) != 0
                && !StringUtil.isNullOrEmpty(message.getConsentInfo().callerSignal)) {
            return message.getConsentInfo().callerSignal;
        }
        return null;
    }

    @Override
    public final void collectSignals() throws IllegalAccessException, InvocationTargetException {
        // The static cache gives every collector for the same package the same reference, and
        // locking on it means a second thread reuses the first thread's result.
        AtomicReference<SignalValues> reference = signalCache.forPackage(this.context.getPackageName());
        SignalValues values;
        synchronized (reference) {
            SignalValues cached = reference.get();
            // Recomputes when nothing is cached or the cached id is empty, "E" or the fixed
            // all-zero string; otherwise the cached values are reused.
            if (cached == null || StringUtil.isNullOrEmpty(cached.id) || cached.id.equals("E")
                    || cached.id.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
                SignalSource source;
                if (!StringUtil.isNullOrEmpty(extractSignal(this.adSignals))) {
                    source = SignalSource.ENUM_SIGNAL_SOURCE_CALLER_PROVIDED;
                } else {
                    ConsentInfoMessage signals = this.adSignals;
                    boolean gassRequested;
                    // GASS is requested only when there is no caller signal, bit 1 of bitField is
                    // set and the stored source is GASS; a null consentData uses the default
                    // instance, and an unknown value counts as ADSHIELD.
                    if (StringUtil.isNullOrEmpty(extractSignal(signals)) && signals != null && (signals.bitField & 1) != 0) {
                        ConsentDataMessage consentData = signals.zzek;
                        SignalSource requested = SignalSource.fromValue(
                                (consentData == null ? ConsentDataMessage.defaultInstance : consentData).signalSourceValue);
                        gassRequested = (requested == null ? SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD : requested)
                                == SignalSource.ENUM_SIGNAL_SOURCE_GASS;
                    } else {
                        gassRequested = false;
                    }
                    if (gassRequested && this.signalContext.gassEnabled) {
                        source = SignalSource.ENUM_SIGNAL_SOURCE_GASS;
                    } else {
                        source = SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD;
                    }
                }

                Object[] args = new Object[3];
                args[0] = this.context;
                // args[1] is true only for the ADSHIELD source.
                args[1] = source == SignalSource.ENUM_SIGNAL_SOURCE_ADSHIELD;
                args[2] = MobileAdsProvider.instance.flags.get(ConfigFlags.adShieldFlag);
                String fallbackId = null;
                // The static method is invoked with no receiver. If it throws, the exception
                // propagates and the cache is left unchanged.
                SignalValues fresh = new SignalValues((String) this.method.invoke(null, args));
                // Fallbacks apply only to an empty or "E" result, and ADSHIELD keeps that result.
                // For example, with source GASS, a result of "E" and a gassMessage whose signalId
                // is "abc", the id becomes "abc".
                if (StringUtil.isNullOrEmpty(fresh.id) || fresh.id.equals("E")) {
                    switch (source) {
                        case ENUM_SIGNAL_SOURCE_CALLER_PROVIDED:
                            fresh.id = this.adSignals.getConsentInfo().callerSignal;
                            break;
                        case ENUM_SIGNAL_SOURCE_GASS:
                            try {
                                if (this.signalContext.gassFuture != null) {
                                    // Blocks until the GASS future completes, so gassMessage is
                                    // read after it; the future's own result is ignored.
                                    this.signalContext.gassFuture.get();
                                }
                                SignalMessage gassMessage = this.signalContext.gassMessage;
                                if (gassMessage != null && (gassMessage.presenceBits & 0x400000) != 0) {
                                    fallbackId = gassMessage.signalId;
                                }
                            } catch (InterruptedException | ExecutionException e) {
                                // Without the GASS signals no fallback id is used; an interrupt
                                // stays set for the caller.
                                if (e instanceof InterruptedException) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                            if (!StringUtil.isNullOrEmpty(fallbackId)) {
                                fresh.id = fallbackId;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The values are cached even when the id is still empty or "E", so the next call
                // recomputes them.
                reference.set(fresh);
            }
            // Read back inside the lock, so the cached and recomputed cases both yield the current
            // value.
            values = reference.get();
        }

        synchronized (this.messageBuilder) {
            if (values != null) {
                MessageBase.Builder builder = this.messageBuilder;
                String id = values.id;
                // Before each setter, a builder marked as built calls copyOnWrite and clears
                // isBuilt, and only then is its instance modified.
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                SignalMessage.setId((SignalMessage) builder.instance, id);
                long numericValue = values.numericValue;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                SignalMessage message = (SignalMessage) builder.instance;
                message.presenceBits |= 0x20000000;
                message.numericSignal = numericValue;
                String firstExtra = values.firstExtra;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                SignalMessage.setFirstExtra((SignalMessage) builder.instance, firstExtra);
                String secondExtra = values.secondExtra;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                SignalMessage.setSecondExtra((SignalMessage) builder.instance, secondExtra);
                String thirdExtra = values.thirdExtra;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                SignalMessage.setThirdExtra((SignalMessage) builder.instance, thirdExtra);
            }
        }
    }


    public SignalCollector(SignalContext signalContext, String className, String methodName, SignalMessage.Builder messageBuilder, int code, Context context, ConsentInfoMessage adSignals) {
        super(signalContext, className, methodName, messageBuilder, code, 27);
        this.context = context;
        this.adSignals = adSignals;
    }
}
