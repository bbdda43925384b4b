/*
 * Sink for one log call: a level, two flags, a format and up to three arguments.
 */
package app.log.dispatch;

/**
 * Receives what a LogEmitter forwards. The caller that creates the emitter hands in the writer.
 */
public interface LogWriter {
    void write(int level, boolean enabled, boolean verbose, String format, Object arg1, Object arg2,
            Object arg3);
}
