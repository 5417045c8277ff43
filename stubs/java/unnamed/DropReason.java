// Stand-in for a Google DataTransport internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public enum DropReason {
    MESSAGE_TOO_OLD
}
