package c.f.f;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * A barcode writer: renders contents in a format as a bit matrix of the requested size.
 */
public interface g_2 {

  BitMatrix a(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws h_2;
}
