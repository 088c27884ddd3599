/*
 * Empty generic interface with type parameter D and no members.
 */
package app.common;

public interface Typed<D> {
}
