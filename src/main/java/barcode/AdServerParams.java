/*
 * Holds the mediation server parameters: label and class_name are marked required and parameter
 * optional by annotation, while the remaining public string fields carry no annotation at all.
 */
package barcode;

import com.google.ads.mediation.MediationServerParameters;

/**
 * The server-side parameters of the mediation adapter.
 */
public final class AdServerParams extends MediationServerParameters {

    @MediationServerParameters.Parameter(name = "label", required = true)
    public String label;

    @MediationServerParameters.Parameter(name = "parameter", required = false)
    public String parameterValue;

    @MediationServerParameters.Parameter(name = "class_name", required = true)
    public String classNameValue;

    /**
     * defaultValue is set to null explicitly, the same value a String field would get by default.
     */
    public String defaultValue = null;

    public String serverKey;
    public String secondaryKey;
    public String optionValue;
    public String fallbackValue;
    public String timeoutValue;
    public String retryValue;

}
