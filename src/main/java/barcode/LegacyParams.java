/*
 * Deprecated interface that adds no members to BaseParams.
 */
package barcode;

@Deprecated
public interface LegacyParams extends BaseParams {}
