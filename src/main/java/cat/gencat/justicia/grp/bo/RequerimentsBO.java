/*
 * Core operations on requirements: reading with or without view descriptions, validated and
 * partial updates, searches by entity filters, communication receipts and reitinerations. Updates
 * to requirements go through modificar with PER_ID, so the bean must carry idRequeriment. Searches
 * build their SQL with filtre on a WHERE 1 = 1 base. Missing data is reported as a
 * JusticiaBusinessException, except in altaReitineracio, which writes the error into HelperRetorn.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.co.*;
import cat.gencat.justicia.grp.model.ext.*;

import java.text.Normalizer;
import java.util.*;

import org.springframework.beans.BeanUtils;

public class RequerimentsBO extends BaseBO {

	/**
	 * Uses a named placeholder because modificar binds its values from the bean.
	 */
	private static final String PER_ID = "ID_REQUERIMENT = :idRequeriment";
	/**
	 * The LEFT JOIN keeps entities with no natural person, so nif or matricula filters can still
	 * match them.
	 */
	private static final String PER_ENTITAT = "SELECT DISTINCT ID_REQUERIMENT FROM GRPTBENTITATS_REQUERIMENT E"
			+ " LEFT JOIN GRPTBPERSONES_FISIQUES P ON P.ID_PERSONA_FISICA = E.ID_PERSONA_FISICA WHERE 1 = 1";

	public Grptbrequeriments obtenirRequeriment(long id) throws JusticiaBusinessException {
		return existent(Grptbrequeriments.class, "ID_REQUERIMENT = ?", id);
	}

	public boolean existeixRequeriment(long id) {
		return un(Grptbrequeriments.class, "ID_REQUERIMENT = ?", id) != null;
	}

	/** Descripcions en català, l'idioma quan la crida no en dona cap. */
	public Grptbrequeriments obtenirRequerimentAmbDescripcions(long id) throws JusticiaBusinessException {
		// Returns the view subclass, so the descriptions come filled.
		return existent(Grpvwrequeriments.class, "ID_REQUERIMENT = ? AND CODI_IDIOMA = 'ca'", id);
	}

	public GrpvwtipusRequeriment obtenirTipusRequeriment(short id) throws JusticiaBusinessException {
		return existent(GrpvwtipusRequeriment.class, "ID_TIPUS_REQUERIMENT = ? AND CODI_IDIOMA = 'ca'", id);
	}

	public Grpvwijuediplantilla obtenirPlantillaPerId(long id, String idioma) {
		return un(Grpvwijuediplantilla.class, "ID_PLANTILLA = ? AND CODI_IDIOMA = ?", id, idioma);
	}

	public void modificarRequeriment(Grptbrequeriments req) throws JusticiaBusinessException {
		// One query checks that the requirement exists and that its type and state ids are known;
		// any failure throws before the update runs.
		existent(Grptbrequeriments.class, "ID_REQUERIMENT = ? AND ? IN (SELECT ID_TIPUS_REQUERIMENT FROM GRPVWTIPUS_REQUERIMENT)"
				+ " AND ? IN (SELECT ID_ESTAT_REQUERIMENT FROM GRPTBESTAT_REQUERIMENTS)",
				req.getIdRequeriment(), req.getIdTipusRequeriment(), req.getIdEstatRequeriment());
		modificarRequerimentSenseValidar(req);
	}

	public void modificarRequerimentSenseValidar(Grptbrequeriments req) {
		modificar(req, PER_ID, "idTipusRequeriment", "idEstatRequeriment", "idUnitat", "numProcediment", "anyProcediment", "dataRecordatori",
				"textRecordatori");
	}

	public void modificarRequerimentRecordatori(Grptbrequeriments req) {
		modificar(req, PER_ID, "dataRecordatori", "textRecordatori");
	}

	public boolean existeixRequerimentCoincident(Long idEntitat, String idTipusRequeriment, int anyProcediment) {
		// Args follow the placeholders in order: type, year, then entity.
		return !llista(Grptbrequeriments.class, "ID_TIPUS_REQUERIMENT = ? AND ANY_PROCEDIMENT = ? AND ID_REQUERIMENT IN"
				+ " (SELECT ID_REQUERIMENT FROM GRPTBENTITATS_REQUERIMENT WHERE ID_ENTITAT = ?)", idTipusRequeriment, anyProcediment, idEntitat).isEmpty();
	}

	/** Majúscules sense accents ni signes, lletres que sonen igual plegades, la H muda i les dobles fora. */
	public static String fonetic(String text) {
		return text == null ? null : Normalizer.normalize(text.toUpperCase().replace('Ç', 'S'), Normalizer.Form.NFD).replaceAll("[^A-Z ]", "")
				.replace("CH", "X").replaceAll("QU(?=[EI])|C(?![EI])|Q", "K").replaceAll("[CZ]", "S").replaceAll("G(?=[EI])", "J")
				.replaceAll("GU(?=[EI])", "G").replaceAll("[VW]", "B").replace('Y', 'I').replace("H", "").replaceAll("(.)\\1+", "$1").trim();
	}

	public String obtenirTransformacioFonetica(String cadena) throws JusticiaBusinessException {
		// Null, or a text with nothing left after the transformation (only digits, say), becomes a
		// business error.
		return comprovar(fonetic(cadena), "clau fonètica");
	}

	public List<String> obtenirRequerimentByEntitatPF(Map filtre) {
		return perEntitat(filtre, "nom", "cognom1", "cognom2");
	}

	public List<String> obtenirRequerimentByEntitatPJ(Map filtre) {
		return perEntitat(filtre, "raoSocial");
	}

	public List<String> obtenirRequerimentByEntitatVE(Map filtre) {
		return perEntitat(filtre);
	}

	/**
	 * Exact nif and matricula filters come first and name filters after, so args keep placeholder
	 * order; names are compared through the database function FONETIC on both sides. With no
	 * filter set, every requirement that has an entity is returned.
	 */
	private List<String> perEntitat(Map filtre, String... noms) {
		List<Object> args = new ArrayList<Object>();
		String sql = filtre(PER_ENTITAT, filtre, args, "%s = ?", "nif", "matricula");
		return consulta(String.class, filtre(sql, filtre, args, "FONETIC(%s) = FONETIC(?)", noms) + " ORDER BY 1", args.toArray());
	}

	public List<Object[]> obtenirJustificantComunicacio(Map criteris) throws JusticiaBusinessException {
		// The LEFT JOINs keep destinations that lack a description or fax, with nulls in those
		// columns. The language arg comes first because its placeholder sits in the join. No row
		// throws "No hi ha destins".
		return comprovar(files("SELECT D.CODI_DESTI, DESC_DESTI, FAX, DATA_ENVIAMENT FROM GRPTBDESTINS_X_REQUERIMENT D"
				+ " LEFT JOIN GRPVWDESTINS V ON V.CODI_DESTI = D.CODI_DESTI AND CODI_IDIOMA = ?"
				+ " LEFT JOIN GRPVWENTITATS_EXTERNES X ON X.CODI_DESTI = D.CODI_DESTI WHERE ID_REQUERIMENT = ? ORDER BY 1",
				criteris.get("codiIdioma"), criteris.get("idRequeriment")), "destins");
	}

	public void altaReitineracio(ItineracioRequeriments iti, HelperRetorn retorn) {
		// Errors go to retorn instead of being thrown, and nothing is inserted.
		if (!existeixRequeriment(iti.getIdRequeriment())) {
			retorn.setError("No existeix el requeriment " + iti.getIdRequeriment());
			return;
		}
		Grptbreitineracions reitineracio = new Grptbreitineracions();
		// Copies idRequeriment and codiDesti by name.
		BeanUtils.copyProperties(iti, reitineracio);
		reitineracio.setEstatReitineracio("PENDENT");
		// The generated key reaches the caller only through retorn.
		retorn.setIdRetorn(alta(reitineracio, "ID_REITINERACIO").longValue());
	}

	public Grptbreitineracions obtenirReitineracio(long id) {
		return un(Grptbreitineracions.class, "ID_REITINERACIO = ?", id);
	}

	public void modificarReitineracio(Grptbreitineracions reitineracio) throws JusticiaBusinessException {
		// Throws when no row has that id.
		comprovar(modificar(reitineracio, "ID_REITINERACIO = :idReitineracio", "idRequeriment", "codiDesti", "estatReitineracio"), "reitineració");
	}

	public void anularPossiblesReitineracionsPendents(long idRequeriment) {
		// Only PENDENT rows change; finding none is not an error.
		getJdbcTemplate().update("UPDATE GRPTBREITINERACIONS SET ESTAT_REITINERACIO = 'ANULADA' WHERE ID_REQUERIMENT = ?"
				+ " AND ESTAT_REITINERACIO = 'PENDENT'", idRequeriment);
	}
}
