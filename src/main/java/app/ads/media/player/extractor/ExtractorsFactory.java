/*
 * A single method that returns an array of Extractor objects for the caller.
 */
package app.ads.media.player.extractor;

/**
 * Makes extractors.
 */
public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
