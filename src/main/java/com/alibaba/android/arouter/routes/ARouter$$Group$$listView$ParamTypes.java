package com.alibaba.android.arouter.routes;

import java.util.HashMap;

/**
 * Maps parameter names of the listView route group to their type codes.
 */
public final class ARouter$$Group$$listView$ParamTypes extends HashMap<String, Integer> {
  /**
   * All three keys share type code 8; later put with the same key would overwrite.
   */
  public ARouter$$Group$$listView$ParamTypes() {
    put("mChannelId", 8);
    put("mBackgroundImage", 8);
    put("mHeaderImageUrl", 8);
  }
}
