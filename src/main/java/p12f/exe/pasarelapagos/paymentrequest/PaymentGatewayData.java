package p12f.exe.pasarelapagos.paymentrequest;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import p12f.exe.pasarelapagos.objects.ProtocolData;

/**
 * Lo que se envia a la pasarela: las peticiones, el protocolo y la presentacion
 */
public class PaymentGatewayData {
	public PaymentRequestData paymentRequestData;
	public ProtocolData protocolData;
	public PresentationRequestData presentationData;

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
