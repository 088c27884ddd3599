package base.sdk.api;

/** The auction client's parsing (ad.mediation.MessageSender). */
public interface Sender {
    /** The parsed auction reply (ad.mediation.MessageSender.ParseResult). */
    interface Result {
    }
}
