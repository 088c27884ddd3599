/*
 * Defines a single-method conversion from one object to another.
 */
package app.mapping;

interface Mapper {
    Object apply(Object input);
}
