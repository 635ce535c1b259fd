/*
 * String-based counterpart of the gateway event callbacks: each handler takes the event as a
 * String and may throw AdminException.
 */
package p12d.exe.pasarelapagos.eventlistener;

import p12f.exe.pasarelapagos.exceptions.AdminException;

public interface RPCGatewayEventListener {
	/**
	 * This is the only handler here that returns a value, a String; all the others are void.
	 */
	String onInitializeCSBPayment(String event) throws AdminException;
	
	void onInitializePayment(String event) throws AdminException;
	
	void onBeginPayment(String event) throws AdminException;
	
	void onCancelPayment(String event) throws AdminException;
	
	void onPayOFFLine(String event) throws AdminException;

	void onPayONLine(String event) throws AdminException;
	
	void onValidatePaymentOK(String event) throws AdminException;
	
	void onValidatePaymentNOK(String event) throws AdminException;

	void onPayONLineOK(String event) throws AdminException;
	
	void onPayONLineNOK(String event) throws AdminException;
}
