// Stand-in for an AndroidX core internal that MultiModeAdapter names (unnamed): plain.
package unnamed;

public class EditorContentInfo {
    public Object impl;
}
