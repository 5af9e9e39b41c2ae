/*
 * Searches requirements with optional equality filters taken from a map. cerca builds one shared
 * WHERE clause, and the two public searches differ only in the columns they select and the clause
 * at the end. Rows come back as positional arrays.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.grp.model.ext.*;

import java.util.*;

public class ConsultesBO extends BaseBO {

	public List<Object[]> obtenirLlistaRequeriments(Map filtres) {
		return cerca("*", filtres, " ORDER BY ID_REQUERIMENT");
	}

	public List<Object[]> obtenirCerquesEstadistiques(Map filtres) {
		// Gives one row per state, holding the state id and its count.
		return cerca("ID_ESTAT_REQUERIMENT, COUNT(*)", filtres, " GROUP BY ID_ESTAT_REQUERIMENT ORDER BY 1");
	}

	private List<Object[]> cerca(String columnes, Map filtres, String fi) {
		List<Object> args = new ArrayList<Object>();
		// Only these four map keys filter; any other key, and any null value, is ignored.
		String sql = filtre("SELECT " + columnes + " FROM GRPTBREQUERIMENTS WHERE 1 = 1", filtres, args, "%s = ?",
				"idUnitat", "idTipusRequeriment", "idEstatRequeriment", "anyProcediment");
		return files(sql + fi, args.toArray());
	}

	public List<Object> obtenirLlistaDescDestins(Grptbrequeriments req, String idioma) {
		return descripcionsDestins(req.getIdRequeriment(), idioma);
	}

	public Grpvwrequeriments obtenirVistaRequeriments(Long idRequeriment, String idioma) {
		return un(Grpvwrequeriments.class, "ID_REQUERIMENT = ? AND CODI_IDIOMA = ?", idRequeriment, idioma);
	}
}
