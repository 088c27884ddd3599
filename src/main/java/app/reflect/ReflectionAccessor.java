/*
 * Declares one abstract operation, so each subclass decides how the given reflective object is
 * made accessible.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a field, method or constructor accessible; SimpleAccessor and UnsafeAccessor are the two
 * ways.
 */
public abstract class ReflectionAccessor {
  public abstract void makeAccessible(AccessibleObject obj);
}
