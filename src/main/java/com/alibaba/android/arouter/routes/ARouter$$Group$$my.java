package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybenia.tv.vod.activity.my.help.HelperAndCrashActivity;
import java.util.Map;

/**
 * Route table of group "my", in the form arouter-compiler writes it (annotation processing does
 * not run on this build's Kotlin sources, so the table is kept by hand).
 */
public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/my/HelpAndCrash/activity", RouteMeta.build(RouteType.ACTIVITY, HelperAndCrashActivity.class, "/my/HelpAndCrash/activity", "my", null, -1, -2147483648));
  }
}
