/*
 * Row of GRPTBDESTINS_X_REQUERIMENT, identified in updates by idRequeriment together with
 * codiDesti.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class GrptbdestinsXRequeriment {
	private Long idRequeriment;
	private String codiDesti;
	private java.util.Date dataEnviament;
	private String observacions;
}
