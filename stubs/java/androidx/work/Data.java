// Stand-in for androidx.work (Data) that dead SDK branches name: plain, holds no values.
package androidx.work;

public class Data {
    public String getString(String key) {
        return null;
    }
}
