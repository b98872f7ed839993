/*
 * Serializable, so instances can travel as arguments and results of remote JMX operations.
 */
import java.io.Serializable;

public class P implements Serializable {
	byte[] bb = { 'i', 's', 'b', 'b' };
	int i = 12345;
}
