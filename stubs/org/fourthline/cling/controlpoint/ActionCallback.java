// Stand-in for Cling's action callback (the library is served by no registry). invoke is what the
// renderer does for the action; it returns null on success or the failure message.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class ActionCallback implements Runnable {
    public final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    @Override
    public void run() {
        String failure = invoke(actionInvocation.getService());
        if (failure == null) {
            success(actionInvocation);
        } else {
            failure(actionInvocation, new UpnpResponse(UpnpResponse.INTERNAL_SERVER_ERROR, failure), failure);
        }
    }

    protected abstract String invoke(Service service);

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
