/*
 * Checked exception thrown by ObjectTransformer when an OID is too short to split.
 */
package p12f.exe.pasarelapagos.transformer;

public class ObjectTransformerException 
     extends Exception {

	private static final long serialVersionUID = 1L;

	public ObjectTransformerException(final String descriptionMsg) {
		super(descriptionMsg);
	}
}
