package unnamed;

/**
 * Migration steps applied to stored data.
 */
public interface FieldMigrator {
    Object shouldMigrate(Object obj, CoroutineContinuation continuation);

    Object migrate(Object obj, CoroutineContinuation continuation);

    Object cleanUp(CoroutineContinuation continuation);
}
