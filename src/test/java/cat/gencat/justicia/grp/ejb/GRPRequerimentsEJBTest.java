/*
 * Runs the requirements session bean inside an embedded OpenEJB container and checks its results
 * against rows read back over a separate JDBC connection to an in-memory H2 database seeded from a
 * script. The container, bean and connection are opened once per class and held in static fields.
 * All tests therefore work on the same database, so changes one test makes, such as requirement
 * 2's state or its destinations, stay visible to the others. Most tests pack several results into
 * one list and compare it in a single assertEquals.
 */
package cat.gencat.justicia.grp.ejb;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.co.*;
import cat.gencat.justicia.grp.model.ext.*;

import java.sql.*;
import java.util.*;

import javax.naming.InitialContext;

import org.junit.*;
import org.junit.function.ThrowingRunnable;

public class GRPRequerimentsEJBTest {

	static InitialContext context;
	static GRPRequerimentsEJBLocal grp;
	static Connection bd;

	@BeforeClass
	public static void arrencar() throws Exception {
		Properties p = new Properties();
		p.put("java.naming.factory.initial", "org.apache.openejb.core.LocalInitialContextFactory");
		// With "destroy", closing the context in aturar also shuts down the embedded container.
		p.put("openejb.embedded.initialcontext.close", "destroy");
		context = new InitialContext(p);
		grp = ((GRPRequerimentsEJBLocalHome) context.lookup("GRPRequerimentsEJBLocalHome")).create();
		grp.existeixRequeriment(0);
		// H2 runs the INIT script each time a connection is opened with this URL.
		bd = DriverManager.getConnection("jdbc:h2:mem:dataSource;INIT=RUNSCRIPT FROM 'classpath:dades-test.sql'", "sa", "");
	}

	@AfterClass
	public static void aturar() throws Exception {
		context.close();
	}

	/**
	 * Returns the first column of the first row, or null when the query yields no rows.
	 */
	static Object consulta(String sql) throws Exception {
		ResultSet rs = bd.createStatement().executeQuery(sql);
		return rs.next() ? rs.getObject(1) : null;
	}

	static Grptbrequeriments req(long id) {
		Grptbrequeriments req = new Grptbrequeriments();
		req.setIdRequeriment(id);
		return req;
	}

	/**
	 * Passes only if the call throws JusticiaBusinessException or a subclass; any other exception,
	 * or none, fails the test.
	 */
	static void refusa(ThrowingRunnable crida) {
		assertThrows(JusticiaBusinessException.class, crida);
	}

	@Test
	public void requeriments() throws Exception {
		// es carries only id 1 and gets its descriptions in "es", so its type reads "Embargo"
		// where the "ca"-style load reads "Embargament".
		Grptbrequeriments req = grp.obtenirRequerimentAmbDescripcions(1), es = req(1);
		grp.refrescarDadesComuns(es, "es");
		assertEquals(asList("Embargament", "Pendent", "Jutjat", "Embargo", true, false, 2, 0), asList(req.getDescTipusRequeriment(),
				req.getDescEstatRequeriment(), req.getDescUnitat(), es.getDescTipusRequeriment(), grp.existeixRequerimentCoincident(1L, "1", 2026),
				grp.existeixRequerimentCoincident(1L, "1", 2025), grp.obtenirRequerimentCessatResolt(2), grp.obtenirRequerimentCessatResolt(1)));
		refusa(() -> grp.obtenirRequeriment(9));
		req = grp.obtenirRequeriment(2);
		req.setIdEstatRequeriment("RESOLT");
		grp.modificarRequeriment(req, true, "u1");
		req.setIdEstatRequeriment("X");
		req.setTextRecordatori("Avisar");
		// The lambda needs an effectively final variable, and req is reassigned, so it is captured
		// through this copy.
		Grptbrequeriments invalid = req;
		refusa(() -> grp.modificarRequeriment(invalid, true, "u2"));
		// Saves only the reminder: the next assertion shows the state is still RESOLT even though
		// req now holds "X".
		grp.modificarRequerimentRecordatori(req);
		assertEquals("RESOLT", grp.obtenirEstatRequerimentPerRequeriment(req).getIdEstatRequeriment());
		// Expected value traced: reminder "Avisar", then 1 dated history row, then the largest
		// user and operation, "u1M". The refused u2 update therefore left no history row.
		assertEquals("Avisar1u1M", consulta("SELECT TEXT_RECORDATORI || (SELECT COUNT(*) || MAX(CODI_USUARI || TIPUS_OPERACIO)"
				+ " FROM GRPTBHISTORIC_REQUERIMENT WHERE DATA_HISTORIC IS NOT NULL) FROM GRPTBREQUERIMENTS WHERE ID_REQUERIMENT = 2"));
	}

