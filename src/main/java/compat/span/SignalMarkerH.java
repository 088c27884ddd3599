/*
 * Final, member-free subtype of SignalMarker; nothing beyond its type distinguishes it.
 */
package compat.span;

public final class SignalMarkerH extends SignalMarker {
}
