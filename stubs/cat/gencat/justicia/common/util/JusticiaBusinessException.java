// Stand-in for the department's common library's business exception.
package cat.gencat.justicia.common.util;

public class JusticiaBusinessException extends Exception {

	public JusticiaBusinessException(String message) {
		super(message);
	}
}
