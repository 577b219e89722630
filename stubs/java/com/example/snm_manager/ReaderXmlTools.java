// Stand-in for a missing class of the partner's (South Media) licence SDK (com.example.snm_manager), which no
// registry serves; DataManager, its login call, is in src/main/java.
package com.example.snm_manager;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;

public final class ReaderXmlTools {
    private ReaderXmlTools() {
    }

    /**
     * Maps each element's name to its text (e.g. "Result" to "998"); a later element of the same name
     * wins. Malformed XML ends the parse: what was read before it is returned.
     */
    public static HashMap<String, String> parse(String xml) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null) {
                    map.put(name, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (Exception e) {
            // keeps what was read
        }
        return map;
    }
}
