package unnamed;

/**
 * One named argument of a SOAP call, written as a child element of the call's element.
 */
public class SoapParameter {
    public String name;
    public Object value;
    public Class<?> type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }
}
