/*
 * Evaluates the JSONPath wildcard "[*]". For a map it evaluates each key in turn; for a list it
 * evaluates each index; any other model yields nothing. Because it can match many values, it
 * reports itself as not definite.
 */
package app.browser.lightning;

import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.PathNotFoundException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WildcardPathToken extends PathEvaluator {

	@Override
	public void evaluate(String currentPath, EvalContext ctx, Object model, Value out) {
		Objects.requireNonNull( out.config.jsonProvider );
		if (model instanceof Map) {
			for (Object property : (( JsonSmartProvider )out.config.jsonProvider).keys(model)) {
				this.evaluateKey(currentPath, model, out, Arrays.asList( (String) property ));
			}
		} else {
			Objects.requireNonNull( out.config.jsonProvider );
			if (model instanceof List) {
				for (int idx = 0; idx < ((JsonSmartProvider) out.config.jsonProvider).length2(model); ++idx) {
					try {
						this.evaluateIndex(idx, currentPath, model, out);
					} catch (PathNotFoundException e) {
						// A missing element at one index is skipped, unless REQUIRE_PROPERTIES is
						// set; then the PathNotFoundException ends the whole walk.
						if (out.config.options.contains( Option.REQUIRE_PROPERTIES )) {
							throw e;
						}
					}
				}
			}
		}
	}

	@Override
	public boolean isDefinite() {
		return false;
	}

	@Override
	public String getPathFragment() {
		return "[*]";
	}
}
