/*
 * Input for altaReitineracio, whose two properties are copied by name onto a Grptbreitineracions.
 */
package cat.gencat.justicia.grp.model.co;

@lombok.Getter @lombok.Setter
public class ItineracioRequeriments {
	private Long idRequeriment;
	private String codiDesti;
}
