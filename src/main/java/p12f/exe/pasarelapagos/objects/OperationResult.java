package p12f.exe.pasarelapagos.objects;

/**
 * Resultado de una operacion del API: la operacion invocada y su resultado
 */
public class OperationResult {
	public OperationData operationData = new OperationData();
	public Resultado resultado = new Resultado();

	public static class OperationData {
		/** Funcion invocada */
		public String function;
	}

	public static class Resultado {
		/** true si la operacion ha terminado correctamente */
		public boolean resultadoOK;
		/** El resultado (normalmente en XML) o el mensaje de error */
		public Object returnValue;
	}
}
