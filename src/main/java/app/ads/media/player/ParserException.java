/*
 * An unchecked exception that carries only a message, so parsers can throw it without declaring
 * it.
 */
package app.ads.media.player;

/**
 * Thrown when the media being parsed is malformed; unchecked.
 */
public class ParserException extends RuntimeException {
    public ParserException(String message) {
        super(message);
    }
}
