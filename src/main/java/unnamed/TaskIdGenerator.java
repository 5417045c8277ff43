/*
 * Hands out a new random UUID string as a task id on each call.
 */
package unnamed;

import java.util.UUID;

public final class TaskIdGenerator {
    private TaskIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
