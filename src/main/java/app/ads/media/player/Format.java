/*
 * An immutable description of one track's format that can only be built through the audio factory,
 * because the constructor is private. Every field is final and set once from the factory's
 * arguments.
 */
package app.ads.media.player;

import java.util.List;

/**
 * A track's format.
 */
public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    /**
     * Stored as the caller's list reference, not copied, so later changes to that list show
     * through here.
     */
    public final List<byte[]> initializationData;
    /**
     * Typed as Object, so any DRM data fits and nothing here inspects it.
     */
    public final Object drmInitData;
    public final int selectionFlags;
    public final String language;

    /**
     * The arguments map one-to-one onto the fields in declaration order.
     */
    private Format(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
                int channelCount, int sampleRate, int pcmEncoding, List<byte[]> initializationData,
                Object drmInitData, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.pcmEncoding = pcmEncoding;
        this.initializationData = initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    /** An audio format; -1 marks an unknown number. */
    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
                                           int maxInputSize, int channelCount, int sampleRate,
                                           int pcmEncoding, List<byte[]> initializationData,
                                           Object drmInitData, int selectionFlags, String language) {
        // Passes all twelve arguments through in the same order; swapped int arguments, such as
        // channelCount and sampleRate, compile without error, so call sites must follow this
        // order.
        return new Format(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate,
                pcmEncoding, initializationData, drmInitData, selectionFlags, language);
    }
}
