package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a SOAP body: the call that is sent, with its parameters, or a part of the answer.
 * Its children are SoapElements, or SoapResponses for elements that hold only text.
 */
public class SoapElement {
    public final String namespace;
    public final String name;
    public final List<Object> children = new ArrayList<>();

    public SoapElement(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addParam(SoapParameter parameter) {
        addProperty(parameter.name, parameter.value);
    }

    public void addProperty(String name, Object value) {
        children.add(new SoapResponse(name, String.valueOf(value)));
    }

    /**
     * Returns the first child called name; a missing one throws, as a wrong result name is a
     * fault of the caller.
     */
    public Object child(String name) {
        for (Object child : children) {
            if (name.equals(child instanceof SoapElement ? ((SoapElement) child).name : ((SoapResponse) child).name)) {
                return child;
            }
        }
        throw new RuntimeException("No element " + name + " in " + this.name);
    }

    public Object child(int index) {
        return children.get(index);
    }

    public int childCount() {
        return children.size();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (Object child : children) {
            text.append(child instanceof SoapElement ? child : ((SoapResponse) child).name + "=" + child).append("; ");
        }
        return text.append('}').toString();
    }
}
