// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.io.IOException;

public class SnapshotParseException extends IOException {
}
