package p12f.exe.pasarelapagos.objects;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

/**
 * Estado de un pago identificado por su oid
 */
public class PaymentStateData {
	/** Identificador del pago */
	public String oid;
	public Estado estado;

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
