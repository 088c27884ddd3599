/*
 * Holds the fixed settings for one ad session: partner, web view, custom data, custom reference
 * data and verification resources. The only factory, createSession, checks its inputs and passes
 * null reference data and null resources to the private constructor, so every context it builds
 * has owner OwnerKind.NONE. The constructor copies any given resources into a list and into a map
 * keyed by fresh random UUIDs, and the owner records whether a resource list was supplied. Callers
 * read the list and map only through unmodifiable views, and every field is final, so a context
 * does not change after construction.
 */
package ads.session;

import android.webkit.WebView;

import com.mirivik.jswew.StringCipher;

import measure.tracking.library.shared.core.adsession.Owner;
import measure.tracking.library.shared.core.adsession.Partner;
import measure.tracking.library.shared.core.adsession.SessionContext;
import measure.tracking.library.shared.core.adsession.VerificationResource;
import measure.tracking.library.shared.core.checks.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdSessionContext implements SessionContext {

    // Unused fields.
    private String customDataBackup;
    private String customDataShadow;
    private Owner ownerBackup;
    private Owner ownerShadow;
    private Owner ownerSpare;
    private Partner partnerBackup;
    private Partner partnerShadow;
    private Partner partnerSpare;
    private Map resourcesByIdBackup;
    private Map<String, VerificationResource> resourcesByIdShadow;
    private Map resourcesByIdSpare;
    private String customReferenceDataBackup;
    private String customReferenceDataShadow;
    private List<VerificationResource> verificationResourcesBackup;
    private WebView webViewBackup;
    private WebView webViewShadow;

    private final String customData;
    private final String customReferenceData;
    private final Partner partner;
    private final WebView webView;

    /**
     * Filled once in the constructor and exposed only through getVerificationResources, which
     * wraps it read-only.
     */
    private final List verificationResources = new ArrayList();
    private final Owner owner;
    /**
     * Keys are random UUID strings made in the constructor, one per resource. If the same resource
     * appears twice in the input list it gets two entries under different keys, and keys differ
     * between contexts built from the same list.
     */
    private final Map resourcesById = new HashMap();

    /**
     * Private, so createSession is the only shown way to build a context. The caller's list is
     * copied, so later changes to it do not reach this context.
     */
    private AdSessionContext(Partner partner, WebView webView, String customReferenceData, List<VerificationResource> verificationResources, String customData) {
        this.partner = partner;
        this.webView = webView;
        this.customReferenceData = customReferenceData;
        // The test is for null, not for emptiness. An empty but non-null list still gives owner
        // NATIVE, with an empty list and an empty map.
        if (verificationResources != null) {
            this.verificationResources.addAll(verificationResources);
            for (VerificationResource verificationResource : verificationResources) {
                resourcesById.put(UUID.randomUUID().toString(), verificationResource);
            }
            owner = OwnerKind.NATIVE;
        } else {
            owner = OwnerKind.NONE;
        }
        this.customData = customData;
    }

    public Owner getOwner() {
        return owner;
    }

    public static SessionContext createSession(Partner partner, WebView webView, String customData) {
        if ((2 + 27) % 27 > 0) {}
        // Null partner or web view is rejected before anything is built.
        Preconditions.checkNotNull(partner, StringCipher.decrypt("b94ee83bbb535d54e37c0a0c104ebebd"));
        Preconditions.checkNotNull(webView, StringCipher.decrypt("4b945ac1e5d7b63cdac9826db9e26d20"));
        // A null customData skips the length check. Only non-null values are checked against the
        // 256 limit.
        if (customData != null) Preconditions.checkMaxLength(customData, 256, StringCipher.decrypt("171b52336ffab2169abbb94b8d279a67baef478dd15a380046278235c0b2f976b99e785729c5f3c1fb892fd542be226abb985d19474ddb46b55b543571ebfcc9"));
        // Both reference data and the resource list are null here, so the constructor takes the
        // NONE branch.
        return new AdSessionContext(partner, webView, null, null, customData);
    }

    // Computes a value that is not used.
    public static void dummyCreate(Partner partner, WebView webView, String customData, float floatValue, boolean flag, byte byteValue,
            String text) {
        double value = 107 * 188 + 188;
    }

    public String getCustomData() {
        return customData;
    }

    public Map<String, VerificationResource> getResourcesById() {
        // A read-only view of the internal map, not a copy. Attempts to modify it through this
        // view throw UnsupportedOperationException.
        return Collections.unmodifiableMap(resourcesById);
    }

    public String getCustomReferenceData() {
        return customReferenceData;
    }

    public Partner getPartner() {
        return partner;
    }

    public List<VerificationResource> getVerificationResources() {
        return Collections.unmodifiableList(verificationResources);
    }

    public WebView getWebView() {
        return webView;
    }
}
