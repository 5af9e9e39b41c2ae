/*
 * Finds a requirement's last non-annulled procedural step, annuls it and rolls the requirement
 * state back, and marks a step's data as annulled.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.ext.*;

public class TramitsRequerimentsBO extends BaseBO {

	/**
	 * The condition carries ORDER BY and LIMIT, so only the newest non-annulled step is returned.
	 */
	private static final String ULTIM = "ID_REQUERIMENT = ? AND NOT ANULAT ORDER BY ID_TRAMIT DESC LIMIT 1";
	private static final String TRAMIT = "UPDATE GRPTBTRAMITS_REQUERIMENTS SET ";

	public GrptbtramitsRequeriments obtenirUltimTramit(long idRequeriment) {
		return un(GrptbtramitsRequeriments.class, ULTIM, idRequeriment);
	}

	/** Anul·la el darrer tràmit i torna el requeriment a l'estat de l'anterior, que retorna (0 si no n'hi ha). */
	public long anularUltimTramitReq(Grptbrequeriments req) throws JusticiaBusinessException {
		GrptbtramitsRequeriments ultim = existent(GrptbtramitsRequeriments.class, ULTIM, req.getIdRequeriment());
		getJdbcTemplate().update(TRAMIT + "ANULAT = TRUE WHERE ID_TRAMIT = ?", ultim.getIdTramit());
		// This must run after the update so that the step just annulled is skipped. With live
		// steps 3 and 5, step 5 is annulled, this finds 3, req takes its state and 3 is returned.
		GrptbtramitsRequeriments anterior = obtenirUltimTramit(req.getIdRequeriment());
		if (anterior == null) {
			// With no earlier step, the requirement state is left as it was.
			return 0;
		}
		req.setIdEstatRequeriment(anterior.getIdEstatRequeriment());
		modificar(req, "ID_REQUERIMENT = :idRequeriment", "idEstatRequeriment");
		return anterior.getIdTramit();
	}

	public void realitzarAnulacioDadesTramit(GrptbtramitsRequeriments tramit, int valorCrida) throws JusticiaBusinessException {
		// A null step throws before the update runs.
		getJdbcTemplate().update(TRAMIT + "ANULACIO_DADES = ? WHERE ID_TRAMIT = ?", valorCrida, comprovar(tramit, "tràmit").getIdTramit());
	}
}
