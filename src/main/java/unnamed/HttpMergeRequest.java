package unnamed;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

import java.net.URI;

/**
 * An OData MERGE request: the server changes only the properties that its body names.
 */
public class HttpMergeRequest extends HttpEntityEnclosingRequestBase {

    public HttpMergeRequest(String uri) {
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        return "MERGE";
    }
}
