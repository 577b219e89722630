/*
 * Fills the two @Autowired fields of VideoDetailMoreActivity from its launching intent when
 * ARouter.inject is called on it. videoInfo comes from the parcelable extra and recommendModel
 * from the serializable extra.
 */
package com.cybenia.tv.vod.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import app.video.response.VideoInfoResponse;

import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDetailMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailMoreActivity substitute = (VideoDetailMoreActivity)target;
    // The extra keys must equal the name attributes on the annotated fields. An absent extra
    // leaves the field null, which the activity checks for.
    substitute.videoInfo = substitute.getIntent().getParcelableExtra("VideoInfoResponse");
    substitute.recommendModel = (VideoDetailRecommendModel.DataBean) substitute.getIntent().getSerializableExtra("VideoDetailRecommendModel");
  }
}
