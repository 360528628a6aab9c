/*
 * Allocates instances by reflectively invoking a stored method on its target with the requested
 * class, but only after buildInstantiationError reports no problem with that class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends InstanceAllocator {
  public final Method method;
  public final Object target;

  public ReflectiveAllocator(Method method, Object target) {
    this.method = method;
    this.target = target;
  }

  @Override
  public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
    String message = PhoneControlHelper.buildInstantiationError(type);
    // A null message means the type passed the check.
    if (message == null) {
      return method.invoke(target, type);
    } else {
      ErrorHelper.fail("UnsafeAllocator is used for non-instantiable type: " + message);
      return null;
    }
  }
}
