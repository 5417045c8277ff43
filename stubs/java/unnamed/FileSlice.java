// Stand-in for a Fetch2 internal (FileSlice) that SwitchRunnable names (unnamed): plain.
package unnamed;

public class FileSlice {
    public int downloadId;
    public int position;
    public long startBytes;
    public long endBytes;
    public long downloaded;
}
