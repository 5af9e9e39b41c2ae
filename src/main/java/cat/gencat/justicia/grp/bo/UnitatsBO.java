/*
 * Looks up a unit in a language, and its specialisation in the unit's own language; each lookup
 * returns null when nothing is found.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.grp.model.ext.*;

public class UnitatsBO extends BaseBO {

	public Grpvwunitats obtenirUnitats(Integer idUnitat, String idioma) {
		return un(Grpvwunitats.class, "ID_UNITAT = ? AND CODI_IDIOMA = ?", idUnitat, idioma);
	}

	public Grpvwespecialitzacions obtenirEspecialitzacioPerUnitat(Grpvwunitats unitat) {
		return un(Grpvwespecialitzacions.class, "ID_ESPECIALITZACIO = ? AND CODI_IDIOMA = ?", unitat.getIdEspecialitzacio(), unitat.getCodiIdioma());
	}
}
