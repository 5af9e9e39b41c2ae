/*
 * Requirement state row from GRPTBESTAT_REQUERIMENTS, holding its id and description.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class GrptbestatRequeriments {
	private String idEstatRequeriment;
	private String descEstatRequeriment;
}
