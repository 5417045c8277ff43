// Stand-in for an IronSource Ad Quality reflection internal that ResourceHolder names (unnamed): plain.
package unnamed;

import java.util.List;

public class FieldQuery {
    public boolean searchSuperclasses;
    public int maxLevels;
    public int requiredModifiers;
    public int excludedModifiers;
    public List excludedTypes;
    public boolean exactType;
    public Class fieldType;
    public int matchIndex;
}
