/*
 * Runnable that, when run, copies the location held by an UpdateLocationResponseCallback into that
 * device's cached entry.
 */
package com.qualerix.mobile.lib.xbase.device;

final class CacheLocationUpdater implements Runnable {
  final UpdateLocationResponseCallback parent;

  CacheLocationUpdater(UpdateLocationResponseCallback parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    DeviceController.updateCachedLocation(this.parent.deviceId, this.parent.location);
  }
}
