/*
 * Small string helpers that put a prefix before a tag or number. buildTag and prefixedNumber give
 * the same result: for example, 3 with "item_" gives "item_3".
 */
package unnamed;

/** String helpers for binding tag errors and labels. */
public final class BindingTagErrors {
    private BindingTagErrors() {
    }

    public static String withTag(Object tag, String prefix) {
        // A null tag is appended as "null" by string concatenation.
        return prefix + tag;
    }

    public static String buildTag(int number, String prefix) {
        return prefix + number;
    }

    public static String prefixedNumber(int number, String prefix) {
        return prefix + number;
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
