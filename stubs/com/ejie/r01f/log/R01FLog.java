// Sustituto de com.ejie.r01f.log.R01FLog (framework R01F): un Logger de java.util.logging.
package com.ejie.r01f.log;

import java.util.logging.Logger;

public class R01FLog {

	public static Logger to(final String logName) {
		return Logger.getLogger(logName);
	}
}
