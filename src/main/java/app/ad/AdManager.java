/*
 * Builds ad descriptions from ad-server responses, and also serves as a helper for drawing on a
 * view overlay and for a small SQLite table of process records. The static methods read XML with
 * an XmlPullParser, copy tags into AdInfo or VastAd fields and turn "HH:MM:SS" times into seconds.
 * parseAdResponse also handles a JSON reply through Gson when the request info contains pt=open.
 * One field, target, holds whichever collaborator the chosen constructor supplied (a DbHelper, a
 * ViewOverlay or a Gson), and each instance method casts it to the type it needs. Each database
 * method opens the database, runs one statement in a transaction while holding the AppFlags.class
 * lock, and closes the database before returning.
 */
package app.ad;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewOverlay;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.sohu.ott.ads.sdk.model.json.JObjectAdModel;
import com.sohu.ott.ads.sdk.model.json.JObjectAdUnit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.account.Logger;
import app.ads.net.AdHttp;
import app.ads2.AdInfo;
import app.ads2.VastAd;
import app.ads2.TrackingEvent;
import app.ads2.ProgressTrack;
import app.close.StatisticsReporter;
import app.config.AppFlags;
import app.db.DbHelper;
import app.process.AppProcessUtils;
import app.report.HostConfigMap;
import app.report.AdReporter;
import app.util.StringKey;

/**
 * Instances are not interchangeable: the constructor used decides which of the overlay, JSON or
 * database methods can run on an object, because each of those methods casts target to one fixed
 * type.
 */
public final class AdManager implements OverlayDrawer
{
    /**
     * Shared instance created lazily by getInstance with the no-argument constructor, so its
     * target is a Gson. The field is public and not final, so other code can also replace it.
     */
    public static AdManager instance;
    /**
     * Set once by a constructor to a DbHelper, a ViewOverlay or a Gson. The overlay, JSON and
     * database methods cast it, and they fail with ClassCastException when it holds another type.
     */
    public final Object target;

