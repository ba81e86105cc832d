package unnamed;

import java.net.Proxy;

/**
 * Request-Line = Method SP Request-URI SP HTTP-Version CRLF
 */
public final class RequestLine {


  public static String buildRequestLine(HttpRequest request, Proxy.Type proxyType) {

    StringBuilder temp=new StringBuilder();
      temp.append(request.getMethod());
      temp.append(' ');
      if (useAbsoluteForm(request, proxyType)) {
         temp.append(request.getUrl());
      } else {
          temp.append(requestPath(request.getUrl()));
      }

    return temp.append(" HTTP/1.1").toString();
  }


  /**
   * The full URL is used only for plain HTTP requests through an HTTP proxy. HTTPS requests and
   * any other proxy type get the path form.
   */
  public static boolean useAbsoluteForm(HttpRequest request, Proxy.Type proxyType) {
    // HTTPS always requires relative GETs.
    if (request.isHttps()) {
      return false;
    }

    // If we're not using a proxy, requests must always use relative GETs.
    if (proxyType == Proxy.Type.HTTP) {
      return true;
    }

      return false;
  }


  public static String requestPath(h45 url) {
    String encodedPath = url.h();
    String encodedQuery = url.j();
    // The query is appended after "?" only when non-null. Path "/a" with query "x=1" gives
    // "/a?x=1", and an empty query leaves a trailing "?".
    return (encodedQuery != null ) ? (encodedPath + "?" + encodedQuery) : encodedPath;
  }
}
