/*
 * Final SignalMarker subclass with an empty body; it differs by type alone.
 */
package compat.span;

public final class SignalMarkerI extends SignalMarker {
}
