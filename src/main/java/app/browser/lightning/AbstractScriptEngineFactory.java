/*
 * Each getter reads its value from getParameter under a standard javax.script key and casts it to
 * String, so a subclass only has to implement getParameter. A value that is not a String makes the
 * cast throw ClassCastException. getName is an extra method here, not part of ScriptEngineFactory.
 */
package app.browser.lightning;

import javax.script.ScriptEngineFactory;

public abstract class AbstractScriptEngineFactory implements ScriptEngineFactory {
    @Override
    public String getEngineName() {
        return (String) getParameter("javax.script.engine");
    }

    @Override
    public String getEngineVersion() {
        return (String) getParameter("javax.script.engine_version");
    }

    @Override
    public String getLanguageName() {
        return (String) getParameter("javax.script.language");
    }

    @Override
    public String getLanguageVersion() {
        return (String) getParameter("javax.script.language_version");
    }

    public String getName() {
        return (String) getParameter("javax.script.name");
    }
}
