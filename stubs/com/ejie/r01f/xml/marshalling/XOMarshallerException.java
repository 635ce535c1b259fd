// Sustituto de com.ejie.r01f.xml.marshalling.XOMarshallerException (framework R01F).
package com.ejie.r01f.xml.marshalling;

import com.ejie.r01f.exceptions.R01FBaseException;

/**
 * Carries a description and the causing exception.
 */
public class XOMarshallerException 
     extends R01FBaseException {

	private static final long serialVersionUID = 1L;

	public XOMarshallerException(final String descriptionMsg, final Exception ex) {
		super(descriptionMsg, ex);
	}
}
