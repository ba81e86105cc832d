package unnamed;

/**
 * The cause of the IOException that a SOAP call throws when the service refuses the credentials
 * (HTTP 401).
 */
public class AuthException extends Exception {
}
