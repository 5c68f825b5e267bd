// Stand-in for AgentWeb's IUrlLoader (com.just.agentweb): loads a URL in the AgentWeb's WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void postUrl(String url, byte[] params);
}
