/*
 * A SAX handler that turns an announcements XML response into a list of Announce objects. Each
 * start tag clears the shared text buffer. The result element creates the list, and each
 * Announcements element opens a new item that its end tag appends. End tags of the child elements
 * copy the buffered text into that item's fields. The handler relies on localName, which SAX fills
 * in only when the parser is namespace-aware.
 */
package unnamed;

import com.torvirel.meconnect.pojo.whatsnew.Announce;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Announcements xml parsing
 */
public class AnnouncementsHandler extends DefaultHandler
{
    /**
     * Stays null until a GetLatestAnnouncementsResult start tag is seen, so getAnnouncements
     * returns null for input without that element, and an Announcements end tag before it would
     * throw.
     */
    public ArrayList<Announce> announcements;
    public Announce currentAnnouncement;
    public StringBuffer textBuffer = new StringBuffer();

    public ArrayList<Announce> getAnnouncements()
    {
        return announcements;
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        // SAX may deliver one element's text in several chunks, so the chunks are appended rather
        // than assigned.
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {

        if (localName.equals("Announcements"))
        {
            announcements.add(currentAnnouncement);
        } else if (localName.equals("Name"))
        {
            currentAnnouncement.setName(textBuffer.toString());
        } else if (localName.equals("Sector"))
        {
            currentAnnouncement.setSector(textBuffer.toString());
        } else if (localName.equals("DocumentUrl"))
        {
            currentAnnouncement.setUrl(textBuffer.toString());
        } else if (localName.equals("DownloadUrl"))
        {
            currentAnnouncement.setDownurl(textBuffer.toString());
        } else if (localName.equals("Date"))
        {
            // Keeps only the text before the first "T", for example "abcTdef" gives "abc"; input
            // with no "T" is kept whole.
            String[] date = textBuffer.toString().split("T");
            currentAnnouncement.setDate(date[0]);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException
    {
        // Clearing on every start tag means a leaf's end tag sees only that leaf's own text, not
        // text left from earlier siblings.
        textBuffer.setLength(0);
        if (localName.equals("GetLatestAnnouncementsResult"))
        {
            announcements = new ArrayList<>();
        } else if (localName.equals("Announcements"))
        {
            currentAnnouncement = new Announce();
        }
    }

}
