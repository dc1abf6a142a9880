/*
 * Turns an XML plist stream into nested Java values: parse skips to the first element other than
 * plist, and readValue builds it recursively, with dicts becoming insertion-ordered maps.
 */
package com.melverio.andplugin;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an Apple XML property list of dicts, integers, reals and strings (what the atlas plists
 * hold) into maps, Integers, Floats and Strings.
 */
final class PlistParser {
	private PlistParser() {
	}

	static Object parse(InputStream in) throws IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			int event;
			while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && !"plist".equals(parser.getName())) {
					// Only the first value under plist is read; a document with no such element
					// gives null.
					return readValue(parser);
				}
			}
			return null;
		} catch (XmlPullParserException e) {
			throw new IOException("Bad plist: " + e.getMessage());
		}
	}

	/** Reads the value whose start tag is current; ends on its end tag. */
	private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		String tag = parser.getName();
		if ("dict".equals(tag)) {
			Map<String, Object> dict = new LinkedHashMap<String, Object>();
			String key = null;
			while (nextTag(parser) == XmlPullParser.START_TAG) {
				if ("key".equals(parser.getName())) {
					// A value that comes before any key is stored under null; a repeated key
					// replaces the earlier value but keeps its first position.
					key = parser.nextText();
				} else {
					dict.put(key, readValue(parser));
				}
			}
			return dict;
		}
		// Any other tag is read as text: an empty tag such as true gives "", and a tag with child
		// elements such as array makes nextText throw, which parse rethrows as IOException.
		String text = parser.nextText().trim();
		if ("integer".equals(tag)) {
			// A non-numeric body throws NumberFormatException, which parse does not catch.
			return Integer.valueOf(text);
		}
		if ("real".equals(tag)) {
			return Float.valueOf(text);
		}
		return text;
	}

	/** Skips text; returns START_TAG or END_TAG. */
	private static int nextTag(XmlPullParser parser) throws IOException, XmlPullParserException {
		int event;
		do {
			event = parser.next();
		} while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG
				&& event != XmlPullParser.END_DOCUMENT);
		return event;
	}
}
