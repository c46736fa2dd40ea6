/*
 * Dagger factory for the class name that KeyModule provides. create hands out one shared instance,
 * and both get and provide return KeyModule.provide's string after checkNotNullFromProvides
 * rejects a null result.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GBConnectModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GBConnectModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GBConnectModeViewModel_HiltModules.KeyModule.provide());
  }

  // The nested holder class delays building the shared instance until create first touches it.
  private static final class InstanceHolder {
    private static final GBConnectModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GBConnectModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
