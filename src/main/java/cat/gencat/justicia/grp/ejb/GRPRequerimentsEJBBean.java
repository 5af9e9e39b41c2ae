/*
 * Stateless session facade for requirement (requeriment) management. Every business method hands
 * its call to one of eleven business objects, and most do nothing else. The container calls
 * setSessionContext first, which points the base class at a shared Spring context. onEjbCreate
 * then takes each business object from that context by bean name and stores it in a field. Only
 * three methods add logic of their own: modificarRequeriment picks a validating or non-validating
 * update and then writes a history entry, anularDadesTramit looks up the latest step before
 * cancelling it, and modificarDadesItineracioAdmin sets two fields before saving.
 */
package cat.gencat.justicia.grp.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;
import cat.gencat.justicia.grp.bo.ConsultesBO;
import cat.gencat.justicia.grp.bo.DestinsXRequerimentBO;
import cat.gencat.justicia.grp.bo.HistoricRequerimentBO;
import cat.gencat.justicia.grp.bo.ItineracionsBO;
import cat.gencat.justicia.grp.bo.MantenimentRequerimentsBO;
import cat.gencat.justicia.grp.bo.RequerimentsBO;
import cat.gencat.justicia.grp.bo.ResolucioBO;
import cat.gencat.justicia.grp.bo.SignaturesBO;
import cat.gencat.justicia.grp.bo.TramitsRequerimentsBO;
import cat.gencat.justicia.grp.bo.UnitatsBO;
import cat.gencat.justicia.grp.model.co.HelperRetorn;
import cat.gencat.justicia.grp.model.co.ItineracioRequeriments;
import cat.gencat.justicia.grp.model.ext.GrptbdestinsXRequeriment;
import cat.gencat.justicia.grp.model.ext.GrptbdestinsXTipusReq;
import cat.gencat.justicia.grp.model.ext.GrptbentitatsRequeriment;
import cat.gencat.justicia.grp.model.ext.GrptbestatRequeriments;
import cat.gencat.justicia.grp.model.ext.GrptbitineracionsAdmin;
import cat.gencat.justicia.grp.model.ext.GrptbpersonesFisiques;
import cat.gencat.justicia.grp.model.ext.Grptbreitineracions;
import cat.gencat.justicia.grp.model.ext.Grptbrequeriments;
import cat.gencat.justicia.grp.model.ext.GrptbresolucionsRequeriment;
import cat.gencat.justicia.grp.model.ext.GrptbsolicitudsSignatura;
import cat.gencat.justicia.grp.model.ext.GrptbtramitsRequeriments;
import cat.gencat.justicia.grp.model.ext.Grpvwdestins;
import cat.gencat.justicia.grp.model.ext.GrpvwentitatsExternes;
import cat.gencat.justicia.grp.model.ext.Grpvwespecialitzacions;
import cat.gencat.justicia.grp.model.ext.Grpvwijuediplantilla;
import cat.gencat.justicia.grp.model.ext.Grpvwrequeriments;
import cat.gencat.justicia.grp.model.ext.GrpvwtipusRequeriment;
import cat.gencat.justicia.grp.model.ext.Grpvwunitats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;
import javax.ejb.SessionContext;

import net.gencat.justicia.logging.ejb.AbstractStatelessSessionBean;

import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

