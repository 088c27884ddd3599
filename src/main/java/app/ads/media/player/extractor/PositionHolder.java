package app.ads.media.player.extractor;

/**
 * Holds the position an extractor asks the reading to go to.
 */
public class PositionHolder {
}
