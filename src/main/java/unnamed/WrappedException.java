package unnamed;

public class WrappedException extends BaseException {

    public Endpoint cause;

    @Override
    public Endpoint getEndpoint() {
        return this.cause;
    }

    public WrappedException(Endpoint endpoint, String message) {
        super(message, (endpoint == null ? null : endpoint.getLocation()));
        this.cause = endpoint;
    }

    public WrappedException(Endpoint endpoint, String message, Throwable throwable) {
        super(message, (endpoint == null ? null : endpoint.getLocation()), throwable);
        this.cause = endpoint;
    }
}
