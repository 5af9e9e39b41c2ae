/*
 * Handles administrative itinerations between two requirements. The record is inserted as PENDENT,
 * its unit and type codes are translated through GRPTBPARALELISMES_T2, and a request built from
 * them goes to temis2. Callers pass the saved itineration to the later steps, since the request
 * carries its generated id.
 */
package cat.gencat.justicia.grp.bo;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.ext.*;
import cat.gencat.justicia.temis2.Temis2;

import java.util.*;

import lombok.Setter;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;

public class ItineracionsBO extends BaseBO {

	@Setter
	private Temis2 temis2;

	/**
	 * Reloads the requirement by id and throws when it no longer exists.
	 */
	public Grptbrequeriments obtenirDadesAdicionalsProcesItineracioAdmin(Grptbrequeriments req) throws JusticiaBusinessException {
		return existent(Grptbrequeriments.class, "ID_REQUERIMENT = ?", req.getIdRequeriment());
	}

	public GrptbitineracionsAdmin altaEntradaDadesItineracioAdmin(Grptbrequeriments reqDesti, Grptbrequeriments reqProc) {
		GrptbitineracionsAdmin itineracio = new GrptbitineracionsAdmin();
		// Copies like-named properties, such as idUnitat and idTipusRequeriment, from the
		// destination requirement.
		BeanUtils.copyProperties(reqDesti, itineracio);
		itineracio.setIdRequerimentDesti(reqDesti.getIdRequeriment());
		itineracio.setIdRequerimentProc(reqProc.getIdRequeriment());
		itineracio.setIdEstatItineracio("PENDENT");
		// The key is read back only after the insert, so idItineracio is still null while the row
		// is written.
		itineracio.setIdItineracio(alta(itineracio, "ID_ITINERACIO").longValue());
		return itineracio;
	}

	public void modificarDadesItineracioAdmin(GrptbitineracionsAdmin itineracio) throws JusticiaBusinessException {
		// Zero updated rows, boxed to 0, make comprovar throw.
		comprovar(modificar(itineracio, "ID_ITINERACIO = :idItineracio", "idEstatItineracio", "descItineracio"), "itineració");
	}

	public Map obtenirParalelismesT2ItineracioAdmin(GrptbitineracionsAdmin itineracio) throws JusticiaBusinessException {
		Map<String, String> codisT2 = new HashMap<String, String>();
		BeanWrapperImpl dades = new BeanWrapperImpl(itineracio);
		for (String codi : new String[] {"idUnitat", "idTipusRequeriment"}) {
			// The property value is turned into text with "" +. No mapping row leaves the list
			// empty and comprovar throws; with several rows the first is used. For example,
			// idUnitat 12 queries TIPUS_CODI 'idUnitat' and CODI_GRP '12'.
			codisT2.put(codi, comprovar(consulta(String.class, "SELECT CODI_T2 FROM GRPTBPARALELISMES_T2 WHERE TIPUS_CODI = ? AND CODI_GRP = ?",
					codi, "" + dades.getPropertyValue(codi)), "paral·lelisme de " + codi).get(0));
		}
		return codisT2;
	}

	public HashMap realitzarCridaTemisItineracioAdmin(Grptbrequeriments reqProc, GrptbitineracionsAdmin itineracio, Map paralelismes) {
		// The TreeMap copy leaves the caller's map unchanged and keeps the keys sorted.
		Map<String, Object> peticio = new TreeMap<String, Object>(paralelismes);
		// Joins the procedure number and year with a slash.
		peticio.put("procediment", reqProc.getNumProcediment() + "/" + reqProc.getAnyProcediment());
		peticio.put("itineracio", itineracio.getIdItineracio());
		return temis2.itinerar(peticio);
	}
}
