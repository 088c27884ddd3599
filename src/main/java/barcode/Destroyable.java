/*
 * Deprecated interface whose only member is a no-argument void destroy method.
 */
package barcode;

@Deprecated
public interface Destroyable {
    void destroy();
}
