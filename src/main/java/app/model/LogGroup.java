package app.model;

import java.util.List;

/**
 * A student with its details.
 */
public class LogGroup {
    public LogFile student;
    public List<LogEntry> details;
}
