package base.sdk.api;

/** What an auction's owner hands the auction client with each request. */
public interface RequestOptions {
}
