/*
 * Row of GRPTBENTITATS_REQUERIMENT linking an entity, and the natural person it may refer to, to a
 * requirement.
 */
package cat.gencat.justicia.grp.model.ext;

@lombok.Getter @lombok.Setter
public class GrptbentitatsRequeriment {
	private Long idEntitat;
	private Long idRequeriment;
	private Long idPersonaFisica;
}
