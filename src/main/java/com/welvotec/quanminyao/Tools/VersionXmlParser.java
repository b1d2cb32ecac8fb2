/*
 * Reads the whole stream into a flat map of leaf tag to text, dropping any nesting. Elements come
 * in document order, so a repeated leaf tag keeps its last value. Any parse failure propagates to
 * the caller.
 */
package com.welvotec.quanminyao.Tools;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 解析版本信息xml：each element that holds only text becomes an entry, tag name to trimmed text,
 * e.g. &lt;update&gt;&lt;version&gt;2&lt;/version&gt;&lt;name&gt;app.apk&lt;/name&gt;&lt;url&gt;..&lt;/url&gt;&lt;/update&gt;.
 */
public class VersionXmlParser {

	public HashMap<String, String> parse(InputStream in) throws Exception {
		HashMap<String, String> info = new HashMap<String, String>();
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
				.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			// Elements with child elements are skipped, since their text content would include
			// their children's text.
			if (element.getElementsByTagName("*").getLength() == 0) {
				info.put(element.getTagName(), element.getTextContent().trim());
			}
		}
		return info;
	}
}
