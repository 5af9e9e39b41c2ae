/*
 * Procedural step row: its id and the requirement state restored when a later step is annulled.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class GrptbtramitsRequeriments {
	private Long idTramit;
	private String idEstatRequeriment;
}
