/*
 * Loads one signature request by id, throwing a JusticiaBusinessException when it does not exist.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.ext.*;

public class SignaturesBO extends BaseBO {

	public GrptbsolicitudsSignatura obtenirGrptbsolicitudsSignatura(long id) throws JusticiaBusinessException {
		return existent(GrptbsolicitudsSignatura.class, "ID_SOLICITUD_SIGNATURA = ?", id);
	}
}
