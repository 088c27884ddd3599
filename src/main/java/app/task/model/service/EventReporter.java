/*
 * Single-method callback: an implementation receives an event and the name of the report it
 * belongs to.
 */
package app.task.model.service;

import app.core.events.NetworkAdapter;

/**
 * Logs an event to the events reporter that sends to the named report (app.report.BaseReporter is
 * one).
 */
public interface EventReporter {
    void report(NetworkAdapter event, String reportName);
}
