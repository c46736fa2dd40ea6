/*
 * Dagger factory that builds a GBConnectModeViewModel from a Context and a
 * GBLaserDeviceRepository. Each get call pulls values from both providers and passes them to
 * newInstance, so every call returns a new view model. Whether the context and repository are
 * shared depends on what the providers return. create wraps the two providers, and newInstance can
 * be called directly with values already in hand.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel;

import android.content.Context;

import com.dorravel.devicelib.GBLaserDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GBConnectModeViewModel_Factory implements Factory<GBConnectModeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GBLaserDeviceRepository> deviceRepositoryProvider;

  public GBConnectModeViewModel_Factory(Provider<Context> contextProvider,
      Provider<GBLaserDeviceRepository> deviceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public GBConnectModeViewModel get() {
    return newInstance(contextProvider.get(), deviceRepositoryProvider.get());
  }

  public static GBConnectModeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GBLaserDeviceRepository> deviceRepositoryProvider) {
    return new GBConnectModeViewModel_Factory(contextProvider, deviceRepositoryProvider);
  }

  public static GBConnectModeViewModel newInstance(Context context,
      GBLaserDeviceRepository deviceRepository) {
    return new GBConnectModeViewModel(context, deviceRepository);
  }
}
