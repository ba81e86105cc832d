package unnamed;

import com.torvirel.meconnect.pojo.whatsnew.Announce;
import com.torvirel.meconnect.pojo.whatsnew.WhatsNew;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XmlParser2's DOM helpers, plus the readers of the GetLatestAnnouncements and GetLatestNews
 * SOAP responses.
 */
public class XmlParser extends XmlParser2 {

    /**
     * Returns the announcements of the response, or null when it holds no
     * GetLatestAnnouncementsResult or cannot be read.
     */
    public ArrayList<Announce> parseAnnouncements(String xml) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            AnnouncementsHandler handler = new AnnouncementsHandler();
            factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
            return handler.getAnnouncements();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns one item per News element of the response, in the same fields as an announcement,
     * or null when the response cannot be read.
     */
    public ArrayList<WhatsNew> parseWhatsNew(String xml) {
        Document document = parse(xml);
        if (document == null) {
            return null;
        }
        ArrayList<WhatsNew> list = new ArrayList<>();
        NodeList items = document.getElementsByTagName("News");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            WhatsNew news = new WhatsNew();
            news.setName(getValue(item, "Name"));
            news.setSector(getValue(item, "Sector"));
            news.setUrl(getValue(item, "DocumentUrl"));
            news.setDownurl(getValue(item, "DownloadUrl"));
            // "yyyy-MM-ddThh:mm:ss" is kept as "yyyy-MM-dd", as for announcements.
            news.setDate(getValue(item, "Date").split("T")[0]);
            list.add(news);
        }
        return list;
    }
}
