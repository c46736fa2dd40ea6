/*
 * Static holder whose extension registration adds nothing to the given registry.
 */
package com.dorravel.devicelib.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class DeviceLibPrefs {
  private DeviceLibPrefs() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
