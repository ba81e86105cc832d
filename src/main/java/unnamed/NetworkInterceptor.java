/*
 * Final network step of an interceptor chain: opens a new exchange on the chain's connection for
 * the current request, then proceeds with it.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInterceptor implements ChainInterceptor {
    /**
     * The client argument is not stored.
     */
    public NetworkInterceptor(HttpClient2 client) {
    }

    @Override
    public HttpResponse2 intercept(ChainInterceptor.Chain chain) throws IOException {
        // The chain must be an InterceptorChainImpl; any other type fails this cast with
        // ClassCastException.
        InterceptorChainImpl realChain = (InterceptorChainImpl) chain;
        HttpRequest request = realChain.request();
        ConnectionHandle handle = realChain.connectionHandle();
        // the flag is set for every method other than GET
        return realChain.proceed(request, handle, handle.newExchange(chain, request.method().equals("GET") ^ true));
    }
}
