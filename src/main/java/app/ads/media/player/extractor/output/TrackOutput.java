package app.ads.media.player.extractor.output;

/**
 * Where an extractor writes a track's format and samples; the same thing as
 * {@link d.c.b.b.i0.o}, whose members it takes.
 */
public interface TrackOutput extends d.c.b.b.i0.o {
}
