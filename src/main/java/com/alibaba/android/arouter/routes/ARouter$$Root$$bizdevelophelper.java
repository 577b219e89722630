package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the developer-tools module (com.selrotec), loaded by name like the app's.
 */
public class ARouter$$Root$$bizdevelophelper implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("develop", ARouter$$Group$$develop.class);
  }
}
