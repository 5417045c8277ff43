package unnamed;

/** What the input's tracks allow the remover export to do: no video track, some unknown codec, all known. */
public enum RemovalMode {
    NONE, PARTIAL, ALL
}
