package com.telmeno.core.base.common;

/**
 * The base of the objects a web page's script calls into.
 */
public class BaseWebInterface {
}
