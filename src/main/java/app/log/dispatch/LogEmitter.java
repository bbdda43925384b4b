/*
 * Binds a LogWriter to a fixed level and two flags, and passes every log call to its write method
 * with the format and up to three arguments, filling unused argument slots with null.
 */
package app.log.dispatch;

public final class LogEmitter {
    private final LogWriter writer;
    private final int level;
    private final boolean enabled;
    private final boolean verbose;

    /**
     * Package-private, so only code in app.log.dispatch can build an emitter; its settings never
     * change afterward.
     */
    LogEmitter(LogWriter writer, int level, boolean enabled, boolean verbose) {
        this.writer = writer;
        this.level = level;
        this.enabled = enabled;
        this.verbose = verbose;
    }

    public final void log(String format) {
        this.writer.write(this.level, this.enabled, this.verbose, format, null, null, null);
    }

    public final void log(String format, Object arg1) {
        this.writer.write(this.level, this.enabled, this.verbose, format, arg1, null, null);
    }

    public final void log(String format, Object arg1, Object arg2) {
        this.writer.write(this.level, this.enabled, this.verbose, format, arg1, arg2, null);
    }

    /**
     * The widest overload: write accepts only three argument slots, so a fourth argument has no
     * overload.
     */
    public final void log(String format, Object arg1, Object arg2, Object arg3) {
        this.writer.write(this.level, this.enabled, this.verbose, format, arg1, arg2, arg3);
    }
}
