package com.valtatix.dorravel;

import io.realm.kotlin.internal.RealmObjectReference;

public abstract class RealmClassNames {
   /**
    * Appends the class name, valueChar, selectProperties and open to the builder in that order. It
    * returns the builder's whole content, including anything already in it: an empty builder,
    * class "A", '.', "x", '(' gives "A.x(".
    */
   public static String buildQualifiedName(RealmObjectReference $this$buildQualifiedName, StringBuilder $this$buildQualifiedName_u24lambda_u2d1, char valueChar, String selectProperties, char open) {
      $this$buildQualifiedName_u24lambda_u2d1.append($this$buildQualifiedName.getClassName());
      $this$buildQualifiedName_u24lambda_u2d1.append(valueChar);
      $this$buildQualifiedName_u24lambda_u2d1.append(selectProperties);
      $this$buildQualifiedName_u24lambda_u2d1.append(open);
      return $this$buildQualifiedName_u24lambda_u2d1.toString();
   }
}
