// Sustituto de com.ejie.r01f.businessdelegate.BaseAPI (framework R01F): crea el Business Delegate
// que nombran las properties de la aplicacion (businessDelegates/bzd[@oid]/@class).
package com.ejie.r01f.businessdelegate;

import com.ejie.r01f.xmlproperties.XMLProperties;

public class BaseAPI {

	/**
	 * Instancia la clase del Business Delegate configurada para el oid en las properties de la aplicacion
	 * @param appCode codigo de aplicacion
	 * @param oid identificador del Bzd
	 */
	public Object getBzd(final String appCode, final String oid) 
	  throws BzdConfigException {
		String className = XMLProperties.get(appCode, "businessDelegates/bzd[@oid='" + oid + "']/@class");
		if (className == null) {
			throw new BzdConfigException("No hay Business Delegate configurado en " + appCode + " para el oid " + oid, null);
		}
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new BzdConfigException("No se ha podido instanciar el Business Delegate " + className + " del oid " + oid, e);
		}
	}
}
