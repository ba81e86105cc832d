/*
 * Supplies a constant User-Agent string naming the HTTP client and its version.
 */
package unnamed;

public final class OkHttpUserAgent
{
    public static String getUserAgent()
    {
        return "okhttp/3.14.7";
    }
}
