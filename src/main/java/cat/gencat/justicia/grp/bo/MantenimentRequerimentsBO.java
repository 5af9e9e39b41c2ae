/*
 * Refreshes requirement data from its language view, joins destination descriptions into one text,
 * and looks up a requirement's entities and states. Lookups through existent throw a
 * JusticiaBusinessException when nothing is found; the others return null.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.ext.*;

import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

public class MantenimentRequerimentsBO extends BaseBO {

	public void refrescarDadesComuns(Grptbrequeriments req, String idioma) throws JusticiaBusinessException {
		// Grpvwrequeriments extends Grptbrequeriments, so every property, descriptions included,
		// is copied from the view row onto req in place.
		BeanUtils.copyProperties(existent(Grpvwrequeriments.class, "ID_REQUERIMENT = ? AND CODI_IDIOMA = ?", req.getIdRequeriment(), idioma), req);
	}

	public String obtenirDestiRequeriment(Long idRequeriment, String idioma) throws JusticiaBusinessException {
		// No destinations give an empty string, which comprovar rejects; otherwise the result
		// looks like "A, B".
		return comprovar(StringUtils.collectionToDelimitedString(descripcionsDestins(idRequeriment, idioma), ", "), "destins");
	}

	public GrptbentitatsRequeriment refrescarEntitatsRequeriment(GrptbentitatsRequeriment entitat) throws JusticiaBusinessException {
		return existent(GrptbentitatsRequeriment.class, "ID_ENTITAT = ? AND ID_REQUERIMENT = ?", entitat.getIdEntitat(), entitat.getIdRequeriment());
	}

	public GrptbentitatsRequeriment obtenirEntitatPrincipal(Long idRequeriment) {
		// PRINCIPAL is tested as a boolean column; two principal entities make un throw.
		return un(GrptbentitatsRequeriment.class, "ID_REQUERIMENT = ? AND PRINCIPAL", idRequeriment);
	}

	public GrptbentitatsRequeriment obtenirEntitatRequerimentPersonaFis(GrptbpersonesFisiques persona) throws JusticiaBusinessException {
		// ORDER BY and LIMIT travel inside the condition, so at most one row comes back: the one
		// with the lowest requirement id.
		return existent(GrptbentitatsRequeriment.class, "ID_PERSONA_FISICA = ? ORDER BY ID_REQUERIMENT LIMIT 1", persona.getIdPersonaFisica());
	}

	public GrptbestatRequeriments obtenirEstatRequeriment(String idEstatRequeriment) {
		return un(GrptbestatRequeriments.class, "ID_ESTAT_REQUERIMENT = ?", idEstatRequeriment);
	}

	public GrptbestatRequeriments obtenirEstatRequerimentPerRequeriment(Grptbrequeriments req) {
		// The state is found through the requirement's current state id in a subquery.
		return un(GrptbestatRequeriments.class, "ID_ESTAT_REQUERIMENT = (SELECT ID_ESTAT_REQUERIMENT FROM GRPTBREQUERIMENTS WHERE ID_REQUERIMENT = ?)",
				req.getIdRequeriment());
	}
}
