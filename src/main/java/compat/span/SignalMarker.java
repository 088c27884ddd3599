package compat.span;

/**
 * Base of the SignalMarker* types; declares nothing.
 */
public class SignalMarker {
}
