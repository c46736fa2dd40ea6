package com.calvoto.fyardage;

public interface FieldNormevel_GeneratedInjector {
  /**
   * Implemented by SingletonC, which lets the root component inject FieldNormevel.
   */
  void injectFieldNormevel(FieldNormevel fieldNormevel);
}
