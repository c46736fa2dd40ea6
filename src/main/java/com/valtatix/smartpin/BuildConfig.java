package com.valtatix.smartpin;

/** Build settings of the smart pin library: a release build, so its HTTP logging stays off. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
