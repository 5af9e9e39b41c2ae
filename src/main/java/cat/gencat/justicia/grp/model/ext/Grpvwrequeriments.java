/*
 * Adds no fields: its class name selects the GRPVWREQUERIMENTS view, while rows fill the inherited
 * requirement properties.
 */
package cat.gencat.justicia.grp.model.ext;

public class Grpvwrequeriments extends Grptbrequeriments {
}
