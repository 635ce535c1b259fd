/*
 * Client-side SIPCA API that passes each call on to a business delegate obtained from the base
 * class's getBzd and cast to P12DSIPCAManagerBzd. Every method first logs an info line to the
 * p12h.sipcaManager logger, then looks up the delegate and calls its method of the same name with
 * the same argument. A BzdConfigException in the try block is caught and its stack trace printed.
 * After that, void methods return normally, getStatus returns null and the hasStatus checks return
 * false, so callers cannot tell a configuration failure from an ordinary answer.
 */
package p12d.exe.pasarelapagos.services.sipca;

import com.ejie.r01f.businessdelegate.BzdConfigException;
import com.ejie.r01f.log.R01FLog;

import p12f.exe.pasarelapagos.paymentrequest.PeticionPago;

/**
 * API de SIPCA
 */
public class P12DSIPCAManager 
     extends P12DSIPCAManagerBaseAPI {

	/**
	 * The OID goes unchanged to P12DSIPCAManagerBaseAPI, and the factory passes "sipcaBZD" for its
	 * shared instance.
	 */
	public P12DSIPCAManager(final String OID) {
		super(OID);
	}
	
	public void createRegistry(PeticionPago peticionPago) {
		
		R01FLog.to("p12h.sipcaManager")
				.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager CLIENT :  createRegistry ");
		try	{
			// getBzd is called on every invocation instead of being kept in a field. If the
			// configured delegate does not implement P12DSIPCAManagerBzd, the cast throws
			// ClassCastException, which this catch does not handle.
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();
			sipcaManagerBzd.createRegistry(peticionPago);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
		}

	}

	public void cancelPayment(PeticionPago peticionPago) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager CLIENT :  cancelPayment ");

		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();	
			sipcaManagerBzd.cancelPayment(peticionPago);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
		}
	}

	public String getStatus(String pagoID) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager :  getStatus ");

		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();	
			return sipcaManagerBzd.getStatus(pagoID);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
			// A null result therefore does not by itself show that the payment has no status,
			// because it also comes from a failed delegate lookup.
			return null;
		}
	}

	/**
	 * The three setters differ only in which delegate method they call. None returns a result, so
	 * the caller gets no sign that the change was skipped after a caught BzdConfigException.
	 */
	public void setStatus_PASADO(String pagoID) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager :  setStatus_PASADO ");
		
		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();
			sipcaManagerBzd.setStatus_PASADO(pagoID);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
		}
	}

	public void setStatus_NO_PASADO(String pagoID) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager :  setStatus_NO_PASADO ");

		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();
			sipcaManagerBzd.setStatus_NO_PASADO(pagoID);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
		}
	}

	public void setStatus_ANULADO(String pagoID) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager :  setStatus_ANULADO ");

		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();
			sipcaManagerBzd.setStatus_ANULADO(pagoID);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
		}
	}

	public boolean hasStatus_PASADO(String pagoID) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager :  hasStatus_PASADO ");
		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();
			return sipcaManagerBzd.hasStatus_PASADO(pagoID);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
			// Returning false here makes a failed delegate lookup look the same as a real "not
			// PASADO" answer, and the same holds for the two checks below.
			return false;
		}
	}

	public boolean hasStatus_NO_PASADO(String pagoID) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager :  hasStatus_NO_PASADO ");

		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();
			return sipcaManagerBzd.hasStatus_NO_PASADO(pagoID);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
			return false;
		}
	}

	public boolean hasStatus_ANULADO(String pagoID) {
		R01FLog.to("p12h.sipcaManager")
		.info(">>>>>>>>>>>>>>>>>>>>> P12HSipcaManager :  hasStatus_ANULADO ");
		
		try	{
			P12DSIPCAManagerBzd sipcaManagerBzd = (P12DSIPCAManagerBzd)this.getBzd();
			return sipcaManagerBzd.hasStatus_ANULADO(pagoID);
		} catch (BzdConfigException bce)
		{
			bce.printStackTrace();
			return false;
		}

	}

}
