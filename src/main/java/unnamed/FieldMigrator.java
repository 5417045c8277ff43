package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Migration steps applied to stored data.
 */
public interface FieldMigrator {
    Object shouldMigrate(Object obj, Continuation continuation);

    Object migrate(Object obj, Continuation continuation);

    Object cleanUp(Continuation continuation);
}
