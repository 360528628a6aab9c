// Reflection type helpers: array types in one canonical form, structural equality and names.
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

public final class TypeUtils {
    /**
     * Array classes and any GenericArrayType not already a GenericArrayTypeImpl become one, so
     * equal array types share one form. For example, String[].class becomes a GenericArrayTypeImpl
     * over String.class. Every other type comes back as it is.
     */
    public static Type canonicalize(Type type) {
        if (type instanceof Class && ((Class) type).isArray()) {
            return new GenericArrayTypeImpl(((Class) type).getComponentType());
        }
        if (type instanceof GenericArrayType && !(type instanceof GenericArrayTypeImpl)) {
            return new GenericArrayTypeImpl(((GenericArrayType) type).getGenericComponentType());
        }
        return type;
    }

    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;
        }
        // Arrays compare by their component types, recursively, so int[][] is compared down to
        // int.
        if (a instanceof GenericArrayType && b instanceof GenericArrayType) {
            return typesEqual(((GenericArrayType) a).getGenericComponentType(), ((GenericArrayType) b).getGenericComponentType());
        }
        if (a instanceof ParameterizedType && b instanceof ParameterizedType) {
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            // Owner types are null for top-level classes, hence Objects.equals. Type arguments
            // compare with their own equals, not with this method.
            return Objects.equals(pa.getOwnerType(), pb.getOwnerType()) && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        }
        if (a instanceof WildcardType && b instanceof WildcardType) {
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        // Mixed kinds, such as a Class against a ParameterizedType, fall back to equals. A null a
        // with a non-null b gives false.
        return a != null && a.equals(b);
    }

    public static String typeName(Type type) {
        // Classes give their binary name, such as [Ljava.lang.String; for a String array. A null
        // type throws NullPointerException.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }
}
