/*
 * Chooses a presenter for each item from two registries. It checks an exact-class map first, then
 * class-keyed maps whose entries are matched against a presenter class and its superclasses. Every
 * registered presenter is also kept once in presenters, in registration order. getPresenter throws
 * NullPointerException when neither registry matches.
 */
package app.base;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;


import java.util.ArrayList;

/**
 * 预先登记Presenter，使用时直接匹配
 *
 * <pre>
 *  重写Presenter的选择逻辑
 *  普通Presenter在初始化时使用addPresenterForClass，直接取匹配返回
 *  BasePresenter在初始化时使用addSelectorPresenter，取父类的匹配返回
 * </pre>
 */
public class MappedPresenterSelector extends PresenterSelector {

  public final ArrayList<Presenter> presenters = new ArrayList<>();
  /**
   * addSelectorPresenter files every entry under ListRow.class; each inner map goes from a
   * presenter class to the presenter to return.
   */
  public final ArrayMap<Class<?>, ArrayMap<Class<?>, Presenter>>
      selectorsByType =
      new ArrayMap<>();

  public final ArrayMap<Class<?>, Presenter>
      presentersByType =
      new ArrayMap<>();

  @Override
  public Presenter getPresenter(Object value) {
    // 优先获取classPresenter
    Class collection = value.getClass();
    Presenter po = presentersByType.get(collection);
    if (po != null) return po;
    // 其次获取selectorPresenter
    SimpleArrayMap p = selectorsByType.get(collection);
    if (p != null) {
      // With a single registration, that presenter is returned without consulting the row's
      // adapter.
      if (p.size() == 1) return (Presenter) p.valueAt(0);
      if (p.size() > 1 && value instanceof ListRow) {
        // Example: with Base registered and the row's adapter yielding a Sub presenter that
        // extends Base, the lookup misses Sub, steps up to Base and returns its presenter.
        collection = ((ListRow) value).getAdapter().getPresenter(value).getClass();
        do {
          po = (Presenter) p.get(collection);
          collection = collection.getSuperclass();
        } while (po == null && collection != null);
      }
    }
    // presentersByType和selectorsByType都没有匹配时抛出异常
    if (po == null) {
      throw new NullPointerException("presenter == null, please add presenter to PresenterSelector");
    }

    return po;
  }

  /** 根据父类查找Presenter，优先级低 */
  public final void addSelectorPresenter(Presenter presenter,
      Class cls) {
    // An existing inner map is reused, so registrations accumulate; registering the same cls again
    // replaces its presenter.
    ArrayMap<Class<?>, Presenter> p = selectorsByType.get(ListRow.class);
    if (p == null) {
      p = new ArrayMap<>();
    }
    p.put(cls, presenter);
    selectorsByType.put(ListRow.class,  p);
    if (!presenters.contains(presenter)) {
      presenters.add(presenter);
    }
  }

  /** 根据特定类查找Presenter，优先级高 */
  public final void addPresenterForClass(Class<?> cls, Presenter presenter) {
    presentersByType.put(cls, presenter);
    if (!presenters.contains(presenter)) {
      presenters.add(presenter);
    }
  }

}
