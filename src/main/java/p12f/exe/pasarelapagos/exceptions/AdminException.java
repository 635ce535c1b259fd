/*
 * Checked exception that declares no constructors, so it can only be created without a message.
 */
package p12f.exe.pasarelapagos.exceptions;

public class AdminException 
     extends Exception {

	private static final long serialVersionUID = 1L;
}
