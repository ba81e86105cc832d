package unnamed;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A SOAP 1.1 envelope (version 110): writes the call that goes out and reads the answer that
 * comes back. With dotNet the parameters are written in the call's namespace, as .NET services
 * expect; without it they are unqualified.
 */
public class SoapRequestEnvelope {
    public static final String ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public boolean dotNet;
    public SoapElement bodyOut;
    /**
     * The element that the service answered in the body, such as GetFileResponse.
     */
    public SoapElement bodyIn;

    public SoapRequestEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(SoapElement body) {
        bodyOut = body;
    }

    /**
     * Returns the first child of the answer: a SoapResponse when it holds only text, else a
     * SoapElement; null when the answer is empty.
     */
    public Object getResponse() {
        return bodyIn == null || bodyIn.childCount() == 0 ? null : bodyIn.child(0);
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENVELOPE_NAMESPACE).append("\"><soap:Body>");
        String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(bodyOut.namespace)).append("\">");
        for (Object child : bodyOut.children) {
            SoapResponse parameter = (SoapResponse) child;
            xml.append('<').append(parameter.name).append('>').append(escape(parameter.value))
                    .append("</").append(parameter.name).append('>');
        }
        return xml.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    /**
     * Reads an answer into bodyIn; a Fault in the body is thrown.
     */
    public void parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        Element body = (Element) envelope.getElementsByTagNameNS(ENVELOPE_NAMESPACE, "Body").item(0);
        Element answer = firstElement(body);
        if (answer != null && "Fault".equals(answer.getLocalName()) && ENVELOPE_NAMESPACE.equals(answer.getNamespaceURI())) {
            throw new SoapFaultException(childText(answer, "faultcode"), childText(answer, "faultstring"));
        }
        bodyIn = answer == null ? null : readElement(answer);
    }

    private static Object read(Element element) {
        return firstElement(element) == null ? new SoapResponse(element.getLocalName(), element.getTextContent()) : readElement(element);
    }

    private static SoapElement readElement(Element element) {
        SoapElement soapElement = new SoapElement(element.getNamespaceURI(), element.getLocalName());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                soapElement.children.add(read((Element) child));
            }
        }
        return soapElement;
    }

    private static Element firstElement(Element parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String childText(Element parent, String localName) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && localName.equals(child.getLocalName())) {
                return child.getTextContent();
            }
        }
        return "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
