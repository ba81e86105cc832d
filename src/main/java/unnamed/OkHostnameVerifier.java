package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Verifies the peer hostname in an {@code SSLSession} against the subject alternative names
 * (SAN) on its certificate.
 */
public final class OkHostnameVerifier implements HostnameVerifier {
  public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

  public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
    // 7 = iPAddress, 2 = dNSName
    List<String> altIpa = getSubjectAltNames(certificate, 7);
    List<String> altDns = getSubjectAltNames(certificate, 2);
    // iPAddress entries come first, then dNSName entries.
    List<String> names = new ArrayList<>(altIpa.size() + altDns.size());
    names.addAll(altIpa);
    names.addAll(altDns);
    return names;
  }

  /**
   * Returns a list containing all subject alternative names for {@code certificate} of the
   * specified {@code type}.
   */
  public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
    // Each SAN entry is a list of [Integer type, value]. Entries shorter than two, or with a null
    // type or null value, are skipped.
    List<String> result = new ArrayList<>();
    try {
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      // Null means the certificate has no SAN extension. A parse failure is also treated as having
      // no names.
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (Object o : subjectAltNames) {
        List<?> entry = (List<?>) o;
        if (entry == null || entry.size() < 2) {
          continue;
        }
        Integer altNameType = (Integer) entry.get(0);
        if (altNameType == null) {
          continue;
        }
        if (altNameType == type) {
          String altName = (String) entry.get(1);
          if (altName != null) {
            result.add(altName);
          }
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }

  public boolean verify(String host, X509Certificate certificate) {
    // Depending on okhttp3.internal.Util.canParseAsIpAddress(host), the host is matched only against iPAddress SANs or only against
    // dNSName SANs. The subject CN is never consulted.
    return okhttp3.internal.Util.canParseAsIpAddress(host)
        ? verifyIpAddress(host, certificate)
        : verifyHostname(host, certificate);
  }

  public boolean verifyHostname(String hostname, String pattern) {
    // Basic sanity checks
    if ((hostname == null) || (hostname.length() == 0) || (hostname.startsWith("."))
        || (hostname.endsWith(".."))) {
      // Invalid domain name
      return false;
    }
    if ((pattern == null) || (pattern.length() == 0) || (pattern.startsWith("."))
        || (pattern.endsWith(".."))) {
      // Invalid pattern/domain name
      return false;
    }

    // Make the hostname absolute by adding a trailing period if it lacks one
    if (!hostname.endsWith(".")) {
      // For example, "example.com" becomes "example.com.", so an absolute and a relative name
      // compare equal. The hostname is not lower-cased here; the certificate overload does that.
      hostname = hostname + ".";
    }

    // Same for the pattern, which is also lower-cased.
    pattern = (!pattern.endsWith(".") ? pattern + "." : pattern).toLowerCase(Locale.US);

    // Hostname and pattern are now normalized

    if (!pattern.contains("*")) {
      // Not a wildcard pattern, so use a simple equality check
      return hostname.equals(pattern);
    }
    // Wildcard pattern

    // WILDCARD PATTERN RULES:
    // 1. Asterisk (*) is only permitted in the left-most domain name label and
    //    must be the only character in that label (i.e., must match the entire
    //    label).
    // 2. Wildcard patterns for single-label domain names are not permitted.

    if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
      // Asterisk is NOT in the correct position or there is more than 1 asterisk
      return false;
    }

    // The hostname must be at least as long as the pattern because asterisk
    // must match 1 or more characters.
    if (hostname.length() < pattern.length()) {
      // The hostname is too short to match the pattern.
      return false;
    }

    if ("*.".equals(pattern)) {
      // Wildcard pattern for single-label domain name -- not permitted.
      return false;
    }

    // Example: pattern "*.example.com." gives suffix ".example.com." (13 chars). Host
    // "a.example.com." (14) has the suffix start at 1 with no dot before it, so it matches. Host
    // "a.b.example.com." (16) has the suffix start at 3 with a dot at 1, so it is rejected.
    String suffixPattern = pattern.substring(1);
    if (!hostname.endsWith(suffixPattern)) {
      // Hostname does not end with the suffix.
      return false;
    }

    // The asterisk must not match a part that contains a dot.
    int suffixStartIndexInHostname = hostname.length() - suffixPattern.length();
    if (suffixStartIndexInHostname > 0
        && hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
      // The hostname contains a dot that matches the asterisk (which is invalid)
      return false;
    }

    return true;
  }

  public final boolean verifyHostname(String hostname, X509Certificate certificate) {
    // Lower-cased here because the string overload lower-cases only the pattern.
    hostname = hostname.toLowerCase(Locale.US);
    for (String altName : getSubjectAltNames(certificate, 2)) {
      if (verifyHostname(hostname, altName)) {
        return true;
      }
    }
    return false;
  }

  public final boolean verifyIpAddress(String ipAddress, X509Certificate certificate) {
    List<String> altNames = getSubjectAltNames(certificate, 7);
    for (int i = 0, size = altNames.size(); i < size; i++) {
      // Compares text only, ignoring case. Different spellings of the same address, such as "::1"
      // and "0:0:0:0:0:0:0:1", do not match.
      if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      // Only the first peer certificate is checked. An unverified peer makes getPeerCertificates
      // throw SSLPeerUnverifiedException, an SSLException, which gives false.
      return verify(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      return false;
    }
  }
}
