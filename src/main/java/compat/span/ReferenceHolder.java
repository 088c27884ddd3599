/*
 * Keeps one object fixed at construction; the four cached fields are mutable and start null.
 */
package compat.span;

public class ReferenceHolder {

    public final Object reference;

    public Object cachedA;
    public Object cachedB;
    public Object cachedC;
    public Object cachedD;

    public ReferenceHolder(final Object reference) {
        this.reference = reference;
    }

}
