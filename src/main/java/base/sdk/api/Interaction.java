package base.sdk.api;

/** A user interaction with an ad's view. */
public class Interaction {
    /** What a button of the ad calls when pressed. */
    public interface ButtonCallback {
    }
}
