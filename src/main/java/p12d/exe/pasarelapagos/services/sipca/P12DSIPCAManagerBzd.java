/*
 * Business delegate contract for SIPCA records: create or cancel one from a PeticionPago, then
 * read, set or test a payment's status by its ID.
 */
package p12d.exe.pasarelapagos.services.sipca;

import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;

/**
 * Interfaz del Business Delegate para la gestión del SIPCA
 */
public interface P12DSIPCAManagerBzd {

	 void createRegistry(PeticionPago peticionPago);
	 
	 void cancelPayment(PeticionPago peticionPago);
	 
	 String getStatus(String pagoID);
	 
	 void setStatus_PASADO (String pagoID);
	 
	 void setStatus_NO_PASADO (String pagoID);
	 
	 void setStatus_ANULADO(String pagoID);
	
	 boolean hasStatus_PASADO (String pagoID);
	 
	 boolean hasStatus_NO_PASADO (String pagoID);
	 
	 boolean hasStatus_ANULADO (String pagoID);

}
