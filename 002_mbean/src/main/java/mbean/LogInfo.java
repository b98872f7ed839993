/*
 * Serializable holder pairing a user id and name with a reason string, which it can print as three
 * name = value lines.
 */
package mbean;

import java.io.PrintStream;
import java.io.Serializable;

public class LogInfo implements Serializable {
	public LogInfo() {
	}
	public LogInfo(int userId, String userName, String reason) {
		this.userId = userId;
		this.userName = userName;
		this.reason = reason;
	}
	/**
	 * No-argument construction leaves zero and empty strings.
	 */
	public int userId = 0;
	public String userName = "";
	public String reason = "";

	public void dump() {
		dump(System.out);
	}
	public void dump(PrintStream stream) {
		stream.println("userId = " + userId);
		stream.println("userName = " + userName);
		stream.println("reason = " + reason);
	}
}
