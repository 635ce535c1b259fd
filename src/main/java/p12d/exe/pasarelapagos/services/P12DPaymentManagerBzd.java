/*
 * Declares the payment operations a client calls through a business delegate, and every method
 * reports failure by throwing P12DPaymentRequestException. Payments are addressed in several ways:
 * by request objects, by arrays of oids, by a unique payment code, by a payment id or by an NRC.
 * State changes after an online payment take a PaymentStateData.
 */
package p12d.exe.pasarelapagos.services;

import p12d.exe.pasarelapagos.exceptions.P12DPaymentRequestException;

import p12f.exe.pasarelapagos.objects.Pago;
import p12f.exe.pasarelapagos.objects.PaymentStateData;
import p12f.exe.pasarelapagos.paymentrequest.InitializeCSBPaymentResult;
import p12f.exe.pasarelapagos.paymentrequest.PaymentGatewayData;
import p12f.exe.pasarelapagos.paymentrequest.PaymentRequestData;
import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;

/**
 * Definición de la interfaz Business Delegate
 */
public interface P12DPaymentManagerBzd {
	public InitializeCSBPaymentResult doExecInitializeCSBPayment(final PeticionPago peticion) 
	   throws P12DPaymentRequestException;
	/**
	 * Overloaded with the PaymentGatewayData version below, and the compiler picks one from the
	 * argument's static type, so a bare null argument needs a cast.
	 */
	public PaymentRequestData doExecInitializePayment (final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException;
	
	PaymentRequestData doExecUpdatePayment(final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException;
	public PaymentGatewayData doExecInitializePayment (final PaymentGatewayData paymentRequest) 
	   throws P12DPaymentRequestException;
	/**
	 * Takes an array of oids, so one call covers several ids, yet it returns a single
	 * PaymentRequestData.
	 */
	public PaymentRequestData doExecBeginPayment(final String[] oids) 
	   throws P12DPaymentRequestException;

	
	public void doExecCancelPayment (final PaymentRequestData paymentRequest) 
	   throws P12DPaymentRequestException ;
	public PaymentStateData doExecGetPaymentStateData(final String uniqueCodePayment) 
	   throws P12DPaymentRequestException;
	/**
	 * Takes the same unique code as doExecGetPaymentStateData but returns a String instead of a
	 * PaymentStateData object.
	 */
	public String getPaymentStateDataLazy(final String uniqueCodePayment) 
	   throws P12DPaymentRequestException;
	public void doExecSetPaymentONLineOK (final PaymentStateData paymentState) 
	   throws P12DPaymentRequestException;
	public void doExecSetPaymentONLineNOOK (final PaymentStateData paymentState) 
	   throws P12DPaymentRequestException;
	
	public void doExecPayONLine(final String[] oids) 
	   throws P12DPaymentRequestException;
	/**
	 * Same oids as the overload above, plus a finantialOrgID.
	 */
	public void doExecPayONLine(final String[] oids,final String finantialOrgID) 
	   throws P12DPaymentRequestException;
	public void doExecPayOFFLine(final String[] oids) 
	   throws P12DPaymentRequestException;
	/**
	 * Builds an array of String from a single Pago.
	 */
	public String[] doExecValidatePayment(final Pago pago) 
	   throws P12DPaymentRequestException;
	
	public PeticionPago doExecGetPaymentRequest(final String paymentId) 
	   throws P12DPaymentRequestException;
	/**
	 * Looks up the PeticionPago by NRC instead of by payment id.
	 */
	public PeticionPago doExecGetPaymentRequestByNRC(final String nrc) 
	   throws P12DPaymentRequestException;
}
