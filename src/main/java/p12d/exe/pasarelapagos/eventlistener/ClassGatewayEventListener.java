/*
 * Callback contract for payment gateway events, each handler receiving a GatewayEvent object.
 */
package p12d.exe.pasarelapagos.eventlistener;

import p12f.exe.pasarelapagos.objects.GatewayEvent;
import p12f.exe.pasarelapagos.paymentrequest.InitializeCSBPaymentResult;

public interface ClassGatewayEventListener {
	/**
	 * This is the only handler here that returns something, an InitializeCSBPaymentResult; every
	 * other handler is void.
	 */
	InitializeCSBPaymentResult onInitializeCSBPayment(GatewayEvent event);
	
	void onInitializePayment(GatewayEvent event);
	
	void onBeginPayment(GatewayEvent event);
	
	void onCancelPayment(GatewayEvent event);
	
	void onPayOFFLine(GatewayEvent event);

	void onPayONLine(GatewayEvent event);
	
	void onValidatePaymentOK(GatewayEvent event);
	
	void onValidatePaymentNOK(GatewayEvent event);
	
	void onPayONLineOK(GatewayEvent event);
	
	void onPayONLineNOK(GatewayEvent event);
}
