/*
 * Exposes a GMS object as a standard MBean. The constructor registers the instance with the
 * platform MBean server under GMS:type=control, and main keeps the process alive so that remote
 * clients can call its operations. Each operation prints what it received and returns fixed or
 * lightly changed data.
 */
import java.lang.management.ManagementFactory;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import mbean.LogInfo;
import mbean.MoveRoleResult;

public class GMS implements GMSMBean {
	int i;

	public boolean GMPrivilegeChange(int adminId, LogInfo logInfo) {
		System.out.println("userid=" + adminId);
		logInfo.dump(System.out);
		return true;
	}

	public MoveRoleResult moveRoleGetXML(Vector storages, LogInfo logInfo) {
		System.out.println("moveRoleGetXml:" + storages.size());
		Object[] aryStorages = storages.toArray();
		for (int i = 0; i < aryStorages.length; ++i) {
			System.out.println(i + "=" + aryStorages[i]);
		}
		Vector roles = new Vector();
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		roles.add("www");
		return new MoveRoleResult(100, roles);
	}

	public P ggP(P p) {
		System.out.println("ggP=" + p);
		// Changes the passed object in place. A remote caller gets a serialized copy, so it sees
		// the added 100 only in the returned value.
		p.i += 100;
		return p;
	}

	public P[] arrayP(P[] p) {
		System.out.println("arrayP");
		for (P pp : p) {
			System.out.println("p.i=" + pp.i + " p.bb=" + new String(pp.bb));
		}
		return new P[] { new P(), new P(), new P() };
	}

	public byte[] arrayb(byte[] bb) {
		System.out.println("test arrayb receive=" + new String(bb));
		return new byte[] { 'r', 'e', '1' };
	}

	public GMS() throws Exception {
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		ObjectName gmName = new ObjectName("GMS:type=control");
		// Registration throws if another object already holds this name, so only one instance per
		// JVM can be built.
		mbs.registerMBean(this, gmName);
		i = 100;
	}

	public static void main(String[] args) throws Exception {
		new GMS();
		while (true) {
			Thread.sleep(1000);
		}
	}
}
