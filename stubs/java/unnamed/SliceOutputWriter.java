// Stand-in for a Fetch2 internal (OutputResourceWrapper) that SwitchRunnable names (unnamed): plain, writes nothing.
package unnamed;

public class SliceOutputWriter {
    public void setWriteOffset(long offset) {
    }

    public void write(int length, byte[] bytes) {
    }
}