    /**
     * Fetches the response at url through AdHttp.openStream and reads one companion-style ad from
     * its XML, storing pos as the uuid. Each AD start tag replaces the AdInfo being filled, so
     * when there are several AD elements only the last one survives. Any exception stops parsing
     * and is logged, and the ad built up to that point is returned; the stream is closed in the
     * finally block.
     */
    @SuppressWarnings("unchecked")
    public static AdInfo parseAdXml(String url, String info, String pos)
    {
        AdInfo ad = null;
        // A null stream skips all parsing, and the method then returns null.
        InputStream inputStream = AdHttp.openStream(url, info);

        if (inputStream != null)
        {
            ad = null;

            try
            {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(inputStream, "UTF-8");

                // Pull-parser event codes: 1 is END_DOCUMENT, which ends the loop, and 2 is
                // START_TAG, the only event acted on. nextText reads an element's text and leaves
                // the parser on that element's end tag, so the next call to parser.next() moves on
                // past it.
                for (int event = parser.getEventType(); 1 != event; event = parser.next())
                {
                    String name = parser.getName();

                    if (2 == event)
                    {
                        // Tag names are compared ignoring case. Every other tag writes into ad, so
                        // it needs an earlier AD start tag; before one, ad is null and the first
                        // child tag ends parsing through the outer catch.
                        if ("AD".equalsIgnoreCase(name))
                        {
                            ad = new AdInfo();
                            ad.uuid = pos;
                        }
                        else if ("Impression".equalsIgnoreCase(name))
                        {
                            ad.impression.add(HostConfigMap.mapHost(parser.nextText().trim()));
                        }
                        else if ("CompanionClickThrough".equalsIgnoreCase(name))
                        {
                            ad.clickThrough = HostConfigMap.mapHost(parser.nextText());
                        }
                        else if ("CompanionClickTracking".equalsIgnoreCase(name))
                        {
                            // Click-tracking entries are stored as ProgressTrack objects that
                            // carry only the id attribute and the mapped URL. The list is cast to
                            // a raw ArrayList so the entries can be added.
                            String trackingId = parser.getAttributeValue(null, "id");
                            TrackingEvent trackingEvent = new ProgressTrack();
                            trackingEvent.trackingId = trackingId;
                            trackingEvent.trackingUrl = HostConfigMap.mapHost(parser.nextText());
                            ((ArrayList) ad.clickTrackings).add(trackingEvent);
                        }
                        else if ("StaticResource".equalsIgnoreCase(name))
                        {
                            ad.creativeType = parser.getAttributeValue(null, "creativeType");
                            ad.staticResource = HostConfigMap.mapHost(parser.nextText().trim());
                        }
                        else if ("AdParams".equalsIgnoreCase(name))
                        {
                            ad.adStyle = parser.getAttributeValue(null, "adStyle");

                            ad.posCode = parser.getAttributeValue(null, "postCode");
                        }
                        else if ("Tracking".equalsIgnoreCase(name))
                        {
                            TrackingEvent trackingEvent = new ProgressTrack();
                            String trackingId = parser.getAttributeValue(null, "id");
                            String trackingType = parser.getAttributeValue(null, "event");
                            trackingEvent.trackingId = trackingId;
                            trackingEvent.trackingUrl = HostConfigMap.mapHost(parser.nextText().trim());

                            // Tracking elements are split by their event attribute: the value av,
                            // in any case, goes to avTrackings, and anything else, including a
                            // missing attribute, goes to trackings.
                            if ("av".equalsIgnoreCase(trackingType))
                            {
                                ((ArrayList) ad.avTrackings).add(trackingEvent);
                            }
                            else
                            {
                                ((ArrayList) ad.trackings).add(trackingEvent);
                            }
                        }
                        else if ("AltText".equalsIgnoreCase(name))
                        {
                            ad.altText = parser.nextText();
                        }
                        else if ("bandlocation".equalsIgnoreCase(name))
                        {
                            // A non-numeric bandlocation throws NumberFormatException. Nothing
                            // here catches it, so it ends the whole parse through the outer catch.
                            int iBandLocation = Integer.parseInt(parser.nextText());

                            ad.location = iBandLocation;
                        }
                        else if ("DspResource".equalsIgnoreCase(name))
                        {
                            ad.dspResource = parser.nextText();
                        }
                        else if ("NonLinear".equalsIgnoreCase(name))
                        {
                            // NonLinear carries timing and size. minSuggestedDuration and
                            // intervalDuration are "H:M:S" strings converted to seconds; for
                            // example, "00:01:05" gives 0*3600 + 1*60 + 5 = 65. Each is parsed in
                            // its own try, so a bad value leaves only that field at 0 and parsing
                            // continues.
                            String delayTime = parser.getAttributeValue(null, "minSuggestedDuration");
                            int delay = 0;

                            try
                            {
                                // The colon test skips values such as "15" that have nothing to
                                // split. A value with only one colon, such as "01:30", still
                                // reaches times[2]; the resulting exception is caught and logged,
                                // leaving delay at 0.
                                if (!TextUtils.isEmpty(delayTime) && delayTime.contains(":"))
                                {
                                    String[] times = delayTime.split(":");
                                    int second = Integer.parseInt(times[2]);
                                    int minute = Integer.parseInt(times[1]);
                                    int hour = Integer.parseInt(times[0]);
                                    delay = hour * 3600 + minute * 60 + second;
                                }
                            }
                            catch (Exception e)
                            {
                                Logger.logException(e);
                            }

                            ad.showTime = delay;

                            int intervalTime = 0;

                            String intervalString = parser.getAttributeValue(null, "intervalDuration");

                            try
                            {
                                if (!TextUtils.isEmpty(intervalString) && intervalString.contains(":"))
                                {
                                    String[] times = intervalString.split(":");
                                    int second = Integer.parseInt(times[2]);
                                    int minute = Integer.parseInt(times[1]);
                                    int hour = Integer.parseInt(times[0]);
                                    intervalTime = hour * 3600 + minute * 60 + second;
                                }
                            }
                            catch (Exception e)
                            {
                                Logger.logException(e);
                            }

                            ad.intervalTime = intervalTime;

                            // Width and height are kept as the raw attribute strings, and are null
                            // when the attribute is absent.
                            String width = parser.getAttributeValue(null, "width");

                            ad.width = width;

                            String height = parser.getAttributeValue(null, "height");

                            ad.height = height;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                Logger.logException(e);
            }
            finally
            {
                try
                {
                    // The stream is closed whether parsing finished or threw; a failure to close
                    // is only logged.
                    inputStream.close();
                }
                catch (Exception e)
                {
                    Logger.logException(e);
                }
            }
        }

        // Null if the stream did not open or no AD tag was parsed.
        return ad;
    }

    /**
     * Reads a VAST-style list of linear ads from the given stream, producing one VastAd per AD
     * element in document order. The list is created on START_DOCUMENT (event 0), and each VastAd
     * is appended at its AD END_TAG (event 3). An exception stops parsing and returns the ads
     * completed so far; the result is null only if parsing fails before the first event. The
     * caller's stream is closed here in the finally block, so the caller must not reuse it.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList parseAdList(InputStream inputStream)
    {
        ArrayList localArrayList = null;

        try
        {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(inputStream, "UTF-8");

            VastAd vastAd = null;
            int event = parser.getEventType();

            for (; 1 != event; event = parser.next())
            {
                String name = parser.getName();

                // getEventType begins at START_DOCUMENT, so the list exists before any tag is
                // handled.
                if (0 == event)
                {
                    localArrayList = new ArrayList();
                }
                else if (2 == event)
                {
                    // A new VastAd is started at each AD start tag. It is added to the list only
                    // at the closing AD tag, so an ad cut off by an early end of input is dropped.
                    if ("AD".equalsIgnoreCase(name))
                    {
                        vastAd = new VastAd();

                        // Only checks that the sequence attribute is a number
                        try
                        {
                            Integer.parseInt(parser.getAttributeValue(null, "sequence"));
                        }
                        catch (Exception ex)
                        {
                            Logger.logException(ex);
                        }
                    }
                    else if ("AdSystem".equalsIgnoreCase(name))
                    {
                        vastAd.adSystem = parser.nextText().trim();
                    }
                    else if ("AdTitle".equalsIgnoreCase(name))
                    {
                        vastAd.setAdTitle(parser.nextText());
                    }
                    else if ("Impression".equalsIgnoreCase(name))
                    {
                        vastAd.impressions.add(HostConfigMap.mapHost(parser.nextText().trim()));
                    }
                    else if ("Duration".equalsIgnoreCase(name))
                    {
                        // Duration text in "HH:MM:SS" becomes seconds; for example, "00:00:15"
                        // gives 15. The stored value is 0 when AdReporter.isValid rejects the
                        // text, when the text fails to parse, or when the result is zero or less.
                        String adLength = parser.nextText();
                        int duration = 0;

                        if (AdReporter.isValid(adLength))
                        {
                            try
                            {
                                String[] times = adLength.split(":");
                                int second = Integer.parseInt(times[2]);
                                int minute = Integer.parseInt(times[1]);
                                int hour = Integer.parseInt(times[0]);
                                duration = hour * 3600 + minute * 60 + second;
                            }
                            catch (Exception e)
                            {
                                duration = 0;
                            }
                        }

                        if (duration > 0)
                        {
                            vastAd.duration = duration;
                        }
                        else
                        {
                            vastAd.duration = 0;
                        }
                    }
                    else if ("Tracking".equalsIgnoreCase(name))
                    {
                        String trackingId;

                        try
                        {
                            trackingId = parser.getAttributeValue(null, "event");
                        }
                        catch (Exception e)
                        {
                            Logger.logException(e);
                            trackingId = null;
                        }

                        // A Tracking tag with a missing or empty event attribute is skipped.
                        // continue still runs parser.next() from the for header, so the loop moves
                        // past this tag.
                        if ((trackingId == null) || ("".equalsIgnoreCase(trackingId)))
                        {
                            continue;
                        }
                        // The six named VAST events each go to their own setter. Unrecognised
                        // event names are ignored, and their text is not read.
                        if ("creativeView".equalsIgnoreCase(trackingId))
                        {
                            vastAd.setCreativeView(HostConfigMap.mapHost(parser.nextText().trim()));
                        }
                        else if ("start".equalsIgnoreCase(trackingId))
                        {
                            vastAd.setStart(HostConfigMap.mapHost(parser.nextText().trim()));
                        }
                        else if ("midpoint".equalsIgnoreCase(trackingId))
                        {
                            vastAd.setMidpoint(HostConfigMap.mapHost(parser.nextText().trim()));
                        }
                        else if ("firstQuartile".equalsIgnoreCase(trackingId))
                        {
                            vastAd.setFirstQuartile(HostConfigMap.mapHost(parser.nextText().trim()));
                        }
                        else if ("thirdQuartile".equalsIgnoreCase(trackingId))
                        {
                            vastAd.setThirdQuartile(HostConfigMap.mapHost(parser.nextText().trim()));
                        }
                        else if ("complete".equalsIgnoreCase(trackingId))
                        {
                            vastAd.setComplete(HostConfigMap.mapHost(parser.nextText().trim()));
                        }
                        else if ("progress".equalsIgnoreCase(trackingId))
                        {
                            // Progress trackers also carry an offset in "HH:MM:SS"; for example,
                            // "00:00:10" gives 10 seconds. If isValid rejects the offset or it
                            // fails to parse, offset stays 0 and nothing is logged. The id is set
                            // only when isValid accepts it.
                            ProgressTrack progressTrack = new ProgressTrack();
                            String offsetValue = parser.getAttributeValue(null, "offset");
                            String trackingIdNumber = parser.getAttributeValue(null, "id");
                            String trackingUrl = HostConfigMap.mapHost(parser.nextText().trim());
                            int offsetSeconds = 0;

                            if (AdReporter.isValid(offsetValue))
                            {
                                try
                                {
                                    String[] offsetTime = offsetValue.split(":");
                                    int seconds = Integer.parseInt(offsetTime[2]);
                                    int minutes = Integer.parseInt(offsetTime[1]);
                                    int hours = Integer.parseInt(offsetTime[0]);
                                    offsetSeconds = hours * 3600 + minutes * 60 + seconds;

                                }
                                catch (Exception ignored)
                                {
                                }
                            }

                            progressTrack.offset = offsetSeconds;

                            if (AdReporter.isValid(trackingIdNumber))
                            {
                                progressTrack.trackingId = trackingIdNumber;
                            }

                            progressTrack.trackingUrl = trackingUrl;

                            vastAd.sdkTracking.add(progressTrack);
                        }
                    }
                    else if ("ClickThrough".equalsIgnoreCase(name))
                    {
                        vastAd.setClickThrough(HostConfigMap.mapHost(parser.nextText().trim()));
                    }
                    else if ("ClickTracking".equalsIgnoreCase(name))
                    {
                        // Click trackers here are plain TrackingEvent objects, whereas the other
                        // two parsers use ProgressTrack for click tracking.
                        TrackingEvent trackingEvent = new TrackingEvent();
                        trackingEvent.trackingId = parser.getAttributeValue(null, "id");
                        trackingEvent.trackingUrl = HostConfigMap.mapHost(parser.nextText().trim());
                        vastAd.sdkClickTracking.add(trackingEvent);
                    }
                    else if ("MediaFile".equalsIgnoreCase(name))
                    {
                        // The URL is mapped first and then checked. A rejected value leaves any
                        // earlier mediaFile of this ad in place.
                        String mediaFile = HostConfigMap.mapHost(parser.nextText().trim());

                        if (AdReporter.isValid(mediaFile))
                        {
                            vastAd.mediaFile = mediaFile.trim();
                        }
                    }
                }
                else if (3 == event)
                {
                    // Finishing an AD appends it and clears vastAd, so child tags outside an AD
                    // element no longer write into the finished ad.
                    if ("AD".equalsIgnoreCase(name))
                    {
                        localArrayList.add(vastAd);
                        vastAd = null;
                    }
                }
            }
        }
        catch (XmlPullParserException ex)
        {
            Logger.logException(ex);
        }
        catch (IOException ex)
        {
            Logger.logException(ex);
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                Logger.logException(e);
            }
        }

        return localArrayList;
    }

    /**
     * Fetches an ad for position pos and picks the format from info. The body is parsed as XML
     * unless info contains pt=open, in which case it is read as JSON with the Gson held in target.
     * The XML branch fills the AdInfo as tags arrive and returns it when the document ends or an
     * exception is logged; the JSON branch copies the first ad unit of the first wrapper and
     * returns that. Returns null when no stream opens, when no AD tag is seen, or when the JSON
     * branch finds no usable unit.
     */
    @SuppressWarnings("unchecked")
    public final AdInfo parseAdResponse(String url, String info, String pos)
    {
        AdInfo ad = null;
        InputStream inputStream = AdHttp.openStream(url, info);

        if (inputStream != null)
        {
            // Example: info "a=1&pt=open" takes the JSON branch. A null or empty info, or one
            // without that substring, takes the XML branch.
            if (TextUtils.isEmpty(info) || !info.contains("pt=open"))
            {
                try
                {
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(inputStream, "UTF-8");

                    for (int event = parser.getEventType(); 1 != event; event = parser.next())
                    {
                        String name = parser.getName();

                        if (2 == event)
                        {
                            // Besides storing pos as the uuid, this parser keeps the AD element's
                            // id attribute as adId. As in parseAdXml, a later AD tag replaces the
                            // earlier ad.
                            if ("AD".equalsIgnoreCase(name))
                            {
                                ad = new AdInfo();
                                ad.adId = parser.getAttributeValue(null, "id");
                                ad.uuid = pos;
                            }
                            else if ("Impression".equalsIgnoreCase(name))
                            {
                                ad.impression.add(HostConfigMap.mapHost(parser.nextText().trim()));
                            }
                            else if ("NonLinearClickThrough".equalsIgnoreCase(name))
                            {
                                ad.clickThrough = HostConfigMap.mapHost(parser.nextText().trim());
                            }
                            else if ("NonLinearClickTracking".equalsIgnoreCase(name))
                            {
                                String trackingId = parser.getAttributeValue(null, "id");
                                TrackingEvent trackingEvent = new ProgressTrack();
                                trackingEvent.trackingId = trackingId;
                                trackingEvent.trackingUrl = HostConfigMap.mapHost(parser.nextText().trim());
                                ((ArrayList) ad.clickTrackings).add(trackingEvent);
                            }
                            else if ("StaticResource".equalsIgnoreCase(name))
                            {
                                ad.creativeType = parser.getAttributeValue(null, "creativeType");
                                ad.staticResource = HostConfigMap.mapHost(parser.nextText().trim());
                            }
                            else if ("MediaFile".equalsIgnoreCase(name))
                            {
                                // The duration attribute is an "HH:MM:SS" string turned into
                                // seconds; for example, "00:00:30" gives 30. There is no colon
                                // check here, so a value like "30" throws at times[2], is logged,
                                // and leaves 0. Attributes are read before nextText because they
                                // are only available while the parser sits on the start tag.
                                String mediaLength = parser.getAttributeValue(null, "duration");
                                int duration = 0;

                                try
                                {
                                    if (!TextUtils.isEmpty(mediaLength))
                                    {
                                        String[] times = mediaLength.split(":");
                                        int second = Integer.parseInt(times[2]);
                                        int minute = Integer.parseInt(times[1]);
                                        int hour = Integer.parseInt(times[0]);
                                        duration = hour * 3600 + minute * 60 + second;
                                    }
                                }
                                catch (Exception e)
                                {
                                    Logger.logException(e);
                                }

                                ad.duration = duration;
                                ad.mediaFile = HostConfigMap.mapHost(parser.nextText().trim());
                            }
                            else if ("Tracking".equalsIgnoreCase(name))
                            {
                                // Each Tracking tag is handled in its own try, so a bad one is
                                // logged and parsing continues with the next event.
                                try
                                {
                                    ProgressTrack trackingEvent = new ProgressTrack();
                                    String trackingId = parser.getAttributeValue(null, "id");
                                    String trackingType = parser.getAttributeValue(null, "event");
                                    String offsetValue = parser.getAttributeValue(null, "offset");
                                    trackingEvent.trackingId = trackingId;
                                    trackingEvent.event = trackingType;
                                    trackingEvent.trackingUrl = HostConfigMap.mapHost(parser.nextText().trim());

                                    // Routing by the event attribute: progress gets its offset in
                                    // seconds and joins trackings, close goes to closeTracking,
                                    // and any other value, or none, goes to trackings. Every entry
                                    // keeps the event name in its event field.
                                    if ("progress".equalsIgnoreCase(trackingType))
                                    {
                                        int offset = 0;

                                        try
                                        {
                                            if (!TextUtils.isEmpty(offsetValue))
                                            {
                                                String[] offsetTime = offsetValue.split(":");
                                                int seconds = Integer.parseInt(offsetTime[2]);
                                                int minutes = Integer.parseInt(offsetTime[1]);
                                                int hours = Integer.parseInt(offsetTime[0]);
                                                offset = hours * 3600 + minutes * 60 + seconds;
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            Logger.logException(e);
                                        }

                                        trackingEvent.offset = offset;
                                        ad.trackings.add(trackingEvent);
                                    }
                                    else
                                    {
                                        if ("close".equalsIgnoreCase(trackingType))
                                        {
                                            ad.closeTracking.add(trackingEvent);
                                        }
                                        else
                                        {
                                            ad.trackings.add(trackingEvent);
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    Logger.logException(e);
                                }
                            }
                            else if ("Hardflag".equalsIgnoreCase(name))
                            {
                                // Hardflag text is parsed as an integer. Empty text or a
                                // non-numeric value leaves hardflag unchanged.
                                String hardFlagText = parser.nextText().trim();

                                if (!TextUtils.isEmpty(hardFlagText))
                                {
                                    try
                                    {
                                        int hardFlag = Integer.valueOf(hardFlagText);
                                        ad.hardflag = hardFlag;
                                    }
                                    catch (Exception e)
                                    {
                                        Logger.logException(e);
                                    }
                                }
                            }
                        }
                    }
                }
                catch (XmlPullParserException ex)
                {
                    Logger.logException(ex);
                }
                catch (IOException ex)
                {
                    Logger.logException(ex);
                }
                catch (Exception ex)
                {
                    Logger.logException(ex);
                }
                finally
                {
                    // The XML path always closes the stream. The JSON path below closes it in its
                    // own finally block.
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException ex)
                    {
                        Logger.logException(ex);
                    }
                }
            }
            else
            {
                // JSON branch: the body is decoded straight from the stream into a JObjectAdModel.
                Logger.logInfo("cl_vnd_json", "开屏广告json协议");

                Logger.logInfo("cl_vnd_json", "广告json协议解析开始....");

                try
                {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    JsonReader reader = new JsonReader(inputStreamReader);
                    // target must be the Gson set by the no-argument constructor, as with
                    // getInstance. Any other target throws ClassCastException here; the catch
                    // below logs it, and the branch then returns null.
                    Gson gson = (Gson) target;
                    JObjectAdModel jObjectAdModel = gson.fromJson(reader, JObjectAdModel.class);

                    if (jObjectAdModel != null)
                    {
                        // Only the first wrapper and its first ad unit are used. If either list is
                        // empty or its first element is null, the copy is skipped and control
                        // falls through to the failure log.
                        if (!StatisticsReporter.isEmpty(jObjectAdModel.getAdWrapperList()) && jObjectAdModel.getAdWrapperList().get(0) != null)
                        {
                            if (!StatisticsReporter.isEmpty(jObjectAdModel.getAdWrapperList().get(0).getAdUnitList()) && jObjectAdModel.getAdWrapperList().get(0).getAdUnitList().get(0) != null)
                            {
                                JObjectAdUnit tempJObjectAdUnit = jObjectAdModel.getAdWrapperList().get(0).getAdUnitList().get(0);
                                AdInfo jsonAd = new AdInfo();
                                jsonAd.posCode = tempJObjectAdUnit.getPt();
                                // When the unit has no ext object, defaults apply: adStyle "3",
                                // hardflag 3 and showTime 5. Otherwise adStyle is the hard flag
                                // written as text, so adStyle and hardflag agree.
                                jsonAd.adStyle = tempJObjectAdUnit.getExt() == null ? "3" : String.valueOf(tempJObjectAdUnit.getExt().getHardFlag());
                                jsonAd.creativeType = tempJObjectAdUnit.getCreativeType();
                                jsonAd.dspResource = tempJObjectAdUnit.getDspResource();
                                jsonAd.avTrackings = tempJObjectAdUnit.getAvTrackingList();

                                jsonAd.impression.addAll(tempJObjectAdUnit.getImpressionList());

                                jsonAd.clickThrough = tempJObjectAdUnit.getClickThrough();
                                jsonAd.staticResource = tempJObjectAdUnit.getStaticResource();

                                jsonAd.clickTrackings.addAll(tempJObjectAdUnit.getClickTrackings());

                                jsonAd.hardflag = tempJObjectAdUnit.getExt() == null ? 3 : tempJObjectAdUnit.getExt().getHardFlag();
                                jsonAd.showTime = tempJObjectAdUnit.getExt() == null ? 5 : tempJObjectAdUnit.getExt().getOpenDelay();
                                jsonAd.isTopView = tempJObjectAdUnit.isTopViewAd();

                                jsonAd.focusVideo = tempJObjectAdUnit.getCompanionMediaFile();
                                jsonAd.transformPicture = tempJObjectAdUnit.getCompanionStaticResource();
                                jsonAd.focusVideoAvTrackingList = tempJObjectAdUnit.getBannerAvTrackingList();
                                jsonAd.focusVideoCompleteTrackingList = tempJObjectAdUnit.getBannerCompleteTrackingList();
                                jsonAd.completeTracking = tempJObjectAdUnit.getCompleteTrackingList();

                                jsonAd.skipTracking = tempJObjectAdUnit.getSkipTrackingList();
                                jsonAd.closeTracking = tempJObjectAdUnit.getCloseTrackingList();
                                jsonAd.progressTrackingList = tempJObjectAdUnit.getProgressTrackingList();

                                jsonAd.uuid = pos;

                                Logger.logInfo("cl_vnd_open_json", "广告json协议解析成功 = " + jsonAd.toString());
                                // Returning from inside try still runs the finally block, so the
                                // stream is closed before the ad reaches the caller.
                                return jsonAd;
                            }
                        }
                    }
                }
                catch (Exception ex)
                {
                    Logger.logError("cl_vnd_open_json", ex);
                }
                finally
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException ex)
                    {
                        Logger.logException(ex);
                    }
                }

                // Reached only when decoding threw or no ad unit was found. ad is still null here,
                // so null is returned.
                Logger.logInfo("cl_vnd_open_json", "广告json协议解析失败");
            }
        }

        return ad;
    }

    /**
     * Database constructor: it creates the process-wide DbHelper.instance on first use and then
     * shares it, so every AdManager built this way works on the same helper.
     */
    public AdManager(Context context)
    {
        if (DbHelper.instance == null)
        {
            DbHelper.instance = new DbHelper(context);
        }

        this.target = DbHelper.instance;
    }

    /**
     * Overlay constructor: it keeps the ViewGroup's ViewOverlay so that addDrawable and
     * removeDrawable draw on top of that view.
     */
    public AdManager(ViewGroup viewGroup)
    {
        this.target = viewGroup.getOverlay();
    }

    /**
     * JSON constructor: a new Gson serves the JSON branch of parseAdResponse.
     */
    public AdManager()
    {
        this.target = new Gson();
    }

    /**
     * Creates the shared instance on the first call. Because it uses the no-argument constructor,
     * the returned object supports the JSON branch of parseAdResponse but not the overlay or
     * database methods.
     */
    public static AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }

        return instance;
    }

    /**
     * Requires an instance built from a ViewGroup. The drawable is drawn over that view's content
     * until removeDrawable is called with the same object.
     */
    @Override
    public final void addDrawable(Drawable drawable)
    {
        ((ViewOverlay) this.target).add(drawable);
    }

    /**
     * Removes a drawable added through addDrawable; it has the same ViewGroup-constructor
     * requirement.
     */
    @Override
    public final void removeDrawable(Drawable paramDrawable)
    {
        ((ViewOverlay) this.target).remove(paramDrawable);
    }

    /**
     * 随机查询一条进程信息
     *
     * @return 返回查询到的进程信息
     */
    public final synchronized StringKey queryRandomRecord()
    {
        // Returns one random process record from mz_c: column a, converted back with
        // AppProcessUtils.fromDb, becomes the StringKey value. All four database methods share the
        // AppFlags.class lock, so they run one at a time across every AdManager; the method's own
        // synchronized covers only this instance.
        synchronized (AppFlags.class)
        {
            // Uses the shared DbHelper from the Context constructor. Any other target makes this
            // cast throw before the transaction starts.
            SQLiteDatabase db = ((DbHelper) this.target).getReadableDatabase();
            StringKey stringKey = new StringKey();
            db.beginTransaction();

            Cursor cursor = null;

            try
            {
                // 随机排列，限制查询的数量为1条
                cursor = db.rawQuery("SELECT a,b FROM mz_c ORDER BY RANDOM() LIMIT 1", new String[]{});

                // LIMIT 1 means the loop body runs at most once. An empty table leaves stringKey
                // as it was when constructed.
                while (cursor.moveToNext())
                {
                    stringKey.value = AppProcessUtils.fromDb(cursor.getString(cursor.getColumnIndex("a")));
                    cursor.getInt(cursor.getColumnIndex("b"));
                }

                cursor.close();
                // The transaction is marked successful only after the cursor is closed. An
                // exception skips this step and is reported through StatisticsReporter, and the
                // method still returns the StringKey.
                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                StatisticsReporter.reportError("异常:" + e.getMessage() + ",查询进程信息失败!");
            }
            finally
            {
                // Cleanup covers the exception path: a cursor left open is closed, and an open
                // transaction is ended, which rolls it back unless it was marked successful.
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }

                try
                {
                    if (db.inTransaction())
                    {
                        db.endTransaction();
                    }
                }
                catch (Exception e)
                {
                    StatisticsReporter.reportException(e);
                }
            }

            // Each call closes the database it opened, and the next call gets it again through the
            // DbHelper.
            db.close();
            return stringKey;
        }
    }

