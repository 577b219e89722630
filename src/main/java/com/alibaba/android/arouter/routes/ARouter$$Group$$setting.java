package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybenia.tv.vod.activity.IssuesFeedbackActivity;
import java.util.Map;

/**
 * Route table of group "setting", in the form arouter-compiler writes it (annotation processing does
 * not run on this build's Kotlin sources, so the table is kept by hand).
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/issues/feedback/activity", RouteMeta.build(RouteType.ACTIVITY, IssuesFeedbackActivity.class, "/setting/issues/feedback/activity", "setting", new java.util.HashMap<String, Integer>() {{ put("reportTime", 4); }}, -1, -2147483648));
  }
}
