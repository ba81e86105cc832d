package unnamed;

/**
 * The text of a SOAP element that has no child elements, such as a method's result.
 */
public class SoapResponse {
    public final String name;
    public final String value;

    public SoapResponse(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
