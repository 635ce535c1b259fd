/*
 * Presentation data for the gateway. SenderHelper sends its toXML output in the
 * p12iPresentationRequestData hidden field, and getObject rebuilds it from XML.
 */
package p12f.exe.pasarelapagos.paymentrequest;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

/**
 * Datos de presentacion de la pasarela
 */
public class PresentationRequestData {
	public static PresentationRequestData getObject(final String xml) 
	  throws XOMarshallerException {
		return (PresentationRequestData)XOMarshaller.unmarshallObject(xml);
	}

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
