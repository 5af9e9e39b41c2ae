/*
 * Unit row in one language; idEspecialitzacio and codiIdioma drive the specialisation lookup.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class Grpvwunitats {
	private String codiIdioma;
	private String descUnitat;
	private Integer idEspecialitzacio;
}
