package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybenia.tv.vod.activity.configuration.ConfigurationListActivity;
import java.util.Map;

/**
 * Route table of group "listView", in the form arouter-compiler writes it (annotation processing does
 * not run on this build's Kotlin sources, so the table is kept by hand).
 */
public class ARouter$$Group$$listView implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/listView/activity", RouteMeta.build(RouteType.ACTIVITY, ConfigurationListActivity.class, "/listView/activity", "listView", new ARouter$$Group$$listView$ParamTypes(), -1, -2147483648));
  }
}
