/*
 * Lets the dependency graph inject fields into a GBConnectMainActivity.
 */
package com.calvoto.fyardage.view.gbconnect.activity;

public interface GBConnectMainActivity_GeneratedInjector {
  void injectGBConnectMainActivity(
      GBConnectMainActivity gBConnectMainActivity);
}
