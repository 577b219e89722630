package com.sh.ott.video.base.component

object ShPlayerConstants {
	//ad request type


	object AdRequestType {
		/**
		 * Request type codes run 0 to 6, one per ad placement.
		 */
		const val AD_REQUEST_TYPE_OPEN = 0  //开屏广告
		const val AD_REQUEST_TYPE_VIDEO_HEADER = 1 //视频前贴片广告
		const val AD_REQUEST_TYPE_VIDEO_PAUSE = 2  //视频暂停广告
		const val AD_REQUEST_TYPE_VIDEO_BANNER = 3  //视频播放轮询广告条请求
		const val AD_REQUEST_TYPE_VIDEO_FLOGO = 4  //浮窗广告
		const val AD_REQUEST_TYPE_VIDEO_POINT = 5  //中插广告
	  const val AD_REQUEST_TYPE_VIDEO_BAND = 6  //视频底部广告

	}

	//ad response type
	object AdResponseType {
		/**
		 * Response types are MIME strings matching an ad's media format.
		 */
		const val AD_TYPE_IMAGE_PNG = "image/png" //类型为image/png
		const val AD_TYPE_IMAGE_JPEG = "image/jpeg" //类型为image/jpeg
		const val AD_TYPE_VIDEO_MP4 = "video/mp4" // 类型为video/mp4
	}
}
