// Sustituto de com.ejie.r01f.businessdelegate.BzdConfigException (framework R01F).
package com.ejie.r01f.businessdelegate;

import com.ejie.r01f.exceptions.R01FBaseException;

public class BzdConfigException 
     extends R01FBaseException {

	private static final long serialVersionUID = 1L;

	public BzdConfigException(final String descriptionMsg, final Exception ex) {
		super(descriptionMsg, ex);
	}
}
