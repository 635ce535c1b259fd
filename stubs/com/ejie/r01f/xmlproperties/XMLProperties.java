// Sustituto de com.ejie.r01f.xmlproperties.XMLProperties (framework R01F): XPath sobre el recurso
// del classpath <appCode>.properties.xml, que se carga una sola vez por aplicacion.
package com.ejie.r01f.xmlproperties;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLProperties {

	private static final Map<String, Element> PROPERTIES = new ConcurrentHashMap<>();

	/**
	 * @return el texto del nodo de la propiedad, o null si no existe
	 */
	public static String get(final String appCode, final String xpath) {
		Node node = getPropertyNode(appCode, xpath);
		return node == null ? null : node.getTextContent().trim();
	}

	/**
	 * @return el nodo de la propiedad, o null si no existe
	 */
	public static Node getPropertyNode(final String appCode, final String xpath) {
		Element root = _root(appCode);
		try {
			return (Node)XPathFactory.newInstance().newXPath().evaluate(xpath, root, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new IllegalStateException("No se puede leer la propiedad " + xpath + " de " + appCode + ": " + e.getMessage(), e);
		}
	}

	private static Element _root(final String appCode) {
		return PROPERTIES.computeIfAbsent(appCode, app -> {
			try (InputStream is = XMLProperties.class.getClassLoader().getResourceAsStream(app + ".properties.xml")) {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			} catch (Exception e) {
				throw new IllegalStateException("No se puede cargar " + app + ".properties.xml del classpath", e);
			}
		});
	}
}
