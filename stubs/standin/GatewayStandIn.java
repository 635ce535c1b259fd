// Sustituto de la pasarela de pagos (servidor que no se puede tener aqui): atiende por HTTP las
// llamadas RPC (parametro xmlRPC) con el gestor de pagos en memoria PaymentManagerStandIn.
package standin;

import com.ejie.r01f.log.R01FLog;
import com.ejie.r01f.rpcdispatcher.RPCCall;
import com.ejie.r01f.xml.marshalling.XOMarshaller;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class GatewayStandIn {

	private static HttpServer server;
	private static final PaymentManagerStandIn PAYMENT_MANAGER = new PaymentManagerStandIn();

	public static void main(final String[] args) 
	  throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7040;
		start(port);
		System.out.println("Pasarela (stand-in) escuchando en http://localhost:" + port);
	}

	/**
	 * Arranca el servidor en el puerto indicado, una sola vez por JVM
	 */
	public static synchronized void start(final int port) 
	  throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", GatewayStandIn::_handle);
		server.start();
	}

	private static void _handle(final HttpExchange exchange) 
	  throws IOException {
		int status = 200;
		String answer;
		try {
			RPCCall call = new RPCCall();
			call.loadFromXML(new ByteArrayInputStream(_param(exchange.getRequestURI().getRawQuery(), "xmlRPC").getBytes(StandardCharsets.UTF_8)));
			Object result = _invoke(call);
			// el XML, en una linea terminada en salto de linea
			answer = result == null ? "" : XOMarshaller.marshallObject(result) + "\n";
		} catch (InvocationTargetException ite) {
			status = 500;
			answer = ite.getCause().getMessage();
		} catch (Exception e) {
			status = 500;
			answer = e.getMessage();
		}
		R01FLog.to("standin.gateway").info(status + " " + answer);
		byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}

	private static String _param(final String query, final String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		throw new IllegalArgumentException("Falta el parametro " + name);
	}

	/**
	 * Invoca el metodo publico del gestor de pagos con el nombre de la funcion y cuyos parametros
	 * admiten los de la llamada
	 */
	private static Object _invoke(final RPCCall call) 
	  throws ReflectiveOperationException {
		for (Method method : PaymentManagerStandIn.class.getMethods()) {
			if (method.getName().equals(call.function) && _fits(method.getParameterTypes(), call.params)) {
				return method.invoke(PAYMENT_MANAGER, call.params);
			}
		}
		throw new NoSuchMethodException("La pasarela no tiene la funcion " + call.function + " con esos parametros");
	}

	private static boolean _fits(final Class<?>[] types, final Object[] params) {
		if (types.length != params.length) return false;
		for (int i = 0; i < types.length; i++) {
			if (params[i] != null && !types[i].isInstance(params[i])) return false;
		}
		return true;
	}
}
