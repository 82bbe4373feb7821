/*
 * Walks an XmlPullParser from its current event to the end of the document and collects one string
 * for each "sura" start tag. Each string comes from a named attribute, with an optional fallback
 * attribute. Both public readers consume the parser, so each call needs its own parser positioned
 * at the start. A missing attribute becomes an empty string, which keeps list indexes in surah
 * order. A parse error ends the walk and returns the names gathered so far.
 */
package belvitor.ringtones;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/** Reads the surah names from res/xml/qurandata.xml. */
public class MetaDataParser {

    /** Arabic names (attribute "name"), in surah order. */
    public static ArrayList<String> getSurahNames(Context context, XmlPullParser parser) {
        return readAttribute(parser, "name", null);
    }

    /** Latin names (attribute "tname", else "ename"), in surah order. */
    public static ArrayList<String> getTranslatedSuraNames(XmlPullParser parser) {
        return readAttribute(parser, "tname", "ename");
    }

    private static ArrayList<String> readAttribute(XmlPullParser parser, String attribute, String fallback) {
        ArrayList<String> names = new ArrayList<>();
        try {
            // The walk starts from the parser's current event, so a parser already advanced past
            // some suras leaves them out.
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "sura".equals(parser.getName())) {
                    String value = parser.getAttributeValue(null, attribute);
                    if (value == null && fallback != null) {
                        value = parser.getAttributeValue(null, fallback);
                    }
                    names.add(value == null ? "" : value);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }
}
