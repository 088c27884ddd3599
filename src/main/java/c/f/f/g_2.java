package c.f.f;

import java.util.Map;

/**
 * A barcode writer: renders contents in a format as a bit matrix of the requested size.
 */
public interface g_2 {

  c.f.f.b.b_2 a(String contents, a_2 format, int width, int height, Map<c_2, ?> hints) throws h_2;
}
