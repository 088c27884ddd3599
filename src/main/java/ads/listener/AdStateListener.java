/*
 * Reports failures with a reason and code, clears state, and answers whether loaded.
 */
package ads.listener;

public interface AdStateListener {

    void reportFailure(String reason, int code);

    void clearState();

    boolean isLoaded();

}
