// Stand-in for a Google Mobile Ads internal that ResourceHolder and ConfigHolder names (unnamed): plain.
package unnamed;

public interface PayloadSource {
    AdPayload getPayload();

    default Object currentMessage() {
        return null;
    }
}
