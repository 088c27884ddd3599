package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a field, method or constructor accessible; SimpleAccessor and UnsafeAccessor are the two
 * ways.
 */
public abstract class b_2 {
  public abstract void a(AccessibleObject obj);
}
