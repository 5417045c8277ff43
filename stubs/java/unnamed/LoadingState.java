// Stand-in for a Google Mobile Ads internal that AsyncStep names (unnamed): plain.
package unnamed;

public class LoadingState {
    public boolean cancelled;
    public boolean finished;
    public Object request;
    public Object result;
}
