/*
 * Contract for rendering barcode contents in a given format at a requested width and height, with
 * optional hints, failing with BarcodeException when the contents can't be written.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * A barcode writer: renders contents in a format as a bit matrix of the requested size.
 */
public interface BarcodeWriter {

  BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws BarcodeException;
}
