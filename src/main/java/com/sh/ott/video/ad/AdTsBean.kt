package com.sh.ott.video.ad

/**
 * One ad pendant of the ts ad list that AdTsManger keeps; the list starts empty.
 */
class AdTsBean

/**
 * The answer of an ad-ts pid request, handed to AdTsManger.OnAdTsRequestListener.
 */
class AdTsPidBean
