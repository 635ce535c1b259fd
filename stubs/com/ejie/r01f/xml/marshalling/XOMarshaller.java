// Sustituto de com.ejie.r01f.xml.marshalling.XOMarshaller (framework R01F): objeto a XML en una
// sola linea y de XML a objeto, a traves de XStream.
package com.ejie.r01f.xml.marshalling;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.CompactWriter;

import java.io.StringWriter;

public class XOMarshaller {

	private static final XStream XSTREAM = new XStream();
	static {
		XSTREAM.allowTypesByWildcard(new String[] {"p12f.**", "p12d.**", "com.ejie.r01f.**"});
	}

	public static String marshallObject(final Object obj) 
	  throws XOMarshallerException {
		try {
			StringWriter xml = new StringWriter();
			XSTREAM.marshal(obj, new CompactWriter(xml));
			return xml.toString();
		} catch (RuntimeException e) {
			throw new XOMarshallerException("No se puede pasar a XML el objeto " + obj, e);
		}
	}

	public static Object unmarshallObject(final String xml) 
	  throws XOMarshallerException {
		try {
			return XSTREAM.fromXML(xml);
		} catch (RuntimeException e) {
			throw new XOMarshallerException("No se puede obtener el objeto del XML: " + e.getMessage(), e);
		}
	}
}
