/*
 * Describes one list edit by kind code, start position, count and optional payload, with value
 * equality and a readable debug form.
 */
package unnamed;

public final class EditOperation {

    public Object payload;
    public int count;
    public int start;
    public int kind;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EditOperation) {
            EditOperation that = (EditOperation) o;
            int kind;
            // Operations of different kinds are never equal, whatever their positions.
            if ((kind = this.kind) == that.kind) {
                // A move of a single position matches its reverse move
                if (kind == 8
                        && Math.abs(this.count - this.start) == 1
                        && this.count == that.start
                        && this.start == that.count) {
                    return true;
                }
                // Otherwise equality needs the same count and start, plus payloads that are both
                // null or equal by equals.
                if (this.count == that.count && this.start == that.start) {
                    return payload != null ?
                            payload.equals(that.payload) :
                            that.payload == null;
                }
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // Output begins with the identity hash in hex, so two equal operations still print
        // differently.
        StringBuilder append = new StringBuilder()
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append("[");
        String name;
        switch (kind) {
            // Kind codes 1, 2, 4 and 8 print as add, rm, up and mv; any other value prints "??".
            case 1: {
                name = "add";
                break;
            }
            case 2: {
                name = "rm";
                break;
            }
            case 4: {
                name = "up";
                break;
            }
            case 8: {
                name = "mv";
                break;
            }
            default: {
                name = "??";
                break;
            }
        }
        return append.append(name).append(",s:")
                .append(start)
                .append("c:")
                .append(count)
                .append(",p:")
                .append(payload)
                .append("]")
                .toString();
    }

    @Override
    public final int hashCode() {
        // Combines kind, start and count only, ignoring payload. For kind 1, start 2 and count 3
        // this gives (31+2)*31+3 = 1026.
        if (kind == 8) {
            // A move hashes the same as its reverse, which equals may treat as equal.
            return (kind * 31 + Math.min(start, count)) * 31 + Math.max(start, count);
        }
        return (kind * 31 + start) * 31 + count;
    }
}