	@Test
	public void cerques() throws Exception {
		Map<String, Object> filtres = singletonMap("anyProcediment", 2026);
		List<Object[]> llista = grp.obtenirLlistaRequeriments(filtres), estats = grp.obtenirCerquesEstadistiques(filtres);
		GrptbpersonesFisiques persona = new GrptbpersonesFisiques();
		persona.setIdPersonaFisica(1L);
		// singletonMap cannot be modified, so it is copied into a HashMap before the second key is
		// added.
		Map<String, Object> criteris = new HashMap<String, Object>(singletonMap("codiIdioma", "ca"));
		criteris.put("idRequeriment", 1);
		// Expected values: lookup by name finds "1", by plate finds "2", and the 2026 filter
		// yields one row whose first column is 1.
		assertEquals(asList(asList("1"), asList("2"), 1, 1, "PENDENT", 1L, 1L, 1L, "Trànsit"), asList(
				grp.obtenirRequerimentByEntitatPF(singletonMap("nom", "Jose Ernandes")), grp.obtenirRequerimentByEntitatVE(singletonMap("matricula", "1234BCD")),
				llista.size(), llista.get(0)[0], estats.get(0)[0], estats.get(0)[1], grp.obtenirEntitatPrincipal(1L).getIdEntitat(),
				grp.refrescarEntitatsRequeriment(grp.obtenirEntitatRequerimentPersonaFis(persona)).getIdEntitat(),
				((Object[]) grp.obtenirJustificantComunicacio(criteris).get(0))[1]));
		refusa(() -> grp.obtenirTransformacioFonetica("."));
	}

	@Test
	public void destinsIUnitats() throws Exception {
		GrptbdestinsXRequeriment desti = new GrptbdestinsXRequeriment();
		desti.setIdRequeriment(2L);
		desti.setCodiDesti("AEAT");
		grp.altaDestinsXRequeriment(desti);
		desti.setObservacions("Urgent");
		grp.modificarDestinsXRequeriment(desti);
		assertEquals("Urgent", grp.obtenirDetallDestiXRequeriment("AEAT", 2).getObservacions());
		// Descriptions of all destinations of requirement 2 are joined with ", ".
		assertEquals("Agència, Trànsit", grp.obtenirDestiRequeriment(2L, "ca"));
		grp.esborrarDestinsDeRequeriment(2);
		// Once requirement 2 has no destinations, the lookup is refused rather than returning an
		// empty string.
		refusa(() -> grp.obtenirDestiRequeriment(2L, "ca"));
		assertEquals("972", ((GrpvwentitatsExternes) grp.obtenirFaxGrpvwentitatsExternes(singletonMap("codiDesti", "DGT")).get(0)).getFax());
		assertEquals("Civil", grp.obtenirEspecialitzacioPerUnitat(grp.obtenirUnitats(10, "ca")).getDescEspecialitzacio());
	}

