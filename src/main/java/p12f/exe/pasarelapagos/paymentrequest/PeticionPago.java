/*
 * A single payment request, made of its identifier and amount, which toXML turns into XML through
 * XOMarshaller.
 */
package p12f.exe.pasarelapagos.paymentrequest;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

/**
 * Una peticion de pago
 */
public class PeticionPago {
	/** Identificador del pago */
	public String id;
	public double importe;

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
