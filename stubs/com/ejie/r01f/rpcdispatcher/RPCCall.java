// Sustituto de com.ejie.r01f.rpcdispatcher.RPCCall (framework R01F): una llamada RPC (funcion y
// parametros) y su XML.
package com.ejie.r01f.rpcdispatcher;

import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RPCCall {
	/** Nombre de la funcion a invocar */
	public String function;
	/** Parametros de la llamada */
	public Object[] params;

	public RPCCall() {
	}
	public RPCCall(final String newFunction, final Object... newParams) {
		this.function = newFunction;
		this.params = newParams;
	}

	/**
	 * Carga la llamada desde su XML
	 */
	public void loadFromXML(final InputStream is) 
	  throws IOException {
		try {
			RPCCall call = (RPCCall)XOMarshaller.unmarshallObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
			this.function = call.function;
			this.params = call.params == null ? new Object[0] : call.params;
		} catch (XOMarshallerException | ClassCastException e) {
			throw new IOException("El XML no es una llamada RPC: " + e.getMessage(), e);
		}
	}

	public String toXML() 
	  throws XOMarshallerException {
		return XOMarshaller.marshallObject(this);
	}
}
