// Stand-in for Cling's control point (the library is served by no registry): an action goes
// straight to the renderer's Service in this process, and its callback runs before execute returns.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

public class ControlPoint {
    public final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    /**
     * There is no network here to search: renderers are added to the registry in code.
     */
    public void search() {
    }

    public void execute(ActionCallback callback) {
        callback.run();
    }
}
