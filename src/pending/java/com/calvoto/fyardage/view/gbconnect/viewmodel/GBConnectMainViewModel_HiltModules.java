/*
 * Hilt modules that register GBConnectMainViewModel. BindsModule puts it into a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 * Both strings must stay identical so the map and set entries match.
 */
package com.calvoto.fyardage.view.gbconnect.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GBConnectMainViewModel_HiltModules {
  private GBConnectMainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectMainViewModel")
    public abstract ViewModel binds(GBConnectMainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectMainViewModel";
    }
  }
}