	@Test
	public void resolucionsTramitsISignatures() throws Exception {
		GrptbresolucionsRequeriment resolucio = new GrptbresolucionsRequeriment();
		resolucio.setIdRequeriment(1L);
		resolucio.setTipusResolucio("REBUIG");
		grp.altaResolucioRequeriment(resolucio, "jutge");
		// altaResolucioRequeriment has filled in the id on the passed object; "" + turns it into
		// the string the array needs.
		grp.arxivarResolucio(new String[] {"" + resolucio.getIdResolucio()});
		resolucio = grp.obtenirUltimaResolucioRequeriment(1);
		assertEquals(asList("jutge", true, true), asList(resolucio.getCodiUsuari(), resolucio.getArxivada(), grp.existeixResolucioRequerimentRebuig(1)));
		refusa(() -> grp.arxivarResolucio(new String[0]));
		grp.anularDadesTramit(2, 3);
		// Arguments are evaluated left to right, so requirement 2's state is read after its last
		// procedure step is cancelled.
		assertEquals(asList(1L, "PENDENT", 3, 1L), asList(grp.anularUltimTramitReq(req(2)), grp.obtenirRequeriment(2).getIdEstatRequeriment(),
				consulta("SELECT ANULACIO_DADES FROM GRPTBTRAMITS_REQUERIMENTS WHERE ID_TRAMIT = 2"), grp.obtenirGrptbsolicitudsSignatura(1).getIdRequeriment()));
		refusa(() -> grp.anularDadesTramit(1, 1));
		refusa(() -> grp.obtenirGrptbsolicitudsSignatura(9));
	}

	@Test
	public void itineracions() throws Exception {
		Grptbrequeriments reqProc = grp.obtenirDadesAdicionalsProcesItineracioAdmin(req(2));
		GrptbitineracionsAdmin iti = grp.altaEntradaDadesItineracioAdmin(grp.obtenirRequeriment(1), reqProc);
		// The referencia is "T2" followed by the values sent to the Temis2 service, which include
		// the new itineration's id.
		assertEquals("T2[T2E, T2J, " + iti.getIdItineracio() + ", 7/2025]", grp.realitzarCridaTemisItineracioAdmin(reqProc, iti,
				grp.obtenirParalelismesT2ItineracioAdmin(iti)).get("referencia"));
		grp.modificarDadesItineracioAdmin(iti, "ENVIADA", "Feta");
		assertEquals("ENVIADAFeta", consulta("SELECT ID_ESTAT_ITINERACIO || DESC_ITINERACIO FROM GRPTBITINERACIONS_ADMIN"));
		// Passing the same requirement as both arguments yields an itineration whose parallels
		// lookup is refused.
		refusa(() -> grp.obtenirParalelismesT2ItineracioAdmin(grp.altaEntradaDadesItineracioAdmin(reqProc, reqProc)));
		ItineracioRequeriments reit = new ItineracioRequeriments();
		HelperRetorn[] retorns = new HelperRetorn[4];
		for (int i = 0; i < 4; i++) {
			// i = 0 and 1 use requirement 1, i = 2 uses requirement 2 and i = 3 uses requirement
			// 3; each call reports through its own HelperRetorn.
			reit.setIdRequeriment(i < 2 ? 1L : i + 0L);
			grp.altaReitineracio(reit, retorns[i] = new HelperRetorn());
		}
		Grptbreitineracions altra = grp.obtenirReitineracio(retorns[2].getIdRetorn());
		altra.setCodiDesti("DGT");
		grp.modificarReitineracio(altra);
		// Cancels the pending re-itinerations of requirement 1 only, so retorns[1] becomes ANULADA
		// while requirement 2's stays PENDENT with DGT.
		grp.anularPossiblesReitineracionsPendents(1);
		assertEquals(asList(true, "ANULADA", "PENDENTDGT"), asList(retorns[3].getError() != null, grp.obtenirReitineracio(retorns[1].getIdRetorn())
				.getEstatReitineracio(), consulta("SELECT ESTAT_REITINERACIO || CODI_DESTI FROM GRPTBREITINERACIONS WHERE ID_REQUERIMENT = 2")));
	}
}
