/*
 * Forwards each SIPCA operation to the payment gateway as a remote call through
 * P12DPaymentManagerRPCBzd.sendRPCCall. The function name sent always matches the Java method
 * name, and the single parameter is either the payment request or the payment id.
 */
package p12d.exe.pasarelapagos.services.sipca;

import p12d.exe.pasarelapagos.exceptions.P12DPaymentRequestException;
import p12d.exe.pasarelapagos.services.P12DPaymentManagerRPCBzd;

import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;

/**
 * Business Delegate que invoca la gestion del SIPCA de la pasarela por RPC (urls/urlPasarelaRPC)
 */
public class P12DSIPCAManagerRPCBzd 
  implements P12DSIPCAManagerBzd {

	/**
	 * Los metodos del interfaz no declaran excepciones: un fallo de la llamada se lanza sin comprobar
	 */
	private static Object _sendRPCCall(final String function, final Object param) {
		try {
			return P12DPaymentManagerRPCBzd.sendRPCCall(function, param);
		} catch (P12DPaymentRequestException pe) {
			// The gateway exception is kept as the cause, so its detail is still available to
			// callers.
			throw new IllegalStateException(pe.getMessage(), pe);
		}
	}

	public void createRegistry(final PeticionPago peticionPago) {
		// The remote result is ignored, so only a failure shows up, as the exception.
		_sendRPCCall("createRegistry", peticionPago);
	}
	public void cancelPayment(final PeticionPago peticionPago) {
		_sendRPCCall("cancelPayment", peticionPago);
	}
	public String getStatus(final String pagoID) {
		// The cast expects a String back, and a reply of any other type fails with
		// ClassCastException.
		return (String)_sendRPCCall("getStatus", pagoID);
	}
	public void setStatus_PASADO(final String pagoID) {
		_sendRPCCall("setStatus_PASADO", pagoID);
	}
	public void setStatus_NO_PASADO(final String pagoID) {
		_sendRPCCall("setStatus_NO_PASADO", pagoID);
	}
	public void setStatus_ANULADO(final String pagoID) {
		_sendRPCCall("setStatus_ANULADO", pagoID);
	}
	public boolean hasStatus_PASADO(final String pagoID) {
		// Unboxing the reply throws NullPointerException if it is null.
		return (Boolean)_sendRPCCall("hasStatus_PASADO", pagoID);
	}
	public boolean hasStatus_NO_PASADO(final String pagoID) {
		return (Boolean)_sendRPCCall("hasStatus_NO_PASADO", pagoID);
	}
	public boolean hasStatus_ANULADO(final String pagoID) {
		return (Boolean)_sendRPCCall("hasStatus_ANULADO", pagoID);
	}
}
