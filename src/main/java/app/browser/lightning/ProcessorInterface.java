/*
 * Describes an annotation processor driven by the Eclipse compiler's processing environment: init
 * receives that environment, process handles each round's annotation elements, and the getters
 * report the supported version, annotation types and options.
 */
package app.browser.lightning;

import java.util.Set;

import javax.lang.model.SourceVersion;

import org.eclipse.jdt.internal.compiler.apt.dispatch.BaseProcessingEnvImpl;

public interface ProcessorInterface {
    void init(BaseProcessingEnvImpl baseProcessingEnvImpl);

    boolean process(Set<? extends ElementInfo> set, RoundEnv roundEnv);

    SourceVersion getSupportedSourceVersion();

    Set<String> getSupportedAnnotationTypes();

    Set<String> getSupportedOptions();
}
