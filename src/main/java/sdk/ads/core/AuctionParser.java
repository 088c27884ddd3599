/*
 * Marker types only; Result names the parsed reply and declares no members.
 */
package sdk.ads.core;

/** The parsed auction reply (ad.mediation.MessageSender.ParseResult). */
public interface AuctionParser {
    interface Result {
    }
}
