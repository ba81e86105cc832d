package unnamed;

import java.io.IOException;

/**
 * A SOAP Fault that a service answered in place of a result.
 */
public class SoapFaultException extends IOException {
    public final String faultCode;
    public final String faultString;

    public SoapFaultException(String faultCode, String faultString) {
        super(faultCode + ": " + faultString);
        this.faultCode = faultCode;
        this.faultString = faultString;
    }
}
