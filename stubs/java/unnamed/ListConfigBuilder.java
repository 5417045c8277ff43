// Stand-in for an SDK internal that ConfigHolder.kt names (unnamed): plain.
package unnamed;

public class ListConfigBuilder {
    public int number;
    public Object primaryItems;
    public Object secondaryItems;
    public Object attributes;
    public Object items;
    public Object extraItems;
}
