/*
 * Serializable GenericArrayType whose component type is canonicalized by TypeUtils once, at
 * construction.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
   public final Type componentType;

   public GenericArrayTypeImpl(Type componentType) {
      // A null component throws NullPointerException here, before canonicalizing.
      Objects.requireNonNull(componentType);
      this.componentType = TypeUtils.canonicalize(componentType);
   }

   public final boolean equals(Object obj) {
      // Compared against any GenericArrayType through TypeUtils.typesEqual, not only against this
      // class.
      return obj instanceof GenericArrayType && TypeUtils.typesEqual(this, (GenericArrayType)obj);
   }

   public final Type getGenericComponentType() {
      return this.componentType;
   }

   public final int hashCode() {
      return this.componentType.hashCode();
   }

   public final String toString() {
      // Names the array as the component's name followed by "[]".
      return TypeUtils.typeName(this.componentType) + "[]";
   }
}
