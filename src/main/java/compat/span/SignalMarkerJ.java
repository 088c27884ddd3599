/*
 * Declares an empty final subtype of SignalMarker with no added members.
 */
package compat.span;

public final class SignalMarkerJ extends SignalMarker {
}
