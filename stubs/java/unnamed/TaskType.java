// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public enum TaskType {
    GET_CACHE_KEY
}
