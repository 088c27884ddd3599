package app.barcode.ean;

/**
 * Writer whose default side margin is the width of the start guard.
 */
public abstract class AbstractEanWriter extends OneDimensionalWriter {

  /**
   * Unless a hint overrides it, the side margin is 3 modules, the length of the start guard.
   */
  @Override
  public int getDefaultMargin() {
    return EanPatterns.startGuard.length;
  }
}
