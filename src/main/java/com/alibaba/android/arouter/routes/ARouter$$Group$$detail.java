package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybenia.tv.vod.activity.VideoDetailMoreActivity;
import com.cybenia.tv.vod.videodetail.activity.VideoActivity;
import java.util.Map;

/**
 * Route table of group "detail", in the form arouter-compiler writes it (annotation processing does
 * not run on this build's Kotlin sources, so the table is kept by hand).
 */
public class ARouter$$Group$$detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/detail/video/detail/activity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/detail/video/detail/activity", "detail", new java.util.HashMap<String, Integer>() {{ put("mDlnaMode", 10); put("isAllFull", 0); }}, -1, -2147483648));
    atlas.put("/detail/video/detail/dec/activity", RouteMeta.build(RouteType.ACTIVITY, VideoDetailMoreActivity.class, "/detail/video/detail/dec/activity", "detail", new java.util.HashMap<String, Integer>() {{ put("VideoInfoResponse", 10); put("VideoDetailRecommendModel", 11); }}, -1, -2147483648));
  }
}
