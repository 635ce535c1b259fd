package p12f.exe.pasarelapagos.paymentrequest;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import p12f.exe.pasarelapagos.objects.PaymentStateData;

/**
 * Resultado de inicializar un pago CSB: la peticion y su estado
 */
public class InitializeCSBPaymentResult {
	public PeticionPago peticionPago;
	public PaymentStateData paymentStateData;

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
