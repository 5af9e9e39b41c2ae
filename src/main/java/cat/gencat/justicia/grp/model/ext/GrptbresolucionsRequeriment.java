/*
 * Resolution row; codiUsuari is set at insert, and archiving sets arxivada to true.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class GrptbresolucionsRequeriment {
	private Long idResolucio;
	private Long idRequeriment;
	private String codiDesti;
	private String tipusResolucio;
	private String codiUsuari;
	private Boolean arxivada;
}
