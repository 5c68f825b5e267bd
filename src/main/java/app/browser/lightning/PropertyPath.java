/*
 * Evaluates a bracket property token of a JSON path against a map model. The constructor rejects
 * an empty property list. A non-map model throws PathNotFoundException only when the upstream path
 * is definite and is otherwise skipped silently. A map is passed to evaluateProperties either with
 * the whole list or one property at a time.
 */
package app.browser.lightning;

import com.jayway.jsonpath.InvalidPathException;
import com.jayway.jsonpath.PathNotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Property operation within bracket operator, e.g. {@code ['b','c']}.
 *
 */
public class PropertyPath extends PathEvaluator {

    public final List<String> properties;
    public final String separator;

    public PropertyPath(final List<String> properties, final char separatorChar) {
        if (properties.isEmpty()) {
            throw new InvalidPathException("Empty properties");
        }
        this.properties = properties;
        this.separator = Character.toString(separatorChar);
    }

    public boolean isSingleProperty() {
        return properties.size() == 1;
    }

    /**
     * Root property with more than one property.
     *
     * @return root property with more than one property
     */
    public boolean isMultiProperty() {
        return isRoot() && properties.size() > 1;
    }

    @Override
    public boolean isDefinite() {
        return isSingleProperty() || isMultiProperty();
    }

    @Override
    public void evaluate(String currentPath, EvalContext ctx, Object model,
                         Value arrayIndexOperation) {
        if (!(model instanceof Map)) {

            // The model's class, or "null", and the JsonProvider's class go into the message to
            // show why the node was not taken as an object.
            if (isUpstreamDefinite()) {
                String evalModelClassName = model == null ? "null" : model.getClass().getName();
                String jsonProviderClassName =
                    arrayIndexOperation.context.jsonProvider.getClass().getName();
                throw new PathNotFoundException(
                    String.format(
                        "Expected to find an object "
                            + "with property %s in path %s "
                            + "but found '%s'. This is not a json object according to the JsonProvider: '%s'.",
                        getPropertyName(),
                        currentPath,
                        evalModelClassName,
                        jsonProviderClassName));
            }
            return;
        }

        // A non-root token with several properties is indefinite, so each property is evaluated on
        // its own through a one-element list reused across iterations; e.g. ['b','c'] below root
        // makes two calls, with b then c.
        if (!isSingleProperty() && !isMultiProperty()) {
            List<String> single = new ArrayList<String>(1);
            single.add(null);
            for (String property : properties) {
                single.set(0, property);
                evaluateProperties(currentPath, model, arrayIndexOperation, single);
            }
        } else {
            evaluateProperties(currentPath, model, arrayIndexOperation, properties);
        }

    }

    @Override
    public String getPropertyName() {
        // Wraps the properties, joined by ContentDecoder.join with the separator character, in
        // square brackets.
        return new StringBuilder("[")
            .append(ContentDecoder.join(",", separator, properties))
            .append("]")
            .toString();
    }
}
