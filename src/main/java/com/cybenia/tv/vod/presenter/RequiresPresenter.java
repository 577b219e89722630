package com.cybenia.tv.vod.presenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation that is used to specify which presenterClass
 * should be assigned to the annotated Class.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface RequiresPresenter {

    Class<? extends BasePresenter> value();
}
