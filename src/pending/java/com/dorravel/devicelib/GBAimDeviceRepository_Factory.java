/*
 * Dagger factory that builds a GBAimDeviceRepository from a Context obtained through the held
 * provider.
 */
package com.dorravel.devicelib;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GBAimDeviceRepository_Factory implements Factory<GBAimDeviceRepository> {
  private final Provider<Context> contextProvider;

  public GBAimDeviceRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GBAimDeviceRepository get() {
    // Queries the provider on every call and constructs a fresh repository each time, so no
    // instance is cached here.
    return newInstance(contextProvider.get());
  }

  public static GBAimDeviceRepository_Factory create(Provider<Context> contextProvider) {
    return new GBAimDeviceRepository_Factory(contextProvider);
  }

  public static GBAimDeviceRepository newInstance(Context context) {
    return new GBAimDeviceRepository(context);
  }
}
