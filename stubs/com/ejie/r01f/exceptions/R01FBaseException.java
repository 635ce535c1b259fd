// Sustituto de com.ejie.r01f.exceptions.R01FBaseException (framework R01F): solo los miembros que usa P12D.
package com.ejie.r01f.exceptions;

public class R01FBaseException 
     extends Exception {

	private static final long serialVersionUID = 1L;

	/** Codigo del tipo de excepcion (-1 si no se indica) */
	private long exTpCode = -1;

	public R01FBaseException() {
		super();
	}
	public R01FBaseException(final Exception ex) {
		super(ex);
	}
	public R01FBaseException(final long newExTpCode, final Exception ex) {
		super(ex);
		this.exTpCode = newExTpCode;
	}
	public R01FBaseException(final long newExTpCode, final String descriptionMsg, final Exception ex) {
		super(descriptionMsg, ex);
		this.exTpCode = newExTpCode;
	}
	public R01FBaseException(final long newExTpCode, final String descriptionMsg) {
		super(descriptionMsg);
		this.exTpCode = newExTpCode;
	}
	public R01FBaseException(final String descriptionMsg, final Exception ex) {
		super(descriptionMsg, ex);
	}
	public R01FBaseException(final String descriptionMsg) {
		super(descriptionMsg);
	}

	/**
	 * Mensaje, codigo de tipo (si se ha indicado) y mensaje de la causa
	 */
	public String getDetailedMessage() {
		StringBuilder msg = new StringBuilder(String.valueOf(this.getMessage()));
		if (this.exTpCode != -1) msg.append(" [codigo ").append(this.exTpCode).append("]");
		if (this.getCause() != null) msg.append(" (causa: ").append(this.getCause().getMessage()).append(")");
		return msg.toString();
	}
}
