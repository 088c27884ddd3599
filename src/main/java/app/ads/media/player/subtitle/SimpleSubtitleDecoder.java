/*
 * Base for decoders that read a whole subtitle from one byte buffer; subclasses implement the
 * three-argument decode and carry the name given at construction.
 */
package app.ads.media.player.subtitle;

/**
 * A subtitle decoder that turns one buffer of bytes into a subtitle.
 */
public abstract class SimpleSubtitleDecoder {
    protected final String name;

    protected SimpleSubtitleDecoder(String name) {
        this.name = name;
    }

    /** Decodes the first length bytes of data. */
    public final Subtitle decode(byte[] data, int length) {
        // The public entry always passes reset as false.
        return decode(data, length, false);
    }

    protected abstract Subtitle decode(byte[] data, int length, boolean reset);
}
