/*
 * Template description row read from GRPVWIJUEDIPLANTILLA by id and language.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class Grpvwijuediplantilla {
	private String descPlantilla;
}
