/*
 * Receives one log line with its level and an error that may be null.
 */
package volume.sdk.core.log;

/**
 * Where log lines go, by level.
 */
public interface LogSink {
    enum LogLevel {ERROR, WARNING, INFO, DEBUG}

    void log(LogLevel level, String message, Throwable error);
}
