/*
 * Checks that LogEmitter hands its writer the level and the two flags fixed at construction on
 * every call. It also checks that the format and as many arguments as were given are passed
 * through, with null in each slot left over.
 */
package app.log.dispatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogEmitterTest {

    @Test
    public void everyFormForwardsFixedValuesWithNullInUnusedSlots() {
        final List<List<Object>> written = new ArrayList<List<Object>>();
        LogEmitter emitter = new LogEmitter(new LogWriter() {
            @Override
            public void write(int level, boolean enabled, boolean verbose, String format,
                    Object arg1, Object arg2, Object arg3) {
                // Records each call as one row in argument order, so the whole sequence is
                // compared in a single assertion.
                written.add(Arrays.asList(level, enabled, verbose, format, arg1, arg2, arg3));
            }
        }, 4, true, false);

        emitter.log("a");
        emitter.log("b %s", 1);
        emitter.log("c %s %s", 1, 2);
        emitter.log("d %s %s %s", 1, 2, 3);

        assertEquals(Arrays.asList(
                Arrays.<Object>asList(4, true, false, "a", null, null, null),
                Arrays.<Object>asList(4, true, false, "b %s", 1, null, null),
                Arrays.<Object>asList(4, true, false, "c %s %s", 1, 2, null),
                Arrays.<Object>asList(4, true, false, "d %s %s %s", 1, 2, 3)), written);
    }
}
