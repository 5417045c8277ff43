/*
 * Cache key holding no fields; its hash is built only from constants, so every instance hashes
 * alike, and INSTANCE offers one shared copy.
 */
package unnamed;

import java.util.Arrays;

public final class EmptyCacheKey implements CacheKey {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof EmptyCacheKey)) {
            return false;
        } else {
            return Equality.areEqual(null, null) && Equality.areEqual(null, null)
                    && Equality.areEqual(null, null) && Equality.areEqual(null, null)
                    && Equality.areEqual(null, null);
        }
    }

    @Override
    public int hashCode() {
        // Every element is a constant false or null, so this value is the same for each instance.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }

    public static final EmptyCacheKey INSTANCE = new EmptyCacheKey();


}
