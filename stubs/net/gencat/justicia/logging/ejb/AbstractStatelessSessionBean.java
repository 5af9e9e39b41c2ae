// Stand-in for the department's logging framework: hands on to Spring's session bean base.
package net.gencat.justicia.logging.ejb;

public abstract class AbstractStatelessSessionBean extends org.springframework.ejb.support.AbstractStatelessSessionBean {
}
