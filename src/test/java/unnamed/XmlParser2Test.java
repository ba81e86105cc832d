/*
 * Feeds XmlParser2 literal documents: an OData Atom feed whose fields carry prefixes, and a SOAP
 * envelope with a default namespace on its response. Elements are looked up by the names exactly
 * as written. The text getters are checked on present, escaped, empty and missing fields, and on a
 * body that is not XML.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The reading of OData Atom entries and SOAP answers that the screens rely on. */
public class XmlParser2Test {

    @Test
    public void readsTheFieldsOfAnODataAtomEntryByTheirPrefixedNames() {
        XmlParser2 parser = new XmlParser2();
        Document document = parser.parse("<feed xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\""
                + " xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\"><entry><content type=\"application/xml\">"
                + "<m:properties><d:Pernr>10021</d:Pernr><d:Ename>Asha &amp; Co</d:Ename><d:Begda/></m:properties>"
                + "</content></entry></feed>");
        // getElementsByTagName matches the qualified name, so the prefix m: must be given as it
        // appears in the text.
        Element properties = (Element) document.getElementsByTagName("m:properties").item(0);

        assertEquals("10021", parser.getValue(properties, "d:Pernr"));
        assertEquals("Asha & Co", parser.getTagText(properties, "d:Ename"));
        // An empty element and an absent one both read as the empty string, not null.
        assertEquals("", parser.getElementText(properties, "d:Begda"));
        assertEquals("", parser.getValue(properties, "d:Missing"));
    }

    @Test
    public void readsTheResultOfASoapAnswerAndGivesNullForABodyThatIsNotXml() {
        XmlParser2 parser = new XmlParser2();
        Document document = parser.parseXml("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetFileResponse"
                + " xmlns=\"http://tempuri.org/\"><GetFileResult>JVBERi0=</GetFileResult></GetFileResponse></soap:Body></soap:Envelope>");
        Element response = (Element) document.getElementsByTagName("GetFileResponse").item(0);

        assertEquals("JVBERi0=", parser.getText(response, "GetFileResult"));
        // A plain-text error body makes parse answer null instead of throwing.
        assertNull(parser.parse("Service Unavailable"));
    }
}
