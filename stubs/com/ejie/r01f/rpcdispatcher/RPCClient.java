// Sustituto de com.ejie.r01f.rpcdispatcher.RPCClient (framework R01F): envia una llamada RPC por
// HTTP GET en el parametro xmlRPC.
package com.ejie.r01f.rpcdispatcher;

import com.ejie.r01f.xml.marshalling.XOMarshallerException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RPCClient {
	/** URL del servlet que atiende las llamadas */
	private final String url;

	public RPCClient(final String newUrl) {
		this.url = newUrl;
	}

	/**
	 * Envia la llamada y devuelve el cuerpo de la respuesta
	 * @throws IOException si falla la conexion o la respuesta es un error (con el texto que devuelve)
	 */
	public InputStream sendGetRPCCall(final RPCCall call) 
	  throws IOException {
		String xml;
		try {
			xml = call.toXML();
		} catch (XOMarshallerException e) {
			throw new IOException(e.getDetailedMessage(), e);
		}
		HttpURLConnection conn = (HttpURLConnection)new URL(this.url + "?xmlRPC=" + URLEncoder.encode(xml, StandardCharsets.UTF_8)).openConnection();
		if (conn.getResponseCode() >= 400) {
			InputStream err = conn.getErrorStream();
			throw new IOException(err == null ? "HTTP " + conn.getResponseCode() : new String(err.readAllBytes(), StandardCharsets.UTF_8));
		}
		return conn.getInputStream();
	}
}
