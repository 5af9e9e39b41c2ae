/*
 * Reads and writes the links between a requirement and its destinations, keyed by requirement id
 * together with destination code. It also looks up the destinations for a requirement type and the
 * external entities for a destination.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.grp.model.ext.*;

import java.util.List;
import java.util.Map;

public class DestinsXRequerimentBO extends BaseBO {

	public void altaDestinsXRequeriment(GrptbdestinsXRequeriment desti) {
		// There is no generated key, so the returned row count is dropped.
		alta(desti);
	}

	public void modificarDestinsXRequeriment(GrptbdestinsXRequeriment desti) {
		// Only the send date and the notes change; the key is matched from the bean.
		modificar(desti, "ID_REQUERIMENT = :idRequeriment AND CODI_DESTI = :codiDesti", "dataEnviament", "observacions");
	}

	public GrptbdestinsXRequeriment obtenirDetallDestiXRequeriment(String codiDesti, long idRequeriment) {
		return un(GrptbdestinsXRequeriment.class, "CODI_DESTI = ? AND ID_REQUERIMENT = ?", codiDesti, idRequeriment);
	}

	public boolean existeixDestiXRequeriment(String codiDesti, long idRequeriment) {
		// More than one matching row makes un throw instead of returning true.
		return obtenirDetallDestiXRequeriment(codiDesti, idRequeriment) != null;
	}

	public List<GrptbdestinsXRequeriment> llistaDestinsXRequeriment(Map filtre) {
		// Only "idRequeriment" is read from the map.
		return llista(GrptbdestinsXRequeriment.class, "ID_REQUERIMENT = ? ORDER BY CODI_DESTI", filtre.get("idRequeriment"));
	}

	public void esborrarDestinsDeRequeriment(long idRequeriment) {
		getJdbcTemplate().update("DELETE FROM GRPTBDESTINS_X_REQUERIMENT WHERE ID_REQUERIMENT = ?", idRequeriment);
	}

	public List<GrptbdestinsXTipusReq> llistaDestinsXTipusRequeriment(Map criteris) {
		return llista(GrptbdestinsXTipusReq.class, "ID_TIPUS_REQUERIMENT = ? ORDER BY CODI_DESTI", criteris.get("idTipusRequeriment"));
	}

	public List<GrpvwentitatsExternes> obtenirFaxGrpvwentitatsExternes(Map criteris) {
		return llista(GrpvwentitatsExternes.class, "CODI_DESTI = ? ORDER BY FAX", criteris.get("codiDesti"));
	}
}
