/*
 * Holds an immutable key record: a type URL, its resolved key format, parameters, serialized key
 * material, an output prefix type and an optional id requirement. The create factory checks that
 * the prefix type and the id requirement agree, then looks up the format from the type URL before
 * building the record.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyEntry implements Key {
    public final String typeUrl;
    public final KeyFormat keyFormat;
    public final KeyData parameters;
    public final SerializedKey serializedKey;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    /**
     * Stores the arguments as given with no checks; only create enforces the prefix and id rules.
     */
    public KeyEntry(String typeUrl, KeyFormat keyFormat, KeyData parameters, SerializedKey serializedKey, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.keyFormat = keyFormat;
        this.parameters = parameters;
        this.serializedKey = serializedKey;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static KeyEntry create(String typeUrl, KeyData parameters, SerializedKey serializedKey, OutputPrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
        // RAW keys must carry no id, so RAW with id 42 throws; every other prefix type needs a
        // non-null id.
        if (outputPrefixType.equals(OutputPrefixType.RAW)) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }

        KeyFormat keyFormat = KeyFormatRegistry.fromTypeUrl(typeUrl);

        return new KeyEntry(typeUrl, keyFormat, parameters, serializedKey, outputPrefixType, idRequirement);
    }
}
