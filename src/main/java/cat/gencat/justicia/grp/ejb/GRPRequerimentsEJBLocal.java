/*
 * Declares the local client view of an enterprise bean that handles requirement records, their
 * destinations, itinerations, resolutions and procedures. Because it extends EJBLocalObject,
 * callers in the same application get it from the bean's local home, and the container forwards
 * each call to the bean implementation. Search operations take an untyped Map of criteria and
 * return raw Lists. Lookups take an id and often a language code, and mutators receive entity
 * objects. Methods that declare JusticiaBusinessException report business failures through that
 * checked exception, while the others can only fail with unchecked exceptions.
 */
package cat.gencat.justicia.grp.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.model.co.HelperRetorn;
import cat.gencat.justicia.grp.model.co.ItineracioRequeriments;
import cat.gencat.justicia.grp.model.ext.GrptbdestinsXRequeriment;
import cat.gencat.justicia.grp.model.ext.GrptbentitatsRequeriment;
import cat.gencat.justicia.grp.model.ext.GrptbestatRequeriments;
import cat.gencat.justicia.grp.model.ext.GrptbitineracionsAdmin;
import cat.gencat.justicia.grp.model.ext.GrptbpersonesFisiques;
import cat.gencat.justicia.grp.model.ext.Grptbreitineracions;
import cat.gencat.justicia.grp.model.ext.Grptbrequeriments;
import cat.gencat.justicia.grp.model.ext.GrptbresolucionsRequeriment;
import cat.gencat.justicia.grp.model.ext.GrptbsolicitudsSignatura;
import cat.gencat.justicia.grp.model.ext.GrptbtramitsRequeriments;
import cat.gencat.justicia.grp.model.ext.Grpvwespecialitzacions;
import cat.gencat.justicia.grp.model.ext.Grpvwijuediplantilla;
import cat.gencat.justicia.grp.model.ext.Grpvwrequeriments;
import cat.gencat.justicia.grp.model.ext.GrpvwtipusRequeriment;
import cat.gencat.justicia.grp.model.ext.Grpvwunitats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBLocalObject;

public interface GRPRequerimentsEJBLocal extends EJBLocalObject {

    /**
     * Neither the Map keys nor the List element type is typed here, so callers must know which
     * keys the implementation reads and must cast each returned element.
     */
    List obtenirCerquesEstadistiques(Map filtres);


	List obtenirLlistaRequeriments(Map filtres);


	/**
	 * Returns a Map rather than an entity. Unlike the two searches above, it declares the checked
	 * business exception.
	 */
	Map obtenirParalelismesT2ItineracioAdmin(
			GrptbitineracionsAdmin itinerancia) throws JusticiaBusinessException;
		

	/**
	 * A String-to-String operation on the input text, and the only method here that takes no
	 * entity, id or criteria Map.
	 */
	String obtenirTransformacioFonetica (String textEntrada) throws JusticiaBusinessException;

	
	/**
	 * These three share the same Map-to-List signature and differ only in their suffix, so each
	 * must be called with criteria that fit its own variant.
	 */
	List obtenirRequerimentByEntitatPF(Map criteris);
   	List obtenirRequerimentByEntitatPJ(Map criteris);
   	List obtenirRequerimentByEntitatVE(Map criteris);   	

   	/**
   	 * The id is a boxed Long, so null compiles as an argument, unlike the primitive long ids that
   	 * most other lookups here use.
   	 */
   	public Grpvwrequeriments obtenirVistaRequeriments(Long id,String idioma);

    //Obtenir plantilla Grpvwijuediplantilla
    public Grpvwijuediplantilla obtenirPlantillaPerId(long id, String idioma);
     
    //Obtenir Grpvwunitats
    public Grpvwunitats obtenirUnitats(Integer id,String idioma);

    //Obtenir Grpvwespecialitzacions de la unitat
    public Grpvwespecialitzacions obtenirEspecialitzacioPerUnitat (Grpvwunitats unitat);
    
    //Obtenir descripcio dels destins del requeriment
    public List obtenirDescripcioDestinsXRequeriment(long requerimentId, String idioma);
	
    // ITINERANCIES

    public void altaDestinsXRequeriment (GrptbdestinsXRequeriment destiXReq);
    
    public void modificarDestinsXRequeriment (GrptbdestinsXRequeriment destiXReq);
    
    /**
     * A destination is identified by the pair of code and requirement id, and
     * existeixDestiXRequeriment takes the same pair and answers with a boolean.
     */
    public GrptbdestinsXRequeriment obtenirDetallDestiXRequeriment (String codiDesti, long requerimentId);
    
    public boolean existeixDestiXRequeriment (String codiDesti, long requerimentId);
    
    public void esborrarDestinsDeRequeriment (long requerimentId);
    
    /**
     * Takes two requirement objects and returns a GrptbitineracionsAdmin, the type that
     * modificarDadesItineracioAdmin, realitzarCridaTemisItineracioAdmin and
     * obtenirParalelismesT2ItineracioAdmin accept.
     */
    public GrptbitineracionsAdmin altaEntradaDadesItineracioAdmin (Grptbrequeriments requeriment, Grptbrequeriments reqPare) throws JusticiaBusinessException;

