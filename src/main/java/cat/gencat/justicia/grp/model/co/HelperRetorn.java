/*
 * Result holder for altaReitineracio, which sets either the generated id or an error text.
 */
package cat.gencat.justicia.grp.model.co;

@lombok.Getter @lombok.Setter
public class HelperRetorn {
	private Long idRetorn;
	private String error;
}
