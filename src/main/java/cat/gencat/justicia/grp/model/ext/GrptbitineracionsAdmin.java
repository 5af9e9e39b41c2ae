/*
 * Itineration row whose idItineracio is generated on insert and whose unit and type ids are copied
 * from the destination requirement.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class GrptbitineracionsAdmin {
	private Long idItineracio;
	private Long idRequerimentDesti;
	private Long idRequerimentProc;
	private Integer idUnitat;
	private Short idTipusRequeriment;
	private String idEstatItineracio;
	private String descItineracio;
}
