/*
 * One-method sink: send receives the whole joined message in one call.
 */
package common.services.messaging.adapter;

/**
 * Where AppHelpers.sendConcat and sendBuilder hand their joined text; the caller supplies it.
 */
public interface NetworkAdapter {
    void send(String message);
}
