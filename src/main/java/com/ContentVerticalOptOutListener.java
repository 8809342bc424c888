/*
 * Copies the content_vertical_opted_out setting into AdSettings on each update; a missing key or
 * any value other than "true", ignoring case, yields false.
 */
package com;

import java.util.Map;

public final class ContentVerticalOptOutListener implements SettingsListener {
  public AdSettings settings;

  public ContentVerticalOptOutListener(AdSettings settings) {
    this.settings = settings;
  }

  @Override
  public final void onSettingsUpdate(Map<String, String> configuration) {
    this.settings.setContentVerticalOptedOut(Boolean.parseBoolean(configuration.get("content_vertical_opted_out")));
  }
}
