/*
 * Empty final class with no members, placed beside FieldNormevel's Hilt types.
 */
package com.calvoto.fyardage;

public final class FieldNormevel_ComponentTreeDeps {
}
