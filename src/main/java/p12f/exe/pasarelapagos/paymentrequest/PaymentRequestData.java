/*
 * Payment requests keyed by identifier, converted to and from XML through XOMarshaller.
 */
package p12f.exe.pasarelapagos.paymentrequest;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Peticiones de pago, por su identificador
 */
public class PaymentRequestData {
	/**
	 * LinkedHashMap keeps the order in which requests were added. SenderHelper joins the keys in
	 * that order into the comma-separated p12iOidsPago field.
	 */
	public Map<String, PeticionPago> peticionesPago = new LinkedHashMap<>();

	public static PaymentRequestData getObject(final String xml) 
	  throws XOMarshallerException {
		return (PaymentRequestData)XOMarshaller.unmarshallObject(xml);
	}

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
