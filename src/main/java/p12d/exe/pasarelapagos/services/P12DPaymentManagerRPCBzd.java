/*
 * Forwards each payment operation to the gateway's payment manager as an RPC call named after the
 * operation, sent to the URL configured under p12d urls/urlPasarelaRPC. Every public method hands
 * its arguments to sendRPCCall and casts the object the reply unmarshals to; the void methods drop
 * it. sendRPCCall builds a fresh RPCClient per call and reads the whole reply as UTF-8 XML, so no
 * connection or state is kept between calls. Transport and XML failures surface as
 * P12DPaymentRequestException.
 */
package p12d.exe.pasarelapagos.services;

import com.ejie.r01f.log.R01FLog;
import com.ejie.r01f.rpcdispatcher.RPCCall;
import com.ejie.r01f.rpcdispatcher.RPCClient;
import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;
import com.ejie.r01f.xmlproperties.XMLProperties;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import p12d.exe.pasarelapagos.exceptions.P12DPaymentRequestException;

import p12f.exe.pasarelapagos.objects.Pago;
import p12f.exe.pasarelapagos.objects.PaymentStateData;
import p12f.exe.pasarelapagos.paymentrequest.InitializeCSBPaymentResult;
import p12f.exe.pasarelapagos.paymentrequest.PaymentGatewayData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;

/**
 * Business Delegate que invoca al gestor de pagos de la pasarela por RPC (urls/urlPasarelaRPC)
 */
public class P12DPaymentManagerRPCBzd 
  implements P12DPaymentManagerBzd {

	/**
	 * Envia la llamada RPC <code>function</code> con sus parametros al gestor de pagos de la pasarela
	 * @return el objeto devuelto, o null si la respuesta viene vacia
	 * @throws P12DPaymentRequestException con el mensaje de la pasarela si la llamada falla
	 */
	public static Object sendRPCCall(final String function, final Object... params) 
	  throws P12DPaymentRequestException {
		R01FLog.to("p12d.clientPaymentAPI")
			   .finest(">>>>>>>>>>>>>>>>>>>>> CLIENT : RPC " + function);
		try {
			// The URL is looked up on every call rather than kept in a field.
			RPCClient rpcClient = new RPCClient(XMLProperties.get("p12d", "urls/urlPasarelaRPC"));
			// The arguments travel as the RPCCall's varargs array, one element per argument;
			// doExecBeginPayment shows why a lone String[] is cast to Object.
			InputStream is = rpcClient.sendGetRPCCall(new RPCCall(function, params));
			String xml = new String(is.readAllBytes(), StandardCharsets.UTF_8);
			// An empty body gives null instead of reaching XOMarshaller and failing there.
			return xml.isEmpty() ? null : XOMarshaller.unmarshallObject(xml);
		} catch (IOException ioe) {
			// The function name prefixes the message, e.g. "doExecPayONLine: " followed by the I/O
			// error text, so callers can tell which operation failed.
			throw new P12DPaymentRequestException(function + ": " + ioe.getMessage());
		} catch (XOMarshallerException xe) {
			throw new P12DPaymentRequestException(function + ": " + xe.getDetailedMessage());
		}
	}

	public InitializeCSBPaymentResult doExecInitializeCSBPayment(final PeticionPago peticion) 
	   throws P12DPaymentRequestException {
		// A reply of another type fails this cast with a ClassCastException, which is not wrapped
		// in P12DPaymentRequestException; a null reply passes the cast.
		return (InitializeCSBPaymentResult)sendRPCCall("doExecInitializeCSBPayment", peticion);
	}
	public PaymentRequestData doExecInitializePayment(final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException {
		return (PaymentRequestData)sendRPCCall("doExecInitializePayment", paymentRequest);
	}
	public PaymentRequestData doExecUpdatePayment(final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException {
		return (PaymentRequestData)sendRPCCall("doExecUpdatePayment", paymentRequest);
	}
	public PaymentGatewayData doExecInitializePayment(final PaymentGatewayData paymentRequest) 
	   throws P12DPaymentRequestException {
		// This sends the same function name as the PaymentRequestData overload, so only the type
		// of the marshalled parameter differs between the two calls.
		return (PaymentGatewayData)sendRPCCall("doExecInitializePayment", paymentRequest);
	}
	public PaymentRequestData doExecBeginPayment(final String[] oids) 
	   throws P12DPaymentRequestException {
		// Without the (Object) cast, the String[] would be taken as the varargs array itself, so
		// {"A","B"} would go as two String parameters instead of one array.
		return (PaymentRequestData)sendRPCCall("doExecBeginPayment", (Object)oids);
	}
	public void doExecCancelPayment(final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException {
		sendRPCCall("doExecCancelPayment", paymentRequest);
	}
	public PaymentStateData doExecGetPaymentStateData(final String uniqueCodePayment) 
	   throws P12DPaymentRequestException {
		return (PaymentStateData)sendRPCCall("doExecGetPaymentStateData", uniqueCodePayment);
	}
	public String getPaymentStateDataLazy(final String uniqueCodePayment) 
	   throws P12DPaymentRequestException {
		// Unlike doExecGetPaymentStateData, the reply is cast to a plain String.
		return (String)sendRPCCall("getPaymentStateDataLazy", uniqueCodePayment);
	}
	public void doExecSetPaymentONLineOK(final PaymentStateData paymentState) 
	   throws P12DPaymentRequestException {
		sendRPCCall("doExecSetPaymentONLineOK", paymentState);
	}
	public void doExecSetPaymentONLineNOOK(final PaymentStateData paymentState) 
	   throws P12DPaymentRequestException {
		sendRPCCall("doExecSetPaymentONLineNOOK", paymentState);
	}
	public void doExecPayONLine(final String[] oids) 
	   throws P12DPaymentRequestException {
		sendRPCCall("doExecPayONLine", (Object)oids);
	}
	public void doExecPayONLine(final String[] oids, final String finantialOrgID) 
	   throws P12DPaymentRequestException {
		// With two arguments, the array is already one element of the varargs, so no cast is
		// needed.
		sendRPCCall("doExecPayONLine", oids, finantialOrgID);
	}
	public void doExecPayOFFLine(final String[] oids) 
	   throws P12DPaymentRequestException {
		sendRPCCall("doExecPayOFFLine", (Object)oids);
	}
	public String[] doExecValidatePayment(final Pago pago) 
	   throws P12DPaymentRequestException {
		// An empty reply gives null here, not an empty array.
		return (String[])sendRPCCall("doExecValidatePayment", pago);
	}
	public PeticionPago doExecGetPaymentRequest(final String paymentId) 
	   throws P12DPaymentRequestException {
		return (PeticionPago)sendRPCCall("doExecGetPaymentRequest", paymentId);
	}
	public PeticionPago doExecGetPaymentRequestByNRC(final String nrc) 
	   throws P12DPaymentRequestException {
		return (PeticionPago)sendRPCCall("doExecGetPaymentRequestByNRC", nrc);
	}
}
