/*
 * Holds a key pair fixed at construction in publicKey and privateKey; the other five key fields
 * are mutable and start null.
 */
package ads;

public class AdCredentials {
    public final String publicKey;

    public final String privateKey;

    public String publicKeyNew;
    public String privateKeyPending;
    public String privateKeyNew;
    public String publicKeyOld;
    public String privateKeyOld;

    public AdCredentials(String publicKey, String privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

}
