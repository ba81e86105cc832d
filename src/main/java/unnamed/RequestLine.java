package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;
import java.net.Proxy;

/**
 * Request-Line = Method SP Request-URI SP HTTP-Version CRLF
 */
public final class RequestLine {


  public static String buildRequestLine(Request request, Proxy.Type proxyType) {

    StringBuilder temp=new StringBuilder();
      temp.append(request.method());
      temp.append(' ');
      if (useAbsoluteForm(request, proxyType)) {
         temp.append(request.url());
      } else {
          temp.append(requestPath(request.url()));
      }

    return temp.append(" HTTP/1.1").toString();
  }


  /**
   * The full URL is used only for plain HTTP requests through an HTTP proxy. HTTPS requests and
   * any other proxy type get the path form.
   */
  public static boolean useAbsoluteForm(Request request, Proxy.Type proxyType) {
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


  public static String requestPath(HttpUrl url) {
    String encodedPath = url.encodedPath();
    String encodedQuery = url.encodedQuery();
    // The query is appended after "?" only when non-null. Path "/a" with query "x=1" gives
    // "/a?x=1", and an empty query leaves a trailing "?".
    return (encodedQuery != null ) ? (encodedPath + "?" + encodedQuery) : encodedPath;
  }
}
