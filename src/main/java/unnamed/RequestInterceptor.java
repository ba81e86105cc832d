package unnamed;

/**
 * Supplies the ValueParser for one property; it may throw BaseRequest.
 */
public interface RequestInterceptor {
  ValueParser intercept(ParseContext ctxt, PropertyInfo prop) throws BaseRequest;
}
