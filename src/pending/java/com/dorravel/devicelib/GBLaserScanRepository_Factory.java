/*
 * Dagger factory producing GBLaserScanRepository instances from a provided Context.
 */
package com.dorravel.devicelib;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GBLaserScanRepository_Factory implements Factory<GBLaserScanRepository> {
  private final Provider<Context> contextProvider;

  public GBLaserScanRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GBLaserScanRepository get() {
    // The provider is consulted on each call, and a new repository is constructed every time
    // rather than reused.
    return newInstance(contextProvider.get());
  }

  /**
   * Static alternative to the constructor; both only store the provider.
   */
  public static GBLaserScanRepository_Factory create(Provider<Context> contextProvider) {
    return new GBLaserScanRepository_Factory(contextProvider);
  }

  public static GBLaserScanRepository newInstance(Context context) {
    return new GBLaserScanRepository(context);
  }
}
