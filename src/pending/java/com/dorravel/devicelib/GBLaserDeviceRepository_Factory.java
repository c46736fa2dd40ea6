/*
 * Dagger factory for GBLaserDeviceRepository, where the Context comes from the provider given at
 * construction.
 */
package com.dorravel.devicelib;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GBLaserDeviceRepository_Factory implements Factory<GBLaserDeviceRepository> {
  private final Provider<Context> contextProvider;

  public GBLaserDeviceRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GBLaserDeviceRepository get() {
    return newInstance(contextProvider.get());
  }

  public static GBLaserDeviceRepository_Factory create(Provider<Context> contextProvider) {
    return new GBLaserDeviceRepository_Factory(contextProvider);
  }

  /**
   * Builds the repository directly from a supplied Context; get reads the provider and then comes
   * through here, so each get yields a new object.
   */
  public static GBLaserDeviceRepository newInstance(Context context) {
    return new GBLaserDeviceRepository(context);
  }
}
