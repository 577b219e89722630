package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selrotec.main.BizDevelopMainActivity;
import java.util.Map;

/**
 * Route table of group "develop", in the form arouter-compiler writes it (annotation processing does
 * not run on this build's Kotlin sources, so the table is kept by hand).
 */
public class ARouter$$Group$$develop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/develop/main/activity", RouteMeta.build(RouteType.ACTIVITY, BizDevelopMainActivity.class, "/develop/main/activity", "develop", null, -1, -2147483648));
  }
}
