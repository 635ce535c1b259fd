/*
 * Base for payment manager APIs: it stores a business delegate OID and fetches delegates through
 * BaseAPI's lookup under the fixed module key "p12d".
 */
package p12d.exe.pasarelapagos.services;

import com.ejie.r01f.businessdelegate.BaseAPI;
import com.ejie.r01f.businessdelegate.BzdConfigException;

public class P12DPaymentManagerBaseAPI 
     extends BaseAPI {
	/** Identificador */
	protected String oid;

/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTORS 
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor de la clase
	 */
	public P12DPaymentManagerBaseAPI() {
	}
	/**
	 * Constructor de la clase
	 */
	protected P12DPaymentManagerBaseAPI(final String newOid) {
		// The no-arg constructor runs first and the OID is set afterwards. Built through the
		// public constructor, oid stays null.
		this();
		this.oid = newOid;
	}
	
/////////////////////////////////////////////////////////////////////////////////////////
//  METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	@SuppressWarnings("unchecked")
	Object getBzd() 
	  throws BzdConfigException {
		// Uses the OID stored at construction and calls the inherited two-argument lookup with
		// module "p12d".
		return this.getBzd("p12d", this.oid);	
	}
	public Object getBzd(final String oidBzd) 
	  throws BzdConfigException {
		// The caller picks the delegate OID instead of the stored one; super makes BaseAPI's
		// two-argument version run.
		return super.getBzd("p12d", oidBzd);	
	}	
}
