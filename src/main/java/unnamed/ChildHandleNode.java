/*
 * Wraps a cw4 parent and a child job. invoke casts its argument to Throwable and runs w, which
 * passes the inherited n to childJob.handleEvent. childCancelled forwards the cause to n.
 */
package unnamed;

public final class ChildHandleNode extends yv4<cw4> implements Handle {

    public final ListenerContract childJob;

    public ChildHandleNode(cw4 parent, ListenerContract childJob) {
        super(parent);
        this.childJob = childJob;
    }

    @Override
    public void w(Throwable cause) {
        childJob.handleEvent(n);
    }

    /**
     * An argument that is not a Throwable fails the cast; null passes it.
     */
    @Override
    public Object invoke(Object o) {
        w((Throwable) o);
        return EmptyResult.INSTANCE;
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return n.childCancelled(cause);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChildHandle[");
        sb.append(childJob);
        sb.append(']');
        return sb.toString();
    }
}
