/*
 * Makes a member accessible by calling setAccessible(true) directly, with no fallback.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class SimpleAccessor extends ReflectionAccessor {
  @Override
  public void makeAccessible(AccessibleObject obj) {
    obj.setAccessible(true);
  }
}
