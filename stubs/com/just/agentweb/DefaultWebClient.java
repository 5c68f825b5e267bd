// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): only the choice of how links to
// other apps open, which the builder accepts.
package com.just.agentweb;

public final class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}
