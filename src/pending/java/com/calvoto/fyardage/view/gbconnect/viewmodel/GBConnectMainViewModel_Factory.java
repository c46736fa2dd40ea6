/*
 * Dagger factory that builds a GBConnectMainViewModel from a Context and a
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
public final class GBConnectMainViewModel_Factory implements Factory<GBConnectMainViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GBLaserDeviceRepository> deviceRepositoryProvider;

  public GBConnectMainViewModel_Factory(Provider<Context> contextProvider,
      Provider<GBLaserDeviceRepository> deviceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public GBConnectMainViewModel get() {
    return newInstance(contextProvider.get(), deviceRepositoryProvider.get());
  }

  public static GBConnectMainViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GBLaserDeviceRepository> deviceRepositoryProvider) {
    return new GBConnectMainViewModel_Factory(contextProvider, deviceRepositoryProvider);
  }

  public static GBConnectMainViewModel newInstance(Context context,
      GBLaserDeviceRepository deviceRepository) {
    return new GBConnectMainViewModel(context, deviceRepository);
  }
}
