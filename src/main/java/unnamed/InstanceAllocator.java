// Creates instances without calling a constructor, through sun.misc.Unsafe.allocateInstance where
// the runtime has it; elsewhere every allocation fails.
package unnamed;

import java.lang.reflect.Field;

public abstract class InstanceAllocator {
    public static final InstanceAllocator instance = create();

    public abstract Object newInstance(Class type) throws Exception;

    public final Object allocate(Class type) throws Exception {
        return newInstance(type);
    }

    static InstanceAllocator create() {
        try {
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return new ReflectiveAllocator(unsafeClass.getMethod("allocateInstance", Class.class), field.get(null));
        } catch (Exception e) {
            return new InstanceAllocator() {
                @Override
                public Object newInstance(Class type) {
                    throw new UnsupportedOperationException("Cannot allocate " + type + ". Register an InstanceCreator or a TypeAdapter for this type.");
                }
            };
        }
    }
}
