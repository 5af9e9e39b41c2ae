// Plain stand-in for Temis2, the courts' case-management service: accepts an itineration that has all its data.
package cat.gencat.justicia.temis2;

import java.util.HashMap;
import java.util.Map;

public class Temis2 {

	public HashMap<String, Object> itinerar(Map<String, ?> peticio) {
		boolean acceptada = !peticio.containsValue(null);
		HashMap<String, Object> resposta = new HashMap<String, Object>();
		resposta.put("acceptada", acceptada);
		resposta.put(acceptada ? "referencia" : "error", (acceptada ? "T2" : "Falten dades: ") + peticio.values());
		return resposta;
	}
}
