/*
 * Fetches ad XML over HTTP with a cookie and turns it into model objects: a list of AdsResponse
 * for linear ads, or a single AdCommon for non-linear and companion ads. Each public load method
 * opens a stream through HttpDownloader and, when a stream comes back, hands it to a matching
 * private pull-parser method, which closes that stream in its finally block. Each parser walks the
 * events in one pass, creating a model object when an AD start tag appears and filling it from
 * later child elements, so those children need an enclosing AD to have been seen first. Parse
 * errors are logged through AdLogger instead of thrown, and the parser returns whatever it had
 * built up to that point, or null.
 */
package com.sohu.ott.ads.sdk.utils;

import android.text.TextUtils;

import com.sohu.ott.ads.sdk.log.AdLogger;
import com.sohu.ott.ads.sdk.download.HttpDownloader;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.sohu.ott.ads.sdk.model.AdsResponse;
import com.sohu.ott.ads.sdk.model.ClickTracking;
import com.sohu.ott.ads.sdk.model.SdkTracking;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlAdParser {

    /**
     * Single shared parser object; the class keeps no other fields, so every call works only on
     * its own local parser and model objects.
     */
    private static XmlAdParser instance;
    private XmlAdParser() {}
    /**
     * Lazily creates the instance on the first call; later calls return that same object.
     */
    public static XmlAdParser getInstance() {
        if(instance == null) {
            instance = new XmlAdParser();
        }
        return instance;
    }

    /**
     * 加载广告数据，失败时返回空
     * @param cookie cookie信息
     */
    public ArrayList<AdsResponse> loadAdsResponses(String adRequestUrl, String cookie, String ssUuid) {
        // Stays null when no stream is returned or opening the stream throws, so callers must
        // treat null as "no ads" rather than as an empty list.
        ArrayList<AdsResponse> adsResponses = null;
        try {
            // The stream is passed on to parseAdsResponses, which closes it; this method never
            // closes it itself.
            InputStream isAds = HttpDownloader.getInstance().openStreamWithoutHeaders(adRequestUrl, cookie);
            if(isAds != null){
                adsResponses = parseAdsResponses(isAds, ssUuid);
            }
        } catch (Exception e) {
            AdLogger.log(e);
        }
        return adsResponses;
    }

    private ArrayList<AdsResponse> parseAdsResponses(InputStream is, String ssUuid) {
        // Set to a new list at START_DOCUMENT, so once setInput succeeds the result is at least an
        // empty list rather than null.
        ArrayList<AdsResponse> adsResponses = null;
        // The ad currently being filled; non-null only between an AD start tag and its end tag.
        AdsResponse adsResponse = null;
        try {

            XmlPullParser parser = XmlPullParserFactory.newInstance()
                    .newPullParser();
            parser.setInput(is, "UTF-8");


            // A freshly set-up pull parser reports START_DOCUMENT first, which is what creates the
            // result list below.
            int event = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != event) {
                // getName() is null for text and document events; equalsIgnoreCase(null) is false,
                // so those events match no branch.
                String elementName = parser.getName();
                // Each break inside an if leaves the switch, not the loop, so control always
                // reaches parser.next() at the end of the iteration.
                switch (event) {

                    case XmlPullParser.START_DOCUMENT:
                        adsResponses = new ArrayList<AdsResponse>();
                        break;
                    case XmlPullParser.START_TAG:

                        //创建AdsReponse对象
                        if ("AD".equalsIgnoreCase(elementName)) {
                            adsResponse = new AdsResponse();
                            adsResponse.setUUID(ssUuid);

                            // A missing or non-numeric sequence attribute makes parseInt throw;
                            // the exception is logged and the ad keeps whatever sequence
                            // AdsResponse starts with, and is still collected.
                            String sequence = "";
                            try {
                                sequence = parser.getAttributeValue(null, "sequence");
                                adsResponse.setAdSequence(Integer.parseInt(sequence));
                            } catch (Exception ex) {
                                AdLogger.log(ex);
                            }
                            break;
                        }

                        // 填充AdResponse对象

                        if ("AdSystem".equalsIgnoreCase(elementName)) {
                            // nextText() reads the element's text and leaves the parser on its end
                            // tag, so the following parser.next() moves past it and the switch
                            // never sees that end tag.
                            String adSystem = parser.nextText();
                            adsResponse.setAdSystem(adSystem);
                            break;
                        }

                        if ("AdTitle".equalsIgnoreCase(elementName)) {
                            String adTitle = parser.nextText();
                            adsResponse.setAdTitle(adTitle);
                            break;
                        }

                        if ("Impression".equalsIgnoreCase(elementName)) {
                            // Impression URLs are trimmed, decoded and appended, so several
                            // Impression elements in one AD all add to the same list.
                            String impressionUrl = UrlUtils.decodeUrl(parser.nextText().trim());
                            adsResponse.getImpression().add(impressionUrl);
                            break;
                        }

                        if ("Duration".equalsIgnoreCase(elementName)) {
                            String duration = parser.nextText();
                            try {
                                // Duration text is in hours:minutes:seconds; for example
                                // "00:01:30" gives 0*3600 + 1*60 + 30 = 90 seconds. The format and
                                // the getters both use the default time zone, so the fields read
                                // back as written, and a lenient SimpleDateFormat rolls "00:00:75"
                                // into 75 seconds.
                                Date durationDate = new SimpleDateFormat("HH:mm:ss").parse(duration);
                                int result = durationDate.getHours() * 3600 + durationDate.getMinutes() * 60 + durationDate.getSeconds();
                                adsResponse.setDuration(result);
                            } catch (ParseException e) {
                                // Text that does not match the pattern, such as "90", sets the
                                // duration to 0 instead of failing the whole document.
                                adsResponse.setDuration(0);
                                AdLogger.log(e);
                            }
                            break;
                        }

                        if ("Tracking".equalsIgnoreCase(elementName)) {
                            // The event attribute chooses which tracking slot the URL goes to; a
                            // missing or empty attribute, or an event name not listed here, leaves
                            // the element's text unread and nothing is stored.
                            String event1 = null;
                            try {
                                event1 = parser.getAttributeValue(null, "event");
                            } catch (Exception ex) {
                                AdLogger.log(ex);
                            }
                            if (event1 != null) {
                                if ("".equalsIgnoreCase(event1)) {
                                    break;
                                }
                                // Each named event holds a single URL through its setter, unlike
                                // progress trackings, which are collected in a list.
                                if ("creativeView".equalsIgnoreCase(event1)) {
                                    String creativeView = UrlUtils.decodeUrl(parser.nextText().trim());
                                    adsResponse.setCreativeView(creativeView);
                                    break;
                                }
                                if ("start".equalsIgnoreCase(event1)) {
                                    String start = UrlUtils.decodeUrl(parser.nextText().trim());
                                    adsResponse.setStart(start);
                                    break;
                                }
                                if ("midpoint".equalsIgnoreCase(event1)) {
                                    String midPoint = UrlUtils.decodeUrl(parser.nextText().trim());
                                    adsResponse.setMidpoint(midPoint);
                                    break;
                                }
                                if ("firstQuartile".equalsIgnoreCase(event1)) {
                                    String firstQuartile = UrlUtils.decodeUrl(parser.nextText().trim());
                                    adsResponse.setFirstQuartile(firstQuartile);
                                    break;
                                }
                                if ("thirdQuartile".equalsIgnoreCase(event1)) {
                                    String thirdQuartile = UrlUtils.decodeUrl(parser.nextText().trim());
                                    adsResponse.setThirdQuartile(thirdQuartile);
                                    break;
                                }
                                if ("complete".equalsIgnoreCase(event1)) {
                                    String complete = UrlUtils.decodeUrl(parser.nextText().trim());
                                    adsResponse.setComplete(complete);
                                    break;
                                }
                                // Progress trackings carry an offset and an id from attributes as
                                // well as the URL text, and every valid one is appended to the
                                // ad's SDK tracking list.
                                if ("progress".equalsIgnoreCase(event1)) {
                                    SdkTracking tracking = new SdkTracking();
                                    //解析progress tracking
                                    String offset = parser.getAttributeValue(null, "offset");
                                    String id = parser.getAttributeValue(null, "id");
                                    // The URL text is consumed before the try, so even if the
                                    // offset later fails to parse the parser has already moved
                                    // past this element.
                                    String url = UrlUtils.decodeUrl(parser.nextText().trim());

                                    try {
                                        // Offset is converted the same way as Duration, for
                                        // example "00:00:15" gives 15 seconds; when it is absent
                                        // or SdkUtils.isValid rejects it, setOffset is not called.
                                        if(SdkUtils.isValid(offset)) {
                                            Date offsetDate = new SimpleDateFormat("HH:mm:ss").parse(offset);
                                            int duration = offsetDate.getHours() * 3600 + offsetDate.getMinutes() * 60 + offsetDate.getSeconds();
                                            tracking.setOffset(duration);
                                        }
                                        if(SdkUtils.isValid(id)) {
                                            tracking.setId(id);
                                        }
                                        tracking.setUrl(url);
                                        adsResponse.getSdkTracking().add(tracking);
                                    } catch (ParseException e) {
                                        AdLogger.log(e);
                                    }
                                }
                            }
                            break;
                        }

                        if ("ClickThrough".equalsIgnoreCase(elementName)) {
                            String clickThrough = UrlUtils.decodeUrl(parser.nextText().trim());
                            adsResponse.setClickThrough(clickThrough);
                            break;
                        }

                        if ("ClickTracking".equalsIgnoreCase(elementName)) {
                            // The id is stored even when the attribute is absent, in which case
                            // getAttributeValue returns null.
                            ClickTracking tracking = new ClickTracking();
                            String id = parser.getAttributeValue(null, "id");
                            String url = UrlUtils.decodeUrl(parser.nextText().trim());

                            tracking.setId(id);
                            tracking.setUrl(url);
                            adsResponse.getSdkClickTracking().add(tracking);
                            break;
                        }

                        if ("MediaFile".equalsIgnoreCase(elementName)) {
                            // Each MediaFile element calls the setter, so when an ad has several
                            // the last one read is the last value set.
                            String mediaFile = UrlUtils.decodeUrl(parser.nextText().trim());
                            adsResponse.setMediaFile(mediaFile);
                            break;
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        // The ad is collected only when its AD end tag arrives, so an ad cut off
                        // by a parse error or a truncated stream is never added.
                        if ("AD".equalsIgnoreCase(elementName)) {
                            adsResponses.add(adsResponse);
                            // Reset so that child elements appearing after this ad but before the
                            // next AD start tag cannot write into the finished ad.
                            adsResponse = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            AdLogger.log(e);
        } catch (IOException e) {
            AdLogger.log(e);
        } catch (Exception e) {
            AdLogger.log(e);
        } finally {
            try {
                // The stream is closed here whether parsing finished or failed, which is why the
                // load methods never close it.
                is.close();
            } catch (IOException e) {
                AdLogger.log(e);
            }
        }
        return adsResponses;
    }

    /**
     * Unlike loadAdsResponses, no try/catch surrounds the call to open the stream, so an exception
     * thrown there reaches the caller; parse errors are still handled inside parseAdCommon.
     */
    public AdCommon loadAdCommon(String url, String cookie, String ssUuid) {
        AdCommon adCommon = null;
        InputStream isAdCommon = HttpDownloader.getInstance().openStreamWithoutHeaders(url, cookie);
        if(isAdCommon != null){
            adCommon = parseAdCommon(isAdCommon, ssUuid);
        }
        return adCommon;
    }

    private AdCommon parseAdCommon(InputStream is, String ssUuid) {
        // Each AD start tag replaces this with a new object, so for a document with several AD
        // elements only the last one is returned.
        AdCommon adCommon = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");

            int event = parser.getEventType();

            while(XmlPullParser.END_DOCUMENT != event) {
                String elementName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if("AD".equalsIgnoreCase(elementName)) {
                            adCommon = new AdCommon();
                            adCommon.setUUID(ssUuid);
                            break;
                        }

                        // As with the linear parser, this and the branches below assume an AD
                        // element came first; otherwise the null reference ends parsing in the
                        // outer catch and null is returned.
                        if("Impression".equalsIgnoreCase(elementName)) {
                            String impression = UrlUtils.decodeUrl(parser.nextText().trim());
                            adCommon.getImpression().add(impression);
                            break;
                        }

                        if("NonLinearClickThrough".equalsIgnoreCase(elementName)) {
                            String clickThrough = UrlUtils.decodeUrl(parser.nextText().trim());
                            adCommon.setClickThrough(clickThrough);
                            break;
                        }

                        // Non-linear click trackings are stored as SdkTracking objects with an id
                        // and URL in the click tracking list, separate from the impression and
                        // event tracking lists.
                        if("NonLinearClickTracking".equalsIgnoreCase(elementName)) {
                            String id = parser.getAttributeValue(null, "id");
                            String clicktracking = UrlUtils.decodeUrl(parser.nextText().trim());

                            SdkTracking tracking = new SdkTracking();
                            tracking.setId(id);
                            tracking.setUrl(clicktracking);

                            adCommon.getClickTrackings().add(tracking);
                            break;
                        }

                        if("StaticResource".equalsIgnoreCase(elementName)) {
                            // Both the creativeType attribute and the resource URL are read from
                            // the same element, and the attribute is read before nextText() moves
                            // the parser off the start tag.
                            String creativeType = parser.getAttributeValue(null, "creativeType");
                            String resource = UrlUtils.decodeUrl(parser.nextText().trim());


                            adCommon.setCreativeType(creativeType);
                            adCommon.setStaticResource(resource);
                            break;
                        }

                        // Tracking here ignores the event attribute and puts every entry in one
                        // list; a failure on a single entry is logged and skipped without stopping
                        // the document.
                        if("Tracking".equalsIgnoreCase(elementName)) {
                            try {
                                String id = parser.getAttributeValue(null, "id");
                                String url = UrlUtils.decodeUrl(parser.nextText().trim());
                                SdkTracking tracking = new SdkTracking();
                                tracking.setId(id);
                                tracking.setUrl(url);
                                adCommon.getTrackings().add(tracking);
                            } catch (Exception ex) {
                                AdLogger.log(ex);
                            }
                            break;
                        }
                    // Start tags that match no branch fall through to this default, which simply
                    // leaves the switch.
                    default:
                        break;
                }

                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            AdLogger.log(e);
        } catch (IOException e) {
            AdLogger.log(e);
        } catch (Exception e) {
            AdLogger.log(e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                AdLogger.log(e);
            }
        }
        return adCommon;
    }

    /**
     * 加载CompanionAd数据，失败时返回空
     * @param cookie cookie信息
     */
    public AdCommon loadCompanionAd(String adRequestUrl, String cookie, String ssUuid) {
        AdCommon adCommon = null;
        InputStream isAdCommon = HttpDownloader.getInstance().openStreamWithoutHeaders(adRequestUrl, cookie);
        if(isAdCommon != null){
            adCommon = parseCompanionAd(isAdCommon, ssUuid);
        }
        return adCommon;
    }

    private AdCommon parseCompanionAd(InputStream is, String ssUuid){
        AdCommon adCommon = null;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");

            // No START_DOCUMENT case is needed here because the result is only created at the AD
            // start tag; it stays null if the document has no AD element.
            int event = parser.getEventType();
            while(XmlPullParser.END_DOCUMENT != event) {
                String elementName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if("AD".equalsIgnoreCase(elementName)) {
                            adCommon = new AdCommon();
                            adCommon.setUUID(ssUuid);
                            break;
                        }

                        if("Impression".equalsIgnoreCase(elementName)) {
                            String impression = UrlUtils.decodeUrl(parser.nextText().trim());
                            adCommon.getImpression().add(impression);
                            break;
                        }

                        if("CompanionClickThrough".equalsIgnoreCase(elementName)) {
                            // This text is decoded without trim(), unlike the other URL elements,
                            // so any whitespace around the URL is passed to decodeUrl as is.
                            String clickThrough = UrlUtils.decodeUrl(parser.nextText());
                            adCommon.setClickThrough(clickThrough);
                            break;
                        }

                        if("CompanionClickTracking".equalsIgnoreCase(elementName)) {
                            String id = parser.getAttributeValue(null, "id");
                            String clicktracking = UrlUtils.decodeUrl(parser.nextText());

                            SdkTracking tracking = new SdkTracking();
                            tracking.setId(id);
                            tracking.setUrl(clicktracking);

                            adCommon.getClickTrackings().add(tracking);
                            break;
                        }

                        if("StaticResource".equalsIgnoreCase(elementName)) {
                            String creativeType = parser.getAttributeValue(null, "creativeType");
                            String resource = UrlUtils.decodeUrl(parser.nextText().trim());

                            adCommon.setCreativeType(creativeType);
                            adCommon.setStaticResource(resource);
                            break;
                        }

                        if("AdParams".equalsIgnoreCase(elementName)){
                            // Only attributes are read here and the text is not consumed, so
                            // parser.next() continues into any child elements of AdParams.
                            String adStyle = parser.getAttributeValue(null, "adStyle");
                            String postCode = parser.getAttributeValue(null, "postCode");
                            adCommon.setAdStyle(adStyle);
                            adCommon.setPosCode(postCode);
                            break;
                        }

                        if("Tracking".equalsIgnoreCase(elementName)){
                            SdkTracking tracking = new SdkTracking();

                            String id = parser.getAttributeValue(null, "id");
                            // The event attribute only chooses the list: "av" in any letter case
                            // goes to the av tracking list, and everything else, including a
                            // missing attribute, goes to the general tracking list.
                            String event1 = parser.getAttributeValue(null, "event");
                            String url = UrlUtils.decodeUrl(parser.nextText().trim());

                            tracking.setId(id);
                            tracking.setUrl(url);

                            if("av".equalsIgnoreCase(event1)) {
                                adCommon.getAvTrackings().add(tracking);
                            } else {
                                adCommon.getTrackings().add(tracking);
                            }
                            break;
                        }

                        if("AltText".equalsIgnoreCase(elementName)) {
                            String altText = parser.nextText();
                            adCommon.setAltText(altText);
                            break;
                        }

                        if("bandlocation".equalsIgnoreCase(elementName)) {
                            String bandLocation = parser.nextText();
                            // parseInt is not guarded here, so a non-numeric bandlocation throws
                            // into the outer catch, which stops parsing and returns the AdCommon
                            // as built so far.
                            adCommon.setLocation(Integer.parseInt(bandLocation));
                            break;
                        }
                        if("DspResource".equalsIgnoreCase(elementName)) {
                            String dspResource = parser.nextText();
                            adCommon.setDspResource(dspResource);
                            break;
                        }

                        if("NonLinear".equalsIgnoreCase(elementName)) {
                            // minSuggestedDuration is split on ":" into hours, minutes and
                            // seconds; for example "00:00:15" gives 0*3600 + 0*60 + 15 = 15
                            // seconds.
                            String showTime = parser.getAttributeValue(null, "minSuggestedDuration");
                            int realShowTime = 0;
                            try {
                                // The result is assigned only after all three parts parse, so a
                                // value with fewer than three parts or a non-numeric part is
                                // logged and leaves 0.
                                if (!TextUtils.isEmpty(showTime) && showTime.contains(":")) {
                                    String s[] = showTime.split(":");
                                    int second = Integer.parseInt(s[2]);
                                    int min = Integer.parseInt(s[1]);
                                    int hours = Integer.parseInt(s[0]);
                                    realShowTime = hours * 3600 + min * 60 + second;
                                }
                            } catch (Exception ex) {
                                AdLogger.log(ex);
                            }
                            // Always called, so a missing or malformed attribute explicitly sets a
                            // show time of 0.
                            adCommon.setShowTime(realShowTime);

                            // intervalDuration uses the same hours:minutes:seconds split; for
                            // example "00:05:00" gives 300 seconds, and any failure leaves 0.
                            String intervalTime = parser.getAttributeValue(null, "intervalDuration");
                            int realInterval = 0;
                            try {
                                if (!TextUtils.isEmpty(intervalTime) && intervalTime.contains(":")) {
                                    String s[] = intervalTime.split(":");
                                    int second = Integer.parseInt(s[2]);
                                    int min = Integer.parseInt(s[1]);
                                    int hours = Integer.parseInt(s[0]);
                                    realInterval = hours * 3600 + min * 60 + second;
                                }
                            } catch (Exception ex) {
                                AdLogger.log(ex);
                            }
                            adCommon.setIntervalTime(realInterval);

                            // Width and height are stored as the raw attribute strings, null when
                            // absent, and are not converted to numbers here.
                            String width = parser.getAttributeValue(null, "width");
                            String height = parser.getAttributeValue(null, "height");

                            adCommon.setWidth(width);
                            adCommon.setHeight(height);

                            break;
                        }
                    default:
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            AdLogger.log(e);
        } finally {
            // Closed in finally so the stream is released whether the loop finished or an
            // exception ended it; a failure to close is only logged.
            if(is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    AdLogger.log(e);
                }
            }
        }
        // Null when no AD element was reached, otherwise the object as filled up to the end of the
        // document or the first uncaught error.
        return adCommon;
    }

}