    public void modificarDadesItineracioAdmin (GrptbitineracionsAdmin itineracio, String estat, String observacions) throws JusticiaBusinessException;
    
    /**
     * Declared to return the concrete HashMap type, so an implementation cannot return another Map
     * without changing this signature.
     */
    public HashMap realitzarCridaTemisItineracioAdmin (Grptbrequeriments requeriment, GrptbitineracionsAdmin itineracio, Map criteris) throws JusticiaBusinessException;

    public Grptbrequeriments obtenirDadesAdicionalsProcesItineracioAdmin (Grptbrequeriments req) throws JusticiaBusinessException;
   
    public List obtenirJustificantComunicacio (Map criteris) throws JusticiaBusinessException;

	/**
	 * Returns nothing and declares no checked exception, so any outcome the caller sees must
	 * travel through the passed objects or an unchecked exception.
	 */
	public void altaReitineracio (ItineracioRequeriments reit, HelperRetorn ret);

	/**
	 * Unlike anularDadesTramit, which returns nothing, this variant hands a long value back to the
	 * caller.
	 */
	public long anularUltimTramitReq (Grptbrequeriments req) throws JusticiaBusinessException;
	
	public void anularDadesTramit(long requerimentId, int canvi) throws JusticiaBusinessException;

	public boolean existeixResolucioRequerimentDestiPositiva(long reqId, String codiDesti);
	
	public List obtenirFaxGrpvwentitatsExternes (Map criteris);
	
	public List llistaDestinsXTipusRequeriment(Map criteris);

	public void modificarReitineracio(Grptbreitineracions itineracioPendent) throws JusticiaBusinessException;
	
	public Grptbrequeriments obtenirRequeriment (long idRequeriment) throws JusticiaBusinessException;  
	
	public int obtenirRequerimentCessatResolt (long requerimentId) throws JusticiaBusinessException;  

	public GrptbresolucionsRequeriment obtenirUltimaResolucioRequeriment(long requerimentId); 
	
	public GrptbresolucionsRequeriment obtenirResolucioRequeriment(long resolucioId);
	
	public void modificarRequeriment(Grptbrequeriments req, boolean validarDades, String codiUsuari) throws JusticiaBusinessException;  

	public Grptbreitineracions obtenirReitineracio (long reitineracioId);
	
	public GrptbestatRequeriments obtenirEstatRequeriment (String codi);

	public void anularPossiblesReitineracionsPendents (long requerimentId);
	
	public void altaResolucioRequeriment(GrptbresolucionsRequeriment resol, String codiUsuari) throws JusticiaBusinessException;
	
	public void modificarRequerimentRecordatori(Grptbrequeriments recordatori) throws JusticiaBusinessException;	

	// Control de duplicat en l'alta de requeriments
	public boolean existeixRequerimentCoincident(Long entitatId, String tipusRequeriment, int anyProcediment) throws JusticiaBusinessException;

	public String obtenirDestiRequeriment(Long requerimentId, String idioma) throws JusticiaBusinessException;

	/**
	 * The id is a short, so an int expression must be cast before it is passed.
	 */
	public GrpvwtipusRequeriment obtenirTipusRequeriment(short tipusId) throws JusticiaBusinessException;

	public List llistaDestinsXRequeriment(Map filtres);
    public List obtenirLlistaDescDestins (Grptbrequeriments requeriment, String idioma);
    public boolean existeixResolucioRequerimentRebuig(long reqId);


    public GrptbtramitsRequeriments obtenirUltimTramit(long requerimentId);


    public GrptbentitatsRequeriment obtenirEntitatPrincipal(Long requerimentId);

    /**
     * Accepts a String array, so several entries can be handled in one call.
     */
    public void arxivarResolucio (String[] registresSelec) throws JusticiaBusinessException;

    public GrptbestatRequeriments obtenirEstatRequerimentPerRequeriment(Grptbrequeriments requeriment);
    
    public GrptbentitatsRequeriment obtenirEntitatRequerimentPersonaFis (GrptbpersonesFisiques persFisica) throws JusticiaBusinessException;
    
    public GrptbentitatsRequeriment refrescarEntitatsRequeriment (GrptbentitatsRequeriment entitatPJ) throws JusticiaBusinessException;

    public Grptbrequeriments obtenirRequerimentAmbDescripcions (long idRequeriment) throws JusticiaBusinessException;
    public void refrescarDadesComuns (Grptbrequeriments requeriment, String idioma) throws JusticiaBusinessException;
    
    public GrptbsolicitudsSignatura obtenirGrptbsolicitudsSignatura (long solicitudId) throws JusticiaBusinessException;
    /**
     * Unlike obtenirRequeriment, this declares no checked exception and answers only with a
     * boolean.
     */
    public boolean existeixRequeriment(long requerimentId);
}
