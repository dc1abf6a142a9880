/*
 * Opens an asset through the shared asset manager and parses it into a DOM document without
 * validating it.
 */
package com.melverio.game.util;

import com.melverio.game.global.GlobalSession;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLUtil {

    /**
     * Parses an XML file from the assets. A DOCTYPE is not fetched: its DTD resolves to nothing.
     */
    public static Document openDocument(String assetPath) throws Exception {
        // Needs GlobalSession.setAssetMgr to have run first; the stream is closed in finally even
        // when parsing fails.
        InputStream in = GlobalSession.getAssetMgr().open(assetPath);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Every external entity, such as a DOCTYPE's DTD, reads as empty text, so the parser
            // opens no other file for it.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            return builder.parse(in);
        } finally {
            in.close();
        }
    }
}
