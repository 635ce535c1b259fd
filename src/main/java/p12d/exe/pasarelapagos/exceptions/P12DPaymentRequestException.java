package p12d.exe.pasarelapagos.exceptions;

import com.ejie.r01f.exceptions.R01FBaseException;

public class P12DPaymentRequestException 
     extends R01FBaseException {

/////////////////////////////////////////////////////////////////////////////////////////
//  FIELDS
/////////////////////////////////////////////////////////////////////////////////////////
	
	private static final long serialVersionUID = 3256439196788078391L;
	

/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTORS 
/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor de la clase
	 */
	public P12DPaymentRequestException () {
		super ();
	}
	/**
	 * Constructor de la clase
	 * @param ex
	 */
	public P12DPaymentRequestException (final Exception ex) {
		super (ex);
	}
	
	/**
	 * Constructor de la clase
	 * @param exTpCode
	 * @param paramException
	 */
	public P12DPaymentRequestException (final long exTpCode, final Exception paramException) {
		super (exTpCode, paramException);
	}

	/**
	 * Complete constructor
	 * @param exTpCode
	 * @param descriptionMsg
	 * @param paramException
	 */
	public P12DPaymentRequestException (final long exTpCode, 
								final String descriptionMsg,
								final Exception paramException) {
		super (exTpCode, descriptionMsg, paramException);
	}
	
	/**
	 * Basic Constructor
	 * @param exTpCode
	 * @param descriptionMsg
	 */
	public P12DPaymentRequestException (final long exTpCode, 
								final String descriptionMsg) {
		super (exTpCode, descriptionMsg);
	}

	/**
	 * Constructor de la clase
	 * @param descriptionMsg
	 * @param paramException
	 */
	public P12DPaymentRequestException (final String descriptionMsg,
								final Exception paramException) {
		super (descriptionMsg, paramException);
	}
	
	/**
	 * Basic Constructor
	 * @param descriptionMsg
	 */
	public P12DPaymentRequestException (final String descriptionMsg) {
		super (descriptionMsg);
	}


	
}
