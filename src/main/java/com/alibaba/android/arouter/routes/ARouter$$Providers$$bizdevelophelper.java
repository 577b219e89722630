package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * Providers of the bizdevelophelper module: it declares no IProvider service. The class stays because the
 * route cache that app.router.RouterManager seeds names it, and ARouter loads every name there.
 */
public class ARouter$$Providers$$bizdevelophelper implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
