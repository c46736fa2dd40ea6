/*
 * Declares an empty final class with no fields or methods.
 */
package com.valtatix.smartpin;

public final class AppResourceIds {
}
