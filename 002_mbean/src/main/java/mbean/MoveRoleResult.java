/*
 * Serializable result carrying a return code and a raw Vector of roles.
 */
package mbean;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Vector;

public class MoveRoleResult implements Serializable {
	public MoveRoleResult() {
	}
	public MoveRoleResult(Integer retcode, Vector roles) {
		this.retcode = retcode;
		this.roles = roles;
	}
	public Integer retcode;
	public Vector roles;

	public void dump() {
		dump(System.out);
	}
	public void dump(PrintStream stream) {
		// Only the return code is printed; roles are left out of the dump.
		stream.println("retcode = " + retcode);
	}
}
