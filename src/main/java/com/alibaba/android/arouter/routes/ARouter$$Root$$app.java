package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the app module. ARouter loads this class by name from the route cache that
 * app.router.RouterManager seeds, then each group's table on first use of one of its paths.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("detail", ARouter$$Group$$detail.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("listView", ARouter$$Group$$listView.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("permissions", ARouter$$Group$$permissions.class);
    routes.put("play", ARouter$$Group$$play.class);
    routes.put("setting", ARouter$$Group$$setting.class);
  }
}
