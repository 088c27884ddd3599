/*
 * A reflection accessor that first tries to turn off a member's access checks by writing a value
 * through a reflectively loaded class, then falls back to plain setAccessible. The constructor
 * resolves the class, its static instance and a field of AccessibleObject once, storing null for
 * whatever fails. makeAccessible uses them only when both are present. A SecurityException from
 * the fallback becomes a JsonIOException that names the object.
 */
package app.reflect;

import com.google.gson.JsonIOException;

import com.mirivik.jswew.StringCipher;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class UnsafeAccessor extends ReflectionAccessor {
  /**
   * This field is static, so each construction overwrites it; it is read only when unsafe is
   * non-null.
   */
  public static Class<?> unsafeClass;
  public static Class<?> unsafeIter;

  public final Object unsafe;
  public final Field overrideField;

  public UnsafeAccessor() {
    String unsafeString = StringCipher.decrypt("7e8ee6e4876179aa8c0fced84fc29d6a");
    Object unsafeValue;
    // Any failure in this lookup leaves unsafe null, so makeAccessible always takes the fallback.
    try {
      unsafeClass = Class.forName(unsafeString);
      String unsafeInner = StringCipher.decrypt("fa08bd3fa3217ce5492f84cccd771005");
      final Field unsafeEntry = unsafeClass.getDeclaredField(unsafeInner);
      unsafeEntry.setAccessible(true);
      // get is called with a null receiver, so this works only if the field is static.
      unsafeValue = unsafeEntry.get(null);
    } catch (Exception e) {
      unsafeValue = null;
    }
    unsafe = unsafeValue;

    Field overrideValue;
    try {
      String overrideString = StringCipher.decrypt("384b3641e578696a6ffd49d45b42bdde");
      overrideValue = AccessibleObject.class.getDeclaredField(overrideString);
    } catch (NoSuchFieldException e) {
      overrideValue = null;
    }
    this.overrideField = overrideValue;
  }

  @Override
  public void makeAccessible(AccessibleObject obj) {
    boolean isSuccessful = false;
    if (unsafe != null && overrideField != null) {
      try {
        final String addressString = StringCipher.decrypt("bac2d0ea60627e87be20ecf460bd99feed247ec4b8bbf5859df3d764ca48a4f3");
        final Method addressOffset = unsafeClass.getMethod(addressString, Field.class);
        // The first method takes the Field and returns a Long. That value becomes the long
        // argument of the second call, which takes obj, the long and true.
        final long address = (Long) addressOffset.invoke(unsafe, overrideField);

        final String putMethod = StringCipher.decrypt("d64da11175c2a49bd2916362fd96e4d8");
        final Method putObject = unsafeClass.getMethod(putMethod, Object.class, Long.TYPE, Boolean.TYPE);
        putObject.invoke(unsafe, obj, address, true);
        // This is set only if both invocations return normally; any exception is swallowed, so the
        // fallback runs.
        isSuccessful = true;
      } catch (Exception e) {
      }
    }
    // Plain setAccessible is the fallback when the unsafe route is unavailable or fails
    if (!isSuccessful) {
      try {
        obj.setAccessible(true);
      } catch (SecurityException e) {
        // The message puts the object's string form between two deciphered strings, and the
        // SecurityException is kept as the cause.
        String errorString = StringCipher.decrypt("ccc826bbd81324a1c3054e1df03263b3f71634245cd448ea84af04c9567c7ddc1425034f5dff7989dccbaea324f066aa");
        String itemString = StringCipher.decrypt("66159412d2d9e55e9024e3b6a17cd840ccec81379f9c5d3ccd83d81def18e5061e298bb49734621845503784f682bad8b75601b92c4e05db284ebf73b109a934dbf7e4785d182822698b71bfc05e7019a9a073542adecc6ea42c19e5d32dbb1b6378874a7c1fe5f6a501448c2b9edd0a224e5ea2ec0decf2a84d3755084cc83b");
        final String details = errorString + obj + itemString;
        throw new JsonIOException(details, e);
      }
    }
  }

}
