// Stand-in for an IronSource Ad Quality reflection internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class FieldLookups {
}
