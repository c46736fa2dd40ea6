/*
 * Dagger factory that creates GBAimScanRepository objects, pulling the Context from its provider
 * at creation time.
 */
package com.dorravel.devicelib;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GBAimScanRepository_Factory implements Factory<GBAimScanRepository> {
  private final Provider<Context> contextProvider;

  public GBAimScanRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GBAimScanRepository get() {
    // Nothing is cached: each get asks the provider for a Context and passes it to a new
    // GBAimScanRepository.
    return newInstance(contextProvider.get());
  }

  public static GBAimScanRepository_Factory create(Provider<Context> contextProvider) {
    return new GBAimScanRepository_Factory(contextProvider);
  }

  public static GBAimScanRepository newInstance(Context context) {
    return new GBAimScanRepository(context);
  }
}
