package unnamed;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the XML bodies of the OData (Atom) and SOAP services into a DOM. The parser is not
 * namespace aware, so elements are looked up by their names as written, such as "m:properties"
 * or "d:Pernr". Several names stand for the same two calls.
 */
public class XmlParser2 {

    /**
     * Returns the parsed document, or null when the text is not well-formed XML.
     */
    public Document parse(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Document parseXml(String xml) {
        return parse(xml);
    }

    public Document parseDocument(String xml) {
        return parse(xml);
    }

    public Document getDocument(String xml) {
        return parse(xml);
    }

    public Document getDomElement(String xml) {
        return parse(xml);
    }

    /**
     * Returns the text of the first element named tag under item, or "" when there is none.
     */
    public String getValue(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        Node node = nodes.item(0);
        return node == null ? "" : node.getTextContent();
    }

    public String getElementText(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getTagValue(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getElementValue(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getChildText(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getTagText(Element item, String tag) {
        return getValue(item, tag);
    }

    public String getText(Element item, String tag) {
        return getValue(item, tag);
    }
}
