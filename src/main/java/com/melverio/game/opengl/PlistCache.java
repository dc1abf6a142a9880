/*
 * Parses plist XML sheet descriptions into a process-wide map from item name to its rectangle,
 * offsets and original size. initPlistInfos builds the paths and parseConf opens the document,
 * reading image size from the first nested dict and item entries from the second, all sharing one
 * ImageInfo per sheet. Later lookups go through get, which PlistTexture uses.
 */
package com.melverio.game.opengl;

import com.melverio.game.util.XMLUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class PlistCache {

    public static PlistCache INSTANCE = new PlistCache();

    private HashMap<String, PlistItemInfo> _Itemcache = new HashMap<String, PlistItemInfo>();

    private PlistCache() {
        super();
    }

    /**
     * Direct child elements only, in document order; a null tagName matches every element.
     */
    private ArrayList<Element> findElement(Element element, String tagName) {
        ArrayList<Element> result = new ArrayList<Element>();
        NodeList list = element.getChildNodes();

        int itemNum = list.getLength();
        Node n;

        for (int i = 0; i < itemNum; i++) {
            n = list.item(i);
            if (n instanceof Element) {
                Element e = (Element) n;
                if (tagName == null || tagName.equals(e.getTagName())) {
                    result.add(e);
                }
            }
        }

        return result;
    }

    /**
     * Expects key/value children with two keys: if the first key is "width", width is at index 1
     * and height at 3; otherwise height is taken as first, so height 512 then width 1024 gives
     * 1024 by 512.
     */
    private ImageInfo getImageInfo(Element meta) {

        ImageInfo pMetadata = new ImageInfo();
        Element ValueH;

        ArrayList<Element> result = findElement(meta, null);
        String Width = null;
        String Height = null;

        if (getTextData(result.get(0)).equals("width")) {
            Width = getTextData(result.get(1));
            ValueH = result.get(3);
            Height = getTextData(ValueH);
        } else {
            Width = getTextData(result.get(3));
            ValueH = result.get(1);
            Height = getTextData(ValueH);
        }

        pMetadata.totalWidth = Integer.parseInt(Width);
        pMetadata.totalHeight = Integer.parseInt(Height);

        return pMetadata;
    }

    /**
     * Concatenates the trimmed text of direct Text children, CDATA sections included; returns an
     * empty string when there are none.
     */
    private String getTextData(Element ele) {
        String ret = "";
        NodeList list = ele.getChildNodes();

        int len = list.getLength();
        Node n;
        Text t;

        for (int i = 0; i < len; i++) {
            n = list.item(i);
            if (n instanceof Text) {
                t = (Text) n;
                ret += t.getData().trim();
            }
        }

        return ret;
    }

    /**
     * One per sheet, shared by all its items: textureId 0 means not yet assigned and isLoaded
     * tracks the upload, so state set through one item applies to all.
     */
    public static class ImageInfo {
        public String fileFullPath;
        public int textureId;
        public int totalWidth;
        public int totalHeight;
        public int resolutionId;
        public int folderId;
        public boolean isLoaded;
    }

    public static class PlistItemInfo {
        public String itemName;
        public int x;
        public int y;
        public int width;
        public int height;
        public float offsetX;
        public float offsetY;
        public int originalWidth;
        public int originalHeight;
        public ImageInfo imageInfo;
    }

    /**
     * Any failure, including a missing index or an unparsable number from a malformed file, is
     * rethrown as Error.
     */
    private void parseConf(String confPath, String imagePath, int resolutionId,
            int folderId) {
        Document doc = null;

        try {
            // try to open the document.
            doc = XMLUtil.openDocument(confPath);

            Element root = doc.getDocumentElement();
            List<Element> list = findElement(root, "dict");

            // parse meta data.
            Element meta = list.get(0);

            list = findElement(meta, "dict");
            Element config = list.get(1);

            ImageInfo imgInfo = getImageInfo(list.get(0));
            imgInfo.fileFullPath = imagePath;
            imgInfo.resolutionId = resolutionId;
            imgInfo.folderId = folderId;

            // parse config.
            parseItemInfo(config, imgInfo);

        } catch (Exception e) {
            throw new Error(e);
        }
    }

    /**
     * Values are read by position, not by key: odd indexes 1 to 15 are taken as x, y, width,
     * height, offsetX, offsetY, originalWidth, originalHeight, so the file's keys must come in
     * that order. A repeated name, in this or another sheet, replaces the earlier entry.
     */
    private void parseItemInfo(Element config, ImageInfo info) {
        ArrayList<Element> list = findElement(config, null);

        int num = list.size();

        // entries come as key/value pairs
        for (int i = 0; i < num; i += 2) {
            PlistItemInfo it = new PlistItemInfo();

            it.imageInfo = info;
            it.itemName = getTextData(list.get(i));

            ArrayList<Element> data = findElement(list.get(i + 1), null);

            it.x = Integer.parseInt(getTextData(data.get(1)));
            it.y = Integer.parseInt(getTextData(data.get(3)));
            it.width = Integer.parseInt(getTextData(data.get(5)));
            it.height = Integer.parseInt(getTextData(data.get(7)));
            it.offsetX = Float.parseFloat(getTextData(data.get(9)));
            it.offsetY = Float.parseFloat(getTextData(data.get(11)));
            it.originalWidth = Integer.parseInt(getTextData(data.get(13)));
            it.originalHeight = Integer.parseInt(getTextData(data.get(15)));

            _Itemcache.put(it.itemName, it);
        }
    }

    public void initPlistInfos(AbstractGLTextures manager,
            int resolutionIndex, int folderId, String plistName, String confName) {
        String imagePath = manager.getFolder(resolutionIndex, folderId) + "plist/" +
                plistName;
        String confPath = manager.getFolder(resolutionIndex, folderId) + "plist/" +
                confName;

        parseConf(confPath, imagePath, resolutionIndex, folderId);
    }

    /**
     * Returns null for a name no parsed sheet contained.
     */
    public PlistItemInfo get(String itemName) {
        return _Itemcache.get(itemName);
    }

}
