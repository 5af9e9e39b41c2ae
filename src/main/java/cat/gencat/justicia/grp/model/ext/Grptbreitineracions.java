/*
 * Reitineration row whose state starts as PENDENT and may later become ANULADA.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class Grptbreitineracions {
	private Long idReitineracio;
	private Long idRequeriment;
	private String codiDesti;
	private String estatReitineracio;
}
