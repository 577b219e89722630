package com.sohu.qianfan.qfhttp.base;

import java.util.Map;
import java.util.Set;

/**
 * What every QianFan request builder carries: headers, cookie, body type, the modules that
 * shape the request and its answer, whether the request is signed and parsed in the standard
 * way, and the tags the dispatcher cancels it by.
 */
public abstract class QFBaseBuilder<E extends BaseHttpModule> {
    public Map<String, String> header;
    public String cookie;
    public String mimeType;
    public boolean signature;
    public boolean standardDeserialize;
    public Set<E> customQFHttpModule;
    public int tag;
    public int hostHashCode;

    public void addCustomQFHttpModule(E module) {
        customQFHttpModule.add(module);
    }
}
