package app.reflect;

import java.lang.reflect.AccessibleObject;

import app.reflect.b_2;

public final class SimpleAccessor extends b_2 {
  @Override
  public void a(AccessibleObject obj) {
    // Any exception from setAccessible reaches the caller unchanged.
    obj.setAccessible(true);
  }
}
