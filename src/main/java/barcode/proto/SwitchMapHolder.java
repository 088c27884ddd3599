package barcode.proto;

import c.f.e.E;

/**
 * Maps each E.g_2 ordinal to a case number from 1 to 7; unlisted ordinals stay 0. The Builders
 * take it as a constructor argument, but it is always passed as null.
 */
public class SwitchMapHolder {

  /**
   * Always null.
   */
  public static final int[] emptyIntArray = null;
  public static final int[] $SwitchMap$c$f$e$E$g_2;

  // 按 E.g_2 枚举序号建立的 switch 映射表
  static {
    $SwitchMap$c$f$e$E$g_2 = new int[E.g_2.values().length];
    // Each entry has its own try, so a missing constant leaves only its own slot at 0.
    try {
      $SwitchMap$c$f$e$E$g_2[E.g_2.d.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$c$f$e$E$g_2[E.g_2.e.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$c$f$e$E$g_2[E.g_2.c.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$c$f$e$E$g_2[E.g_2.f.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$c$f$e$E$g_2[E.g_2.g.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$c$f$e$E$g_2[E.g_2.a.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$c$f$e$E$g_2[E.g_2.b.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }

}
