/*
 * Holds a verification resource's script URL, vendor key and parameter string and returns them
 * through the VerificationResource getters. Instances do nothing beyond returning these three
 * fields.
 */
package ads.session;

import java.net.URL;

import measure.tracking.library.shared.core.adsession.VerificationResource;

public final class VerificationScript implements VerificationResource {
    // Unused fields.
    private String vendorKeyBackup;
    private String vendorKeyShadow;
    private String vendorKeySpare;
    private String vendorKeyExtra;
    private String parametersBackup;
    private String parametersShadow;
    private URL urlBackup;
    private URL urlShadow;
    private URL urlSpare;
    private URL urlExtra;

    private URL url;
    private String vendorKey;
    private String parameters;

    public URL getUrl() {
        return url;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getParameters() {
        return parameters;
    }
}
