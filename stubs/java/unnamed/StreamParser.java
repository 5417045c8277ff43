// Stand-in for a GMS phenotype internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
    ParsedMessage parseFrom(InputStream stream, ExtensionRegistries registry) throws IOException;
}
