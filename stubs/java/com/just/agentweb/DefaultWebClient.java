// Stand-in for AgentWeb's DefaultWebClient (not served here): only the enum the app passes.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays { ASK }
}
