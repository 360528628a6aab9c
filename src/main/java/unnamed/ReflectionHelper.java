// Reflection helpers for the Gson copy: a readable name for a constructor.
package unnamed;

import java.lang.reflect.Constructor;

public final class ReflectionHelper {
    public static IdentityHelper identity;

    public static String describe(Constructor constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
