/*
 * A callback with no arguments; receivers must read any changed settings themselves.
 */
package app.cache;

public interface ConfigListener {
    void onConfigChanged();
}
