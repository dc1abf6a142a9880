package com.melverio.andplugin;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an Apple XML property list into maps (dict), lists (array), Strings, Integers, Floats and
 * Booleans.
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
					key = parser.nextText();
				} else {
					dict.put(key, readValue(parser));
				}
			}
			return dict;
		}
		if ("array".equals(tag)) {
			List<Object> list = new ArrayList<Object>();
			while (nextTag(parser) == XmlPullParser.START_TAG) {
				list.add(readValue(parser));
			}
			return list;
		}
		if ("true".equals(tag) || "false".equals(tag)) {
			nextTag(parser);
			return Boolean.valueOf(tag);
		}
		String text = parser.nextText().trim();
		if ("integer".equals(tag)) {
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

	/** Numbers of a cocos point/size/rect string: "{{1,2},{3,4}}" gives 1, 2, 3, 4. */
	static float[] numbers(Object value) {
		String[] parts = String.valueOf(value).replaceAll("[{}\\s]", "").split(",");
		float[] out = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			out[i] = Float.parseFloat(parts[i]);
		}
		return out;
	}

	static float number(Object value) {
		return value instanceof Number ? ((Number) value).floatValue()
				: value == null ? 0 : Float.parseFloat(String.valueOf(value).trim());
	}
}
