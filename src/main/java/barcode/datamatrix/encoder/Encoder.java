package barcode.datamatrix.encoder;

/**
 * One Data Matrix encodation mode: consumes characters from the context and writes codewords.
 * To hand over, it sets the next mode's index with {@link EncoderContext#signalEncoderChange}.
 */
public interface Encoder {

  void encode(EncoderContext context);
}
