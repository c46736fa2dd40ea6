/*
 * Dagger factory that builds a GBConnectScanViewModel from a Context and a GBLaserScanRepository.
 * Each get call pulls values from both providers and passes them to newInstance, so every call
 * returns a new view model. Whether the context and repository are shared depends on what the
 * providers return. create wraps the two providers, and newInstance can be called directly with
 * ready values.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel;

import android.content.Context;

import com.dorravel.devicelib.GBLaserScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GBConnectScanViewModel_Factory implements Factory<GBConnectScanViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<GBLaserScanRepository> scanRepositoryProvider;

  public GBConnectScanViewModel_Factory(Provider<Context> contextProvider,
      Provider<GBLaserScanRepository> scanRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
  }

  @Override
  public GBConnectScanViewModel get() {
    return newInstance(contextProvider.get(), scanRepositoryProvider.get());
  }

  public static GBConnectScanViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GBLaserScanRepository> scanRepositoryProvider) {
    return new GBConnectScanViewModel_Factory(contextProvider, scanRepositoryProvider);
  }

  public static GBConnectScanViewModel newInstance(Context context,
      GBLaserScanRepository scanRepository) {
    return new GBConnectScanViewModel(context, scanRepository);
  }
}
