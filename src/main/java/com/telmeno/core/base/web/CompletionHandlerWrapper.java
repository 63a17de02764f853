package com.telmeno.core.base.web;

/**
 * Hands a result back to the web page's script that asked for it.
 */
public interface CompletionHandlerWrapper {
    /**
     * The result is one string, so a structured reply is serialized first.
     */
    void complete(String result);
}
