package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.activity.launcher.MainActivity;
import java.util.Map;

/**
 * Route table of group "home", in the form arouter-compiler writes it (annotation processing does
 * not run on this build's Kotlin sources, so the table is kept by hand).
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Two screens claim /home/activity; the launcher one is the current home.
    atlas.put("/home/activity", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity.class, "/home/activity", "home", null, -1, -2147483648));
    atlas.put("/home/main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main/activity", "home", null, -1, -2147483648));
  }
}
