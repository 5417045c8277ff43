// Stand-in for a Google Mobile Ads internal that ResourceHolder names (unnamed): plain.
package unnamed;

public class TaskGraph {
    public TaskGraph begin(Object request, TaskType type) {
        return this;
    }

    public TaskGraph then(Object step) {
        return this;
    }

    public GraphFuture build() {
        return new GraphFuture();
    }
}
