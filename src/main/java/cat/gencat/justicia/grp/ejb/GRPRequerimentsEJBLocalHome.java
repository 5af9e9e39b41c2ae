/*
 * Local EJB home whose create() returns the GRPRequerimentsEJBLocal interface or fails with
 * CreateException.
 */
package cat.gencat.justicia.grp.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface GRPRequerimentsEJBLocalHome extends EJBLocalHome {

	GRPRequerimentsEJBLocal create() throws CreateException;
}
