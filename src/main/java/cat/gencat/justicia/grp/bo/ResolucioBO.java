/*
 * Reads, inserts and archives a requirement's resolutions, and checks whether it has positive or
 * rejecting ones.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.ext.*;

public class ResolucioBO extends BaseBO {

	public GrptbresolucionsRequeriment obtenirResolucioRequeriment(long idResolucio) {
		return un(GrptbresolucionsRequeriment.class, "ID_RESOLUCIO = ?", idResolucio);
	}

	public GrptbresolucionsRequeriment obtenirUltimaResolucioRequeriment(long idRequeriment) {
		// The LIMIT in the condition keeps one row, the one with the highest resolution id, so un
		// never sees two.
		return un(GrptbresolucionsRequeriment.class, "ID_REQUERIMENT = ? ORDER BY ID_RESOLUCIO DESC LIMIT 1", idRequeriment);
	}

	public void altaResolucioRequeriment(GrptbresolucionsRequeriment resolucio, String codiUsuari) {
		resolucio.setCodiUsuari(codiUsuari);
		// codiUsuari must be set before the insert, which reads it from the bean; the generated
		// key is then stored on the same object.
		resolucio.setIdResolucio(alta(resolucio, "ID_RESOLUCIO").longValue());
	}

	public boolean existeixResolucioRequerimentDestiPositiva(long idRequeriment, String codiDesti) {
		// True when any row matches; several matches are fine here, unlike with un.
		return !llista(GrptbresolucionsRequeriment.class, "ID_REQUERIMENT = ? AND CODI_DESTI = ? AND TIPUS_RESOLUCIO = 'POSITIVA'",
				idRequeriment, codiDesti).isEmpty();
	}

	public boolean existeixResolucioRequerimentRebuig(long idRequeriment) {
		return !llista(GrptbresolucionsRequeriment.class, "ID_REQUERIMENT = ? AND TIPUS_RESOLUCIO = 'REBUIG'", idRequeriment).isEmpty();
	}

	public void modificaArxivarResolucio(String[] idsResolucio) throws JusticiaBusinessException {
		// An empty array gives 0, which comprovar rejects with "No hi ha cap resolució".
		comprovar(idsResolucio.length, "cap resolució");
		for (String id : idsResolucio) {
			// Runs one statement per id; ids that match no row are passed over silently.
			getJdbcTemplate().update("UPDATE GRPTBRESOLUCIONS_REQUERIMENT SET ARXIVADA = TRUE WHERE ID_RESOLUCIO = ?", id);
		}
	}
}
