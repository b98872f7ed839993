/*
 * Operations that JMX exposes for GMS, which is a standard MBean by the class-name-plus-MBean
 * naming rule.
 */
import java.util.Vector;

import mbean.LogInfo;
import mbean.MoveRoleResult;

public interface GMSMBean {
	public boolean GMPrivilegeChange(int adminId, LogInfo logInfo);

	public MoveRoleResult moveRoleGetXML(Vector storages, LogInfo logInfo);

	P ggP(P p);

	P[] arrayP(P[] p);

	public byte[] arrayb(byte[] b);
}