    /**
     * 频次+1
     *
     * @param key 进程名称
     */
    public final void incrementFrequency(String key)
    {
        // Adds one to column b of the rows whose a equals the key. The key is converted with
        // AppProcessUtils.toDb first, as in hasRecord and insertRecord, so it matches stored
        // values. If no row matches, the update changes nothing and raises no error. Unlike the
        // other database methods, this one is not synchronized on the instance and relies on the
        // AppFlags.class lock alone.
        synchronized (AppFlags.class)
        {
            SQLiteDatabase db = ((DbHelper) this.target).getWritableDatabase();
            key = AppProcessUtils.toDb(key);
            db.beginTransaction();

            try
            {
                db.execSQL("update mz_c set b=b+1 where a=?", new Object[]{key});
                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                StatisticsReporter.reportError("异常:" + e.getMessage() + ",频次加一失败!");
            }
            finally
            {
                try
                {
                    if (db.inTransaction())
                    {
                        db.endTransaction();
                    }
                }
                catch (Exception e)
                {
                    StatisticsReporter.reportException(e);
                }
            }

            db.close();
        }
    }

    /**
     * 是否包含在数据库中
     *
     * @param key 要查询的进程名称
     * @return 有无数据
     */
    public final synchronized boolean hasRecord(String key)
    {
        // Reports whether mz_c holds a row whose a equals the converted key. found is set only
        // after the query succeeds, so any failure reports false.
        synchronized (AppFlags.class)
        {
            SQLiteDatabase db = ((DbHelper) this.target).getReadableDatabase();
            key = AppProcessUtils.toDb(key);
            db.beginTransaction();
            Cursor cursor = null;
            boolean found = false;

            try
            {
                cursor = db.rawQuery("select a from mz_c where a=?", new String[]{key});
                boolean hasNext = cursor.moveToNext();
                cursor.close();
                db.setTransactionSuccessful();
                found = hasNext;
            }
            catch (Exception e)
            {
                StatisticsReporter.reportError("异常:" + e.getMessage());
            }
            finally
            {
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }

                try
                {
                    if (db.inTransaction())
                    {
                        db.endTransaction();
                    }
                }
                catch (Exception e)
                {
                    StatisticsReporter.reportException(e);
                }
            }

            db.close();
            return found;
        }
    }

    /**
     * 新增一条数据
     *
     * @param key 新增的进程名称
     */
    public final synchronized void insertRecord(String key)
    {
        // Inserts a row for the converted key. A failed insert is reported through
        // StatisticsReporter and, because the transaction was never marked successful, is rolled
        // back by endTransaction in the finally block.
        synchronized (AppFlags.class)
        {
            SQLiteDatabase db = ((DbHelper) this.target).getWritableDatabase();
            db.beginTransaction();
            key = AppProcessUtils.toDb(key);

            try
            {
                // 频次初始为1
                db.execSQL("insert into mz_c(a,b) values(?,1)", new Object[]{key});
                db.setTransactionSuccessful();
            }
            catch (Exception e)
            {
                StatisticsReporter.reportError("异常:" + e.getMessage() + ",保存进程信息失败");
            }
            finally
            {
                try
                {
                    if (db.inTransaction())
                    {
                        db.endTransaction();
                    }
                }
                catch (Exception e)
                {
                    StatisticsReporter.reportException(e);
                }
            }

            db.close();
        }
    }
}
