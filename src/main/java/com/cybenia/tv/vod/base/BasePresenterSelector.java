package com.cybenia.tv.vod.base;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks a row item's presenter by the item's class (or the nearest superclass registered with
 * addPresenter); subclasses that choose by other rules override getPresenter.
 */
public class BasePresenterSelector extends PresenterSelector {

    private final Map<Class<?>, Presenter> presentersByClass = new LinkedHashMap<>();

    public void addPresenter(Class<?> cls, Presenter presenter) {
        presentersByClass.put(cls, presenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        for (Class<?> cls = item.getClass(); cls != null; cls = cls.getSuperclass()) {
            Presenter presenter = presentersByClass.get(cls);
            if (presenter != null) {
                return presenter;
            }
        }
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        return presentersByClass.values().toArray(new Presenter[0]);
    }
}
