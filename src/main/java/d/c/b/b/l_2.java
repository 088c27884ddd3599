package d.c.b.b;

import java.util.List;

/**
 * A track's format.
 */
public final class l_2 {
    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final List<byte[]> initializationData;
    public final Object drmInitData;
    public final int selectionFlags;
    public final String language;

    private l_2(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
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
    public static l_2 j8dd72c5162afa4168e3(String id, String sampleMimeType, String codecs, int bitrate,
                                           int maxInputSize, int channelCount, int sampleRate,
                                           int pcmEncoding, List<byte[]> initializationData,
                                           Object drmInitData, int selectionFlags, String language) {
        return new l_2(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate,
                pcmEncoding, initializationData, drmInitData, selectionFlags, language);
    }
}
