/*
 * Each job through the JDK's remote JMX agent, which Surefire starts on port 19999 with the
 * settings in 001_part/conf: the test registers a GMS and calls it with jmxc over localhost.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import mbean.LogInfo;
import mbean.MoveRoleResult;

/**
 * Tests the GMS control MBean and the jmxc client end to end: class setup registers one GMS and
 * opens a single shared connection that every test reuses and teardown closes. Most tests invoke
 * an operation by name with explicit JMX signature strings, capture what is printed during the
 * call, and check both the returned value and that text. The static ret field carries a result out
 * of the lambdas given to out, since a lambda cannot assign a local variable.
 */
public class GMSTest {
	static final String URL = "service:jmx:rmi:///jndi/rmi://localhost:19999/jmxrmi";
	static final String BEAN = "GMS:type=control";
	static jmxc client;
	static Object ret;

	@BeforeClass
	public static void start() throws Exception {
		new GMS();
		client = new jmxc("admin", "secret", URL);
	}

	@AfterClass
	public static void stop() throws Exception {
		client.close();
	}

	/**
	 * Swaps System.out for an autoflushing buffer while r runs and restores the old stream in
	 * finally, so a failing call cannot leave later tests printing into a stale buffer; returns
	 * everything printed meanwhile.
	 */
	static String out(ThrowingRunnable r) throws Throwable {
		PrintStream old = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return b.toString();
	}

	/**
	 * Invokes a one-argument operation; type is its JMX signature string, such as "[LP;" for an
	 * array of P.
	 */
	static Object call(String op, Object arg, String type) throws Exception {
		return client.invoke(BEAN, op, new Object[] { arg }, new String[] { type });
	}

	@Test
	public void mainCallsArraybAndWrongPasswordIsRefused() throws Throwable {
		String s = out(() -> jmxc.main(new String[] { "admin", "secret", "localhost", "19999" }));
		assertTrue(s.contains("test arrayb receive=123"));
		assertTrue(s.contains("ret=re1"));
		// A wrong password must make the constructor throw SecurityException rather than return a
		// client.
		assertThrows(SecurityException.class, () -> new jmxc("admin", "wrong", URL));
	}

	@Test
	public void privilegeChangePrintsLogInfo() throws Throwable {
		String s = out(() -> ret = client.invoke(BEAN, "GMPrivilegeChange",
				new Object[] { 7, new LogInfo(3, "bob", "why") },
				new String[] { "int", "mbean.LogInfo" }));
		assertEquals(true, ret);
		// The expected text is the printed user id followed by the three LogInfo dump lines, each
		// ending in a newline.
		assertTrue(s.contains("userid=7\nuserId = 3\nuserName = bob\nreason = why\n"));
	}

	@Test
	public void moveRoleReturnsElevenRoles() throws Throwable {
		Vector v = new Vector();
		v.add("a");
		v.add("b");
		String s = out(() -> ret = client.invoke(BEAN, "moveRoleGetXML",
				new Object[] { v, new LogInfo() },
				new String[] { "java.util.Vector", "mbean.LogInfo" }));
		MoveRoleResult r = (MoveRoleResult) ret;
		assertEquals(100, (int) r.retcode);
		assertEquals(11, r.roles.size());
		assertTrue(s.contains("0=a\n1=b\n"));
	}

	@Test
	public void ggPRaisesCopyOnly() throws Exception {
		P p = new P();
		// The returned P has i of 12445, 100 more than the 12345 a new P holds, while the caller's
		// p keeps 12345, so the server changed only its own serialized copy.
		assertEquals(12445, ((P) call("ggP", p, "P")).i);
		assertEquals(12345, p.i);
	}

	@Test
	public void arrayPReturnsThreeFresh() throws Throwable {
		P p = new P();
		p.i = 5;
		String s = out(() -> ret = call("arrayP", new P[] { p }, "[LP;"));
		assertEquals(3, ((P[]) ret).length);
		assertEquals(12345, ((P[]) ret)[0].i);
		assertTrue(s.contains("p.i=5 p.bb=isbb"));
	}

	@Test
	public void listsDomainsNamesAndKnownAttributes() throws Throwable {
		String s = out(() -> {
			client.printDomains();
			client.printAllNames();
			client.printAttributes("java.lang:type=Runtime", new String[] { "VmName", "NoSuch" });
		});
		assertTrue(s.contains("\tDomain = GMS\n"));
		assertTrue(s.contains("\tObjectName = GMS:type=control\n"));
		assertTrue(s.contains("\tVmName\n"));
		// printAttributes prints only the names the Runtime MBean really has, so "NoSuch" must not
		// appear.
		assertFalse(s.contains("NoSuch"));
	}

	@Test
	public void dumpsPrintTheirLines() throws Throwable {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(b, true);
		new LogInfo(1, "u", "r").dump(ps);
		new MoveRoleResult(100, new Vector()).dump(ps);
		// Both dumps write to one stream, so the expected text is LogInfo's three lines and then
		// MoveRoleResult's retcode line; the empty role vector adds nothing.
		assertEquals("userId = 1\nuserName = u\nreason = r\nretcode = 100\n", b.toString());
	}
}
