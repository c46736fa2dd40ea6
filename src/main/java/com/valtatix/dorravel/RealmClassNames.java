/*
 * Appends the object's class name, valueChar, selectProperties and open to the given builder and
 * returns the builder's whole content. For example, on an empty builder, "Course", '.', "name" and
 * '(' give "Course.name(".
 */
package com.valtatix.dorravel;

import io.realm.kotlin.internal.RealmObjectReference;

public abstract class RealmClassNames {
   public static String buildQualifiedName(RealmObjectReference reference, StringBuilder builder, char valueChar, String selectProperties, char open) {
      builder.append(reference.getClassName());
      builder.append(valueChar);
      builder.append(selectProperties);
      builder.append(open);
      return builder.toString();
   }
}
