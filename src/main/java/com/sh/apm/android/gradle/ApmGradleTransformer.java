package com.sh.apm.android.gradle;

import jc.l_2;

import org.gradle.api.Transformer;

/**
 * Gradle Transformer that hands each value to the given l_2 delegate and returns its result.
 */
public final class ApmGradleTransformer implements Transformer {
    public final l_2 delegate;
    public ApmGradleTransformer(l_2 func) {
        this.delegate = func;
    }

    @Override
    public Object transform(Object in) {
        return this.delegate.invoke(in);
    }

}
