/*
 * Requirement row; the desc fields are filled from the language view and are never written back,
 * because no update lists them.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class Grptbrequeriments {
	private Long idRequeriment;
	private Short idTipusRequeriment;
	private String idEstatRequeriment;
	private Integer idUnitat;
	private String numProcediment;
	private Integer anyProcediment;
	private java.util.Date dataRecordatori;
	private String textRecordatori;
	private String descTipusRequeriment;
	private String descEstatRequeriment;
	private String descUnitat;
}