public class GRPRequerimentsEJBBean
	extends AbstractStatelessSessionBean implements GRPRequerimentsEJBLocal {

	/**
	 * Identificador de versió de la classe, utilitzat en cas que l'objecte es serialitzi.
	 */
	private static final long serialVersionUID = 1L;
	
	// Declaració BO's
	private RequerimentsBO requerimentsBO;
	/**
	 * Each business-object field stays null until onEjbCreate fills it, so a business method
	 * called before that point would throw a NullPointerException. Each field is set once per bean
	 * instance and then shared by every call that instance serves.
	 */
	private DestinsXRequerimentBO destinsXRequerimentBO; 
	private MantenimentRequerimentsBO mantenimentRequerimentsBO; 
	private ResolucioBO resolucioBO;
	private UnitatsBO unitatsBO;
	private ConsultesBO consultesBO;
	private TramitsRequerimentsBO tramitsRequerimentsBO;
	private ItineracionsBO itineracionsBO;
	/**
	 * Same type as itineracionsBO but filled from a different bean name. Only
	 * obtenirParalelismesT2ItineracioAdmin and realitzarCridaTemisItineracioAdmin use it; all
	 * other itineration methods use itineracionsBO.
	 */
	private ItineracionsBO itineracionsExternBO;
	private SignaturesBO signaturesBO;
	private HistoricRequerimentBO historicRequerimentBO;
	
	/**
	 * Método llamado por Container al crear un bean EJB Stateless
	 * ver init () del Servlet.
	 */
	public void onEjbCreate() {

		// Each lookup uses a string bean name that must match a definition in the Spring context.
		// A missing name makes the lookup fail, and a bean of another type makes the cast throw
		// ClassCastException during creation.
		requerimentsBO = (RequerimentsBO)getBeanFactory().getBean("requerimentsBO");
		destinsXRequerimentBO = (DestinsXRequerimentBO)getBeanFactory().getBean("destinsXRequerimentBO");
		mantenimentRequerimentsBO = (MantenimentRequerimentsBO)getBeanFactory().getBean("mantenimentRequerimentsBO");
		resolucioBO = (ResolucioBO)getBeanFactory().getBean("resolucioBO");
		unitatsBO = (UnitatsBO)getBeanFactory().getBean("unitatsBO");
		consultesBO = (ConsultesBO)getBeanFactory().getBean("consultesBO");
		tramitsRequerimentsBO = (TramitsRequerimentsBO)getBeanFactory().getBean("tramitsRequerimentsBO");
		itineracionsBO = (ItineracionsBO)getBeanFactory().getBean("itineracionsBO");
		itineracionsExternBO = (ItineracionsBO)getBeanFactory().getBean("itineracionsExternBO");
		signaturesBO = (SignaturesBO)getBeanFactory().getBean("signaturesBO");
		historicRequerimentBO = (HistoricRequerimentBO)getBeanFactory().getBean("historicRequerimentBO");
		
	}

	/**
	 * Callback invocat pel contenidor en crear el bean.
	 * @throws CreateException 
	 */
	public void ejbCreate() throws CreateException {
		// The base class runs its own creation logic here; all business-object wiring is in
		// onEjbCreate.
		super.ejbCreate();
	}




	/**
	 * Assigna el context de sessió i configura el localitzador de la factoria de beans.
	 *
	 * @param sessionContext es el context de la sessio.
	 *
	 * 
	 */
	public void setSessionContext(SessionContext sessionContext) {
		// By the EJB lifecycle the container calls this before ejbCreate, so the locator and key
		// set below are in place before any bean-factory lookup.
		super.setSessionContext(sessionContext);
		
		// The classpath*: prefix makes Spring load every resource with that name found on the
		// classpath. ContextSingletonBeanFactoryLocator keeps one shared context per resource set,
		// so bean instances share it instead of each building its own.
		setBeanFactoryLocator(ContextSingletonBeanFactoryLocator.getInstance("classpath*:spring/negoci-beanRefContext.xml"));
		// The key names the bean inside the referenced context that serves as the factory for all
		// getBean calls in onEjbCreate.
		setBeanFactoryLocatorKey("serviceLayer-context");

	}
	
	public void refrescarDadesComuns(Grptbrequeriments input, String idioma) throws JusticiaBusinessException{
		mantenimentRequerimentsBO.refrescarDadesComuns(input, idioma);
		
	}

	public String obtenirDestiRequeriment(Long idRequeriment, String codiIdioma) throws JusticiaBusinessException{
		return mantenimentRequerimentsBO.obtenirDestiRequeriment(idRequeriment, codiIdioma);		
	}
	
	public GrptbentitatsRequeriment refrescarEntitatsRequeriment(GrptbentitatsRequeriment input) throws JusticiaBusinessException{
		return mantenimentRequerimentsBO.refrescarEntitatsRequeriment(input);		
	}
	
	public GrptbsolicitudsSignatura obtenirGrptbsolicitudsSignatura(long idSolicitudSignatura) throws JusticiaBusinessException{
		return signaturesBO.obtenirGrptbsolicitudsSignatura(idSolicitudSignatura);
	}
	
	public GrptbentitatsRequeriment obtenirEntitatPrincipal(Long idRequeriment){
		return mantenimentRequerimentsBO.obtenirEntitatPrincipal(idRequeriment);		
	}
	
	public GrptbentitatsRequeriment obtenirEntitatRequerimentPersonaFis(GrptbpersonesFisiques personaFis) throws JusticiaBusinessException{
		return mantenimentRequerimentsBO.obtenirEntitatRequerimentPersonaFis(personaFis);		
	}
	
	public GrptbestatRequeriments obtenirEstatRequerimentPerRequeriment(Grptbrequeriments requeriment){
		return mantenimentRequerimentsBO.obtenirEstatRequerimentPerRequeriment(requeriment);		
	}
	
	public GrptbestatRequeriments obtenirEstatRequeriment(String idEstatRequeriment) {
		return mantenimentRequerimentsBO.obtenirEstatRequeriment(idEstatRequeriment);
	}

	public Grptbrequeriments obtenirRequerimentAmbDescripcions(long id) throws JusticiaBusinessException {

		return requerimentsBO.obtenirRequerimentAmbDescripcions(id);
	}
	
	public GrpvwtipusRequeriment obtenirTipusRequeriment(short id) throws JusticiaBusinessException {

		return requerimentsBO.obtenirTipusRequeriment(id);
	}
	
	public boolean existeixRequeriment(long id) {

		return requerimentsBO.existeixRequeriment(id);
	}
	
	/**
	 * validarDades picks the update path. With true, requerimentsBO.modificarRequeriment runs;
	 * with false, modificarRequerimentSenseValidar runs. Either way a history row is then written
	 * with the requirement id from input and codiUsuari. If the update throws
	 * JusticiaBusinessException, the history call is never reached, so no history row is written
	 * for a failed change.
	 */
	public void modificarRequeriment(Grptbrequeriments input, boolean validarDades, String codiUsuari ) throws JusticiaBusinessException{

		if (validarDades){
			requerimentsBO.modificarRequeriment(input);
		}else{
			requerimentsBO.modificarRequerimentSenseValidar(input);
		}
		// entrada a l'historic
		historicRequerimentBO.altaHistoric(input.getIdRequeriment(), null, "PRMDDARE", codiUsuari, "M", 0, null);
	}
	
	/**
	 * Unlike modificarRequeriment, this path writes no history entry and offers no choice between
	 * validated and unvalidated updates.
	 */
	public void modificarRequerimentRecordatori(Grptbrequeriments input ) throws JusticiaBusinessException{
		requerimentsBO.modificarRequerimentRecordatori(input);
	}
	
	public Grptbrequeriments obtenirRequeriment(long id) throws JusticiaBusinessException{
		return requerimentsBO.obtenirRequeriment(id);
	}
	
	public void modificarReitineracio(Grptbreitineracions reitineracio) throws JusticiaBusinessException{
		requerimentsBO.modificarReitineracio(reitineracio);
	}
	
	/**
	 * Declares no checked exception, so a caller is not made to handle a business failure here.
	 */
	public void anularPossiblesReitineracionsPendents(long idRequeriment){
		requerimentsBO.anularPossiblesReitineracionsPendents(idRequeriment);
	}
	
	public Grpvwijuediplantilla obtenirPlantillaPerId(long id, String codiIdioma){
		return requerimentsBO.obtenirPlantillaPerId(id, codiIdioma);
		
	}

	/**
	 * The parameter map is passed on as it is; its keys and the layout of each Object[] row are
	 * set by requerimentsBO.
	 */
	public List<Object[]> obtenirJustificantComunicacio(Map parametres)  throws JusticiaBusinessException{

		return requerimentsBO.obtenirJustificantComunicacio(parametres);
		
	}
	
	/**
	 * Returns the business object's answer unchanged; the check uses the entity id, the
	 * requirement type id and the procedure year together.
	 */
	public boolean existeixRequerimentCoincident(Long idEntitat,String idTipusRequeriment,int anyProcediment ) throws JusticiaBusinessException
	{
		return requerimentsBO.existeixRequerimentCoincident(idEntitat, idTipusRequeriment, anyProcediment);
	}
	
	public String obtenirTransformacioFonetica(String cadena)
	throws JusticiaBusinessException{

		return requerimentsBO.obtenirTransformacioFonetica(cadena);				
	}
	
	/**
	 * This method and the next two take the same filter map and differ only in which
	 * requerimentsBO query they call, each returning a list of strings.
	 */
	public List<String> obtenirRequerimentByEntitatPF(Map mFiltre){
		return requerimentsBO.obtenirRequerimentByEntitatPF(mFiltre);
	}
	
	public List<String> obtenirRequerimentByEntitatPJ(Map mFiltre){
		return requerimentsBO.obtenirRequerimentByEntitatPJ(mFiltre);
	}
	public List<String> obtenirRequerimentByEntitatVE(Map mFiltre){
		return requerimentsBO.obtenirRequerimentByEntitatVE(mFiltre);
	}

	/**
	 * Destination-per-requirement rows are managed only through destinsXRequerimentBO: create,
	 * update, existence check, list, detail and delete.
	 */
	public void altaDestinsXRequeriment(GrptbdestinsXRequeriment in) {
		destinsXRequerimentBO.altaDestinsXRequeriment(in);
	}
	
	public void modificarDestinsXRequeriment(GrptbdestinsXRequeriment in){
		destinsXRequerimentBO.modificarDestinsXRequeriment(in);
	}
	
	public boolean existeixDestiXRequeriment(String codiDesti,long idRequeriment){
		return destinsXRequerimentBO.existeixDestiXRequeriment(codiDesti, idRequeriment);
	}
	
	public List<GrptbdestinsXRequeriment> llistaDestinsXRequeriment(Map mFiltre){
		return destinsXRequerimentBO.llistaDestinsXRequeriment(mFiltre);
	}
	
	public GrptbdestinsXRequeriment obtenirDetallDestiXRequeriment(String codiDesti, long idRequeriment){
		return destinsXRequerimentBO.obtenirDetallDestiXRequeriment(codiDesti, idRequeriment);
	}
	
	public List<GrpvwentitatsExternes> obtenirFaxGrpvwentitatsExternes(Map mFiltre){
		return destinsXRequerimentBO.obtenirFaxGrpvwentitatsExternes(mFiltre);	
	}

	/**
	 * Removes destinations by requirement id alone, so every destination row of that requirement
	 * falls within the call.
	 */
	public void esborrarDestinsDeRequeriment(long idRequeriment){
		destinsXRequerimentBO.esborrarDestinsDeRequeriment(idRequeriment);
	}
	
	public List<Grpvwdestins> obtenirDescripcioDestinsXRequeriment(long idRequeriment, String codiIdioma){
		return destinsXRequerimentBO.obtenirDescripcioDestinsXRequeriment(idRequeriment, codiIdioma);
	}
	
	public GrptbresolucionsRequeriment obtenirResolucioRequeriment(long idResolucio){
		return resolucioBO.obtenirResolucioRequeriment(idResolucio);
	}
	
	public GrptbresolucionsRequeriment obtenirUltimaResolucioRequeriment(long idRequeriment){
		return resolucioBO.obtenirUltimaResolucioRequeriment(idRequeriment);		
	}
	
	public void altaResolucioRequeriment(GrptbresolucionsRequeriment in, String codiUsuari) throws JusticiaBusinessException{
		resolucioBO.altaResolucioRequeriment(in, codiUsuari);		
	}
	
	public boolean existeixResolucioRequerimentDestiPositiva(long idRequeriment, String codiDesti){
		return resolucioBO.existeixResolucioRequerimentDestiPositiva(idRequeriment, codiDesti);		
	}
	
	public boolean existeixResolucioRequerimentRebuig(long idRequeriment){
		return resolucioBO.existeixResolucioRequerimentRebuig(idRequeriment);		
	}
	
	/**
	 * Passes the selected array to resolucioBO.modificaArxivarResolucio, whose method name differs
	 * from this facade method.
	 */
	public void arxivarResolucio(String[] arxReqChecked)throws JusticiaBusinessException{
		resolucioBO.modificaArxivarResolucio(arxReqChecked);		
	}
	
	/**
	 * Works in two steps: obtenirUltimTramit fetches the latest step (tràmit) of the requirement,
	 * then realitzarAnulacioDadesTramit cancels that step's data using valorCrida. If no step is
	 * found, what happens to that result depends on tramitsRequerimentsBO.
	 */
	public void anularDadesTramit(long idRequeriment, int valorCrida)throws JusticiaBusinessException{
		
		tramitsRequerimentsBO.realitzarAnulacioDadesTramit(obtenirUltimTramit(idRequeriment),valorCrida);		
	}
	
	public Grpvwunitats obtenirUnitats(Integer idUnitat, String codiIdioma){
		return unitatsBO.obtenirUnitats(idUnitat, codiIdioma);		
	}
	
	public Grpvwespecialitzacions obtenirEspecialitzacioPerUnitat(Grpvwunitats unitat){
		return unitatsBO.obtenirEspecialitzacioPerUnitat(unitat);		
	}
	
	/**
	 * Public, and also used inside anularDadesTramit, so a change here also changes which step
	 * that method cancels.
	 */
	public GrptbtramitsRequeriments obtenirUltimTramit(long idRequeriment){

		return tramitsRequerimentsBO.obtenirUltimTramit(idRequeriment);		
	}

	/**
	 * Returns the long value produced by tramitsRequerimentsBO.anularUltimTramitReq without
	 * change.
	 */
	public long anularUltimTramitReq(Grptbrequeriments req)throws JusticiaBusinessException{

		return tramitsRequerimentsBO.anularUltimTramitReq(req);		
	}
	
	public List<Object[]> obtenirLlistaRequeriments(Map params){
		return consultesBO.obtenirLlistaRequeriments(params);
	}

	public List<Object> obtenirLlistaDescDestins(Grptbrequeriments input, String idioma){
		return consultesBO.obtenirLlistaDescDestins(input, idioma);
	}
	
	public Grpvwrequeriments obtenirVistaRequeriments(Long idRequeriment, String idioma){
		return consultesBO.obtenirVistaRequeriments(idRequeriment, idioma);
	}
	
	public List<Object[]> obtenirCerquesEstadistiques(Map params){
		return consultesBO.obtenirCerquesEstadistiques(params);
	}
	
	public int obtenirRequerimentCessatResolt(long idRequeriment) throws JusticiaBusinessException{
		return historicRequerimentBO.obtenirRequerimentCessatResolt(idRequeriment);
	}
	
	/**
	 * The administrative itineration methods chain through their types:
	 * altaEntradaDadesItineracioAdmin returns the GrptbitineracionsAdmin that the later calls
	 * take, and obtenirParalelismesT2ItineracioAdmin returns the map that
	 * realitzarCridaTemisItineracioAdmin receives.
	 */
	public Grptbrequeriments obtenirDadesAdicionalsProcesItineracioAdmin(Grptbrequeriments reqDesti) throws JusticiaBusinessException{
		return itineracionsBO.obtenirDadesAdicionalsProcesItineracioAdmin(reqDesti);
	}
	
	/**
	 * Takes two requirements, reqDesti and reqProc, and returns the new itineration record created
	 * by itineracionsBO.
	 */
	public GrptbitineracionsAdmin altaEntradaDadesItineracioAdmin(Grptbrequeriments reqDesti, Grptbrequeriments reqProc) throws JusticiaBusinessException{
		return itineracionsBO.altaEntradaDadesItineracioAdmin(reqDesti, reqProc);
	}
	
	/**
	 * Runs on itineracionsExternBO, not itineracionsBO. The returned map goes as mapParalelismesT2
	 * into realitzarCridaTemisItineracioAdmin.
	 */
	public Map obtenirParalelismesT2ItineracioAdmin(GrptbitineracionsAdmin iti) throws JusticiaBusinessException{
		return itineracionsExternBO.obtenirParalelismesT2ItineracioAdmin(iti);
	}
	
	/**
	 * The state and description are written into the caller's object before saving. If the save
	 * throws, the caller's iti still holds the new values even though nothing was stored.
	 */
	public void modificarDadesItineracioAdmin(GrptbitineracionsAdmin iti, String idEstatItineracio, String descItineracio) throws JusticiaBusinessException{
		iti.setIdEstatItineracio(idEstatItineracio);
		iti.setDescItineracio(descItineracio);
		itineracionsBO.modificarDadesItineracioAdmin(iti);
	}

	/**
	 * Also runs on itineracionsExternBO, and returns a HashMap instead of the plain Map the
	 * previous step returns.
	 */
	public HashMap realitzarCridaTemisItineracioAdmin(Grptbrequeriments reqProc, GrptbitineracionsAdmin iti, Map mapParalelismesT2) throws JusticiaBusinessException{
		return itineracionsExternBO.realitzarCridaTemisItineracioAdmin(reqProc, iti, mapParalelismesT2);
	}
	
	/**
	 * The HelperRetorn goes with the itineration to requerimentsBO; any outcome it carries is left
	 * to that business object, as this method returns nothing.
	 */
	public void altaReitineracio(ItineracioRequeriments iti, HelperRetorn hr) {
		requerimentsBO.altaReitineracio(iti, hr);
	}
	
	public Grptbreitineracions obtenirReitineracio(long idReitineracio) {
		return requerimentsBO.obtenirReitineracio(idReitineracio);
	}
	
	public EJBLocalHome getEJBLocalHome() throws EJBException {
		return null;
	}
	
	public Object getPrimaryKey() throws EJBException {
		return null;
	}
	
	public boolean isIdentical(EJBLocalObject obj) throws EJBException {
		return false;
	}
	
	public void remove() throws RemoveException, EJBException {
		
	}
	
	/**
	 * Lists destinations by requirement type, not by single requirement, and uses the same
	 * business object as the other destination methods.
	 */
	public List<GrptbdestinsXTipusReq> llistaDestinsXTipusRequeriment(Map mFiltre){
		return destinsXRequerimentBO.llistaDestinsXTipusRequeriment(mFiltre);
	}
	
	
	
	
}
