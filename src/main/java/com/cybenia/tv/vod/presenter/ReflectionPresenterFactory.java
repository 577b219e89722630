package com.cybenia.tv.vod.presenter;

import androidx.annotation.Nullable;

/**
 * Creates Presenters by the RequiresPresenter
 * annotation indicating which Presenter a View
 * requires
 */
public class ReflectionPresenterFactory<P extends BasePresenter> {

    private Class<P> presenterClass;

    /**
     * Returns a new ReflectionPresenterFactory
     * for the given View class
     *
     * @param viewClass View class that must be
     *                  annotated by @RequiresPresenter
     * @param <P>       Type of the Presenter
     * @return The constructed Factory, or null if the class is not annotated
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        // Stays null when the annotation is absent, which makes the factory method return null.
        Class<P> presenterClass = null;
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        if (annotation != null) {
            // Unchecked cast: the annotation only bounds the class to BasePresenter, so a
            // mismatching P is not caught here.
            presenterClass = (Class<P>) annotation.value();
        }

        return presenterClass != null
                ? new ReflectionPresenterFactory<>(presenterClass) : null;
    }

    /**
     * Constructor
     *
     * @param presenterClass Class of the Presenter that must be
     *                       instantiated
     */
    public ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    /**
     * Creates a new Presenter instance
     *
     * @return The instantiated Presenter
     * @throws RuntimeException if Presenter could not be created
     *                          (see cause for detail)
     */
    public P createPresenter() {
        try {
            // Needs a public no-argument constructor; a missing one or any exception it throws is
            // wrapped in RuntimeException.
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
