/*
 * Returns one cache key per app package, built from the installed version code and kept in a
 * concurrent map keyed by package name; version code 42 yields a key built from "42".
 */
package com;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppIdentityProvider {

  public static final ConcurrentHashMap<String, CacheKey> identityCache =
      new ConcurrentHashMap<>();

  public static CacheKey getIdentity(Context context) {
    final String cacheKey = context.getPackageName();
    CacheKey identity = identityCache.get(cacheKey);
    if (identity != null) {
      return identity;
    }

    PackageInfo packageInfo = null;
    try {
      packageInfo = context
          .getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      nameNotFoundException.printStackTrace();
    }

    String version;
    if (packageInfo != null) {
      version = String.valueOf(packageInfo.versionCode);
    } else {
      // A failed package lookup falls back to a random UUID, which then stays cached for this
      // package.
      version = UUID.randomUUID().toString();
    }

    VersionCacheKey newIdentity = new VersionCacheKey(version);
    // If another thread stored a key first, putIfAbsent returns that key, so all callers share one
    // key per package.
    identity = identityCache.putIfAbsent(cacheKey, newIdentity);

    return identity != null ? identity : newIdentity;
  }
}
