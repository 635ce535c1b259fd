/*
 * Protocol data for the gateway, converted to and from XML through XOMarshaller.
 */
package p12f.exe.pasarelapagos.objects;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

/**
 * Datos del protocolo con la pasarela
 */
public class ProtocolData {
	public static ProtocolData getObject(final String xml) 
	  throws XOMarshallerException {
		// The cast fails with ClassCastException if the XML holds another type.
		return (ProtocolData)XOMarshaller.unmarshallObject(xml);
	}

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
