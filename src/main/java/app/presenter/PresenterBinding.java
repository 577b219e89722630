/*
 * Runtime-visible annotation naming a BasePresenter subclass; because of @Inherited, subclasses of
 * an annotated class report it too.
 */
package app.presenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterBinding {
    Class<? extends BasePresenter> value();
}
