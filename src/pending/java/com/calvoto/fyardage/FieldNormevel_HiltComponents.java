/*
 * Declares the Dagger component tree Hilt uses for this app, one nested class per scope.
 * SingletonC is the root, with ActivityRetainedC and ServiceC below it. ActivityC and ViewModelC
 * sit under ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under
 * FragmentC. Each child is a @Subcomponent with a Builder, and a small @dagger.Module lists it in
 * subcomponents and uses @Binds to expose that Builder as Hilt's builder interface for the scope.
 * The parent's manager then creates the child without knowing its concrete class. Putting that
 * module in a parent's modules list is what makes the child reachable from that parent.
 */
package com.calvoto.fyardage;

import com.calvoto.fyardage.view.gbconnect.activity.GBConnectIntroActivity_GeneratedInjector;
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectMainActivity_GeneratedInjector;
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectModeActivity_GeneratedInjector;
import com.calvoto.fyardage.view.gbconnect.activity.GBConnectScanActivity_GeneratedInjector;
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectIntroViewModel_HiltModules;
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectMainViewModel_HiltModules;
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectModeViewModel_HiltModules;
import com.calvoto.fyardage.view.gbconnect.viewmodel.GBConnectScanViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing each Hilt component.
 */
public final class FieldNormevel_HiltComponents {

  /**
   * Singleton-scoped root. ApplicationContextModule supplies the application Context, and the two
   * builder modules make ActivityRetainedC and ServiceC its children. The entry-point interfaces
   * let Hilt's managers fetch those child builders from it at run time.
   */
  @Component(
      modules =  {
          ApplicationContextModule.class,
          FieldNormevel_HiltComponents.ActivityRetainedCBuilderModule.class,
          FieldNormevel_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FieldNormevel_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Service-level child of SingletonC with no modules of its own, so a service sees only singleton
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Dagger implements this Builder, and ServiceCBuilderModule exposes it under the
     * ServiceComponentBuilder type.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Component kept across configuration changes. The four GBConnect KeyModule entries register the
   * keys of the ViewModels Hilt may create, and the two builder modules make ActivityC and
   * ViewModelC its children.
   */
  @Subcomponent(
      modules =  {
          FieldNormevel_HiltComponents.ActivityCBuilderModule.class,
          FieldNormevel_HiltComponents.ViewModelCBuilderModule.class,
          GBConnectIntroViewModel_HiltModules.KeyModule.class,
          GBConnectMainViewModel_HiltModules.KeyModule.class,
          GBConnectModeViewModel_HiltModules.KeyModule.class,
          GBConnectScanViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained through ActivityRetainedComponentBuilder, which the retained-component manager
    // reads from SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, so each retained component hangs off the singleton root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Per-activity component. It injects the four GBConnect activities through their injector
   * interfaces, supplies the default ViewModel factories, and parents FragmentC and ViewC.
   */
  @Subcomponent(
      modules =  {
          FieldNormevel_HiltComponents.FragmentCBuilderModule.class,
          FieldNormevel_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements GBConnectIntroActivity_GeneratedInjector,
      GBConnectMainActivity_GeneratedInjector,
      GBConnectModeActivity_GeneratedInjector,
      GBConnectScanActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Created through ActivityComponentBuilder, which ActivityComponentManager gets from
    // ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so an activity component lives under the retained one and can
   * use its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Per-ViewModel component. Its GBConnect BindsModule entries bind each ViewModel for
   * HiltViewModelFactory, which reaches this component through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules =  {
          GBConnectIntroViewModel_HiltModules.BindsModule.class,
          GBConnectMainViewModel_HiltModules.BindsModule.class,
          GBConnectModeViewModel_HiltModules.BindsModule.class,
          GBConnectScanViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC, so ViewModels
   * cannot inject activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Per-fragment component under ActivityC. Its only module makes ViewWithFragmentC its child, for
   * views built with a fragment context.
   */
  @Subcomponent(
      modules = FieldNormevel_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so fragment components see activity bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * View component directly under ActivityC, for views whose context is the activity. It has no
   * modules, so it sees only activity and ancestor bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC beside FragmentCBuilderModule, so plain views and fragments share the
   * same parent.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Child of FragmentC, for views inside a fragment; it can use fragment bindings as well as
   * everything above them.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed in FragmentC; this is the deepest level of the tree.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * The private constructor means the class only groups the nested types and is never
   * instantiated.
   */
  private FieldNormevel_HiltComponents() {
  }
}
