/*
 * Node of a circular doubly linked list; a new node links to itself until it is spliced into a
 * ring.
 */
package unnamed;

import java.util.ArrayList;

public final class RingNode {
    public ArrayList items;
    public RingNode next = this;
    public RingNode prev = this;
    public final Object source;

    public RingNode(Task3 owner) {
        this.source = owner;
    }
}
