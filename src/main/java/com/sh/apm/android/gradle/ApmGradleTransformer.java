package com.sh.apm.android.gradle;

import jc.l_2;

import org.gradle.api.Transformer;

/**
 * Gradle Transformer that only stores the given l_2 as its delegate.
 */
public final class ApmGradleTransformer implements Transformer {
    public final l_2 delegate;
    public ApmGradleTransformer(l_2 func) {
        this.delegate = func;
    }

}
