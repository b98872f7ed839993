/*
 * Command-line JMX client. The constructor opens an authenticated connector and keeps its server
 * connection. Helper methods list domains, names and attributes, or invoke an operation, through
 * that connection, and close releases the connector. main builds an RMI URL from its arguments and
 * calls arrayb on the GMS bean.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.JMXConnectorFactory;

public class jmxc {
	private JMXConnector connector;
	private MBeanServerConnection mbsc;

	public jmxc(String username, String password, String url) throws Exception {
		String[] credentials = new String[] { username, password };
		Map env = new HashMap();
		// This is the connector's standard credentials key, so the server's authenticator receives
		// this username and password array.
		env.put(JMXConnector.CREDENTIALS, credentials);
		this.connector = JMXConnectorFactory.connect(new JMXServiceURL(url),
				env);
		this.mbsc = this.connector.getMBeanServerConnection();
	}

	public void close() throws IOException {
		if (null != this.connector) {
			this.connector.close();
		}
	}

	public static void echo(Object obj) {
		System.out.println(obj);
	}

	public void printDomains() throws Exception {
		echo("\nDomains:");
		String[] domains = this.mbsc.getDomains();
		Arrays.sort(domains);
		for (String domain : domains) {
			echo("\tDomain = " + domain);
		}

		echo("\nMBeanServer default domain = "
				+ this.mbsc.getDefaultDomain());
		echo("\nMBean count = " + this.mbsc.getMBeanCount());
	}

	public void printAllNames() throws Exception {
		echo("\nQuery MBeanServer MBeans:");
		List names = new ArrayList();
		// A null pattern and a null query match every registered MBean. The names become strings,
		// so the sort below is alphabetical.
		for (Object name : this.mbsc.queryNames(null, null)) {
			names.add(name.toString());
		}
		Object[] nameArray = names.toArray();
		Arrays.sort(nameArray);
		for (Object name : nameArray)
			echo("\tObjectName = " + name);
	}

	public void printAttributes(String domainBeanName, String[] attributesName)
			throws Exception {
		ObjectName objName = new ObjectName(domainBeanName);
		AttributeList attrList = this.mbsc.getAttributes(objName,
				attributesName);
		// The returned list can hold fewer entries than were requested when an attribute can't be
		// read, so the loop uses the list's own size.
		int size = attrList.size();
		for (int i = 0; i < size; ++i) {
			Attribute attr = (Attribute) attrList.get(i);
			echo(attr.getValue() + "\t" + attr.getName());
		}
	}

	public Object invoke(String domainBeanName, String operationName,
			Object[] params, String[] signature) throws Exception {
		ObjectName objName = new ObjectName(domainBeanName);
		return this.mbsc.invoke(objName, operationName, params, signature);
	}

	public static void main(String[] args) throws Exception {
		int[] ii = new int[3];
		ii[0] = 1;
		ii[1] = 2;
		ii[2] = 3;
		// Arrays use the default toString, so these lines print a type tag and a hash, not the
		// contents.
		System.out.println("ii=" + ii);
		P[] pp = new P[2];
		pp[0] = new P();
		pp[1] = new P();
		System.out.println("pp=" + pp);
		System.out.println("Usage: username passwd ip port");
		String uri = "service:jmx:rmi:///jndi/rmi://" + args[2] + ":"
				+ args[3] + "/jmxrmi";
		System.out.println("connect to " + uri);
		jmxc demo = new jmxc(args[0], args[1], uri);
		try {
			String beanName = "GMS:type=control";
			byte[] requestMessage = { '1', '2', '3' };
			Object[] payload = new Object[1];
			payload[0] = requestMessage;
			Object result = demo.invoke(beanName, "arrayb", payload,
					new String[] { "[B" });
			System.out.println("test byte = " + result);
			System.out.println("ret=" + new String((byte[]) result));
		} finally {
			demo.close();
		}
	}
}
