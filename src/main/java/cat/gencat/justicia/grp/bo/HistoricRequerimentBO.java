/*
 * Adds state history rows for a requirement and works out from that history whether it was ever
 * ceased or resolved.
 */
package cat.gencat.justicia.grp.bo;

public class HistoricRequerimentBO extends BaseBO {

	public void altaHistoric(Long idRequeriment, String idEstatRequeriment, String codiAccio, String codiUsuari, String tipusOperacio,
			int idTramit, String observacions) {
		// Values are positional, so they must follow the table's column order, with the default
		// key first and the timestamp last.
		getJdbcTemplate().update("INSERT INTO GRPTBHISTORIC_REQUERIMENT VALUES (DEFAULT, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)",
				idRequeriment, idEstatRequeriment, codiAccio, codiUsuari, tipusOperacio, idTramit, observacions);
	}

	/** 2 si a l'historic ha estat resolt, 1 si només cessat, 0 si cap de les dues. */
	public int obtenirRequerimentCessatResolt(long idRequeriment) {
		// Other states give NULL, which MAX skips; with no CESSAT or RESOLT row the result is
		// NULL, which becomes 0. CESSAT and RESOLT rows together give MAX(1, 2) = 2.
		return getJdbcTemplate().queryForObject("SELECT COALESCE(MAX(CASE ID_ESTAT_REQUERIMENT WHEN 'CESSAT' THEN 1 WHEN 'RESOLT' THEN 2 END), 0)"
				+ " FROM GRPTBHISTORIC_REQUERIMENT WHERE ID_REQUERIMENT = ?", Integer.class, idRequeriment);
	}
}
