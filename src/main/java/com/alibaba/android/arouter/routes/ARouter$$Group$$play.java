package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybenia.tv.vod.activity.PlayerActivity;
import com.cybenia.tv.vod.activity.dlna.DlnaPlayerActivity;
import java.util.Map;

/**
 * Route table of group "play", in the form arouter-compiler writes it (annotation processing does
 * not run on this build's Kotlin sources, so the table is kept by hand).
 */
public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/play/activity", RouteMeta.build(RouteType.ACTIVITY, PlayerActivity.class, "/play/activity", "play", null, -1, -2147483648));
    atlas.put("/play/dlna/activity", RouteMeta.build(RouteType.ACTIVITY, DlnaPlayerActivity.class, "/play/dlna/activity", "play", null, -1, -2147483648));
  }
}
