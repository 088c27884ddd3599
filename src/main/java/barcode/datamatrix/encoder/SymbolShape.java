/*
 * Maps each writer shape onto the ZXing SymbolShapeHint that SymbolInfo.lookup passes to ZXing's
 * size table.
 */
package barcode.datamatrix.encoder;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * Shape of the Data Matrix symbol to pick: any, square only or rectangular only.
 */
public enum SymbolShape {
  NONE(SymbolShapeHint.FORCE_NONE),
  SQUARE(SymbolShapeHint.FORCE_SQUARE),
  RECTANGLE(SymbolShapeHint.FORCE_RECTANGLE);

  final SymbolShapeHint hint;

  SymbolShape(SymbolShapeHint hint) {
    this.hint = hint;
  }
}
