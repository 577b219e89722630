/*
 * Parses ad XML into AdInfo objects and also acts as a LogSink that writes java.util.logging
 * levels to the Android log. parseAds reads the whole document with DOM, turns each Ad element
 * back into UTF-8 bytes and hands it to parseAd. parseAd walks that fragment with a pull parser
 * and fills one AdInfo from its child tags. logTag serves as the log tag and is also copied into
 * each AdInfo's uuid. Failures are logged, not thrown, so callers get null or a partly filled
 * result.
 */
package vast;

import app.account.Logger;

import android.support.v4.media.SharedHelpers;
import android.text.TextUtils;
import android.util.Log;

import app.ads2.AdInfo;
import app.ads2.ProgressTrack;
import app.ads2.TrackingEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import app.adsdk.LogSink;

import app.report.HostConfigMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AdXmlParser implements LogSink {

	public String logTag;

	public AdXmlParser() {
		this.logTag = "";
	}

	/**
	 * The int argument is ignored; this constructor only selects the tag.
	 */
	public AdXmlParser(int b) {
		this.logTag = "EventBus";
	}

	/**
	 * Thresholds map levels to Android priorities: below 500 gives 2 (VERBOSE), 500-799 gives 3,
	 * 800-899 gives 4, 900-999 gives 5, 1000 and up gives 6 (ERROR). Example: INFO (800) gives 4.
	 */
	public static int levelToAndroidPriority(Level level) {
		int value = level.intValue();
		int result = 2;
		if (value < 800) {
			if (value >= 500) {
				result = 3;
			}
		} else if (value < 900) {
			result = 4;
		} else if (value < 1000) {
			result = 5;
		} else {
			result = 6;
		}
		return result;
	}

	@Override
	public final void log(Level level, String message) {
		// OFF has intValue Integer.MAX_VALUE and would otherwise be logged at error priority.
		if (level != Level.OFF) {
			Log.println(levelToAndroidPriority(level), this.logTag, message);
		}
	}

	@Override
	public final void log(Level level, String message2, Throwable e) {
		if (level != Level.OFF) {
			// The stack trace text is appended to the builder made from the message and a newline,
			// so both go out as one log entry.
			StringBuilder message = SharedHelpers.builderOf(message2, "\n");
			message.append(Log.getStackTraceString(e));
			Log.println(levelToAndroidPriority(level), this.logTag, message.toString());
		}
	}

	public final ArrayList parseAds(InputStream inputStream) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// Turning these features off stops the DOM parser from loading external entities
				// that the document refers to.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// not every platform parser supports these features
			}
			Document document = factory.newDocumentBuilder().parse(inputStream);
			// Finds Ad elements at any depth below the root, in document order; the tag match is
			// case-sensitive.
			NodeList xmlChildNodeList = document.getDocumentElement().getElementsByTagName("Ad");
			if (xmlChildNodeList != null && xmlChildNodeList.getLength() > 0) {
				ArrayList adList = new ArrayList();
				for (int i = 0; i < xmlChildNodeList.getLength(); i++) {
					Element ele = (Element) xmlChildNodeList.item(i);
					// Each Ad element is serialized alone, so parseAd gets a standalone document
					// whose root is that Ad.
					Transformer tf = TransformerFactory.newInstance().newTransformer();
					tf.setOutputProperty(OutputKeys.ENCODING, "utf-8");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					tf.transform(new DOMSource(ele), new StreamResult(out));
					AdInfo adInfo = parseAd(new ByteArrayInputStream(out.toByteArray()));
					if (adInfo != null) {
						adList.add(adInfo);
					}
				}
				// Ads that parse to null are dropped. A document with no Ad elements falls through
				// to return null rather than an empty list.
				return adList;
			}
		} catch (Exception localException1) {
			Logger.logException(localException1);
		}
		return null;
	}

	public final AdInfo parseAd(ByteArrayInputStream is) {
		AdInfo adInfo = null;
		try {
			XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
			pullParser.setInput(is, "UTF-8");
			int eventType = pullParser.getEventType();
			// The pull parser's event codes are 1 END_DOCUMENT, 2 START_TAG and 3 END_TAG. Only
			// start tags do any work, and every other event just advances.
			while (1 != eventType) {
				try {
					String tag = pullParser.getName();
					if (eventType != 2) {
						if (eventType == 3) {
							if (!"AD".equalsIgnoreCase(tag)) {
							}
						}
					} else if (!"AD".equalsIgnoreCase(tag)) {
						if ("Error".equalsIgnoreCase(tag)) {
						} else if ("Impression".equalsIgnoreCase(tag)) {
							// Child handlers write into adInfo, so an AD start tag must come
							// first. Otherwise the exception is caught below and parsing stops.
							adInfo.impression.add(HostConfigMap.mapHost(pullParser.nextText().trim()));
						} else if ("VASTAdTagURI".equalsIgnoreCase(tag)) {
						} else if ("NonLinear".equalsIgnoreCase(tag)) {
							String minDuration = pullParser.getAttributeValue(null, "minSuggestedDuration");
							int s = 0;
							try {
								if (!TextUtils.isEmpty(minDuration)) {
									String[] str = minDuration.split(":");
									// Durations are hh:mm:ss. Example: 00:01:30 gives 0*3600 +
									// 1*60 + 30 = 90 seconds. A malformed value is logged and
									// leaves 0.
									s = Integer.parseInt(str[2]) + Integer.parseInt(str[1]) * 60 + Integer.parseInt(str[0]) * 3600;
								}
							} catch (Exception e) {
								Logger.logException(e);
							}
							// NonLinear and MediaFile both set showTime, so whichever comes later
							// in the fragment wins.
							adInfo.showTime = s;
							// A missing attribute becomes the text "null", which has no colon, so
							// interval stays 0.
							String MIN = "" + pullParser.getAttributeValue(null, "intervalDuration");
							int interval = 0;
							try {
								String[] str = MIN.split(":");
								if (2 <= str.length) {
									interval = Integer.parseInt(str[2]) + Integer.parseInt(str[1]) * 60 + Integer.parseInt(str[0]) * 3600;
								}
							} catch (Exception e) {
								Logger.logException(e);
							}
							adInfo.intervalTime = interval;
							String width = pullParser.getAttributeValue(null, "width");
							String height = pullParser.getAttributeValue(null, "height");
							adInfo.width = width;
							adInfo.height = height;
						} else if ("NonLinearClickThrough".equalsIgnoreCase(tag)) {
						} else if ("MultiClickThrough".equalsIgnoreCase(tag)) {
						} else if ("MultiClickTracking".equalsIgnoreCase(tag)) {
						} else if ("MiniClickThrough".equals(tag)) {
							String id = pullParser.getAttributeValue(null, "id");
						} else if ("NonLinearClickTracking".equalsIgnoreCase(tag)) {
							String id = pullParser.getAttributeValue(null, "id");
							ProgressTrack tracking = new ProgressTrack();
							tracking.trackingId = id;
							// Every stored URL is trimmed and then passed through
							// HostConfigMap.mapHost.
							tracking.trackingUrl = HostConfigMap.mapHost(pullParser.nextText().trim());
							adInfo.clickTrackings.add(tracking);
						} else if ("StaticResource".equalsIgnoreCase(tag)) {
							String type = pullParser.getAttributeValue(null, "creativeType");
							adInfo.creativeType = type;
							// nextText consumes the element's text and leaves the parser on its
							// end tag, so the next() call below moves past this element.
							String link = pullParser.nextText();
							if (!TextUtils.isEmpty(link)) {
								adInfo.staticResource = HostConfigMap.mapHost(link.trim());
							}
						} else if ("IconImage".equalsIgnoreCase(tag)) {
							String link = pullParser.nextText();
						} else if ("FloatImage".equalsIgnoreCase(tag)) {
							String link = pullParser.nextText();
						} else if ("MediaFile".equalsIgnoreCase(tag)) {
							// The duration attribute is read before nextText, because attributes
							// are only readable while the parser sits on the start tag.
							String minDuration = pullParser.getAttributeValue(null, "duration");
							int s = 0;
							try {
								if (!TextUtils.isEmpty(minDuration)) {
									String[] str = minDuration.split(":");
									s = Integer.parseInt(str[2]) + Integer.parseInt(str[1]) * 60 + Integer.parseInt(str[0]) * 3600;
								}
							} catch (Exception e) {
								Logger.logException(e);
							}
							adInfo.showTime = s;
							String link = pullParser.nextText();
							if (!TextUtils.isEmpty(link)) {
								adInfo.mediaFile = HostConfigMap.mapHost(link.trim());
							}
						} else if ("IconFile".equalsIgnoreCase(tag)) {
							String creativeType = pullParser.getAttributeValue(null, "creativeType");
							if (creativeType == null || creativeType.indexOf("image") < 0 && creativeType.indexOf("image") < 0) {
							} else {
								TextUtils.isEmpty(pullParser.nextText());
							}
						} else if ("HTMLResource".equalsIgnoreCase(tag)) {
						} else if ("AdParams".equalsIgnoreCase(tag)) {
							adInfo.adStyle = pullParser.getAttributeValue(null, "adStyle");
						} else if ("Tracking".equalsIgnoreCase(tag)) {
							// Entries are routed by event. progress goes, with its hh:mm:ss offset
							// converted to seconds, into progressTrackingList. av, close and
							// complete go to their own lists. Anything else, a missing event
							// included, goes to trackings.
							ProgressTrack tracking = new ProgressTrack();
							String trackingId = pullParser.getAttributeValue(null, "id");
							String event = pullParser.getAttributeValue(null, "event");
							String offset = pullParser.getAttributeValue(null, "offset");
							tracking.trackingId = trackingId;
							tracking.trackingUrl = HostConfigMap.mapHost(pullParser.nextText().trim());
							tracking.event = event;
							if ("progress".equalsIgnoreCase(event)) {
								int s = 0;
								try {
									if (!TextUtils.isEmpty(offset)) {
										String[] str = offset.split(":");
										s = Integer.parseInt(str[2]) + Integer.parseInt(str[1]) * 60 + Integer.parseInt(str[0]) * 3600;
									}
								} catch (Exception e) {
									Logger.logException(e);
								}
								tracking.offset = s;
								adInfo.progressTrackingList.add(tracking);
							} else if ("av".equalsIgnoreCase(event)) {
								adInfo.avTrackings.add(tracking);
							} else if ("close".equalsIgnoreCase(event)) {
								adInfo.closeTracking.add(tracking);
							} else if ("complete".equalsIgnoreCase(event)) {
								adInfo.completeTracking.add(tracking);
							} else {
								adInfo.trackings.add(tracking);
							}
						} else if ("DspResource".equalsIgnoreCase(tag)) {
							// DspResource text is stored as read, with no trimming or host
							// mapping.
							String cdata = pullParser.nextText();
							adInfo.dspResource = cdata;
						} else if ("SupportDeepLink".equalsIgnoreCase(tag)) {
						} else if ("SupportUnion".equalsIgnoreCase(tag)) {
						} else if ("AdxPrice".equalsIgnoreCase(tag)) {
							String cdata = pullParser.nextText();
							try {
								// The price is only checked. A non-numeric value is logged and
								// nothing is stored.
								Integer.parseInt(cdata);
							} catch (NumberFormatException e) {
								Logger.error("cl_sdk_cache", e);
							}
						}
					} else {
						// Each AD start tag, matched case-insensitively, starts a fresh AdInfo
						// with the tag's id. If several appear, only the last one is returned.
						adInfo = new AdInfo();
						adInfo.adId = pullParser.getAttributeValue(null, "id");
						adInfo.uuid = this.logTag;
					}
					eventType = pullParser.next();
				} catch (Exception e) {
					// Any error inside the loop is logged and ends the walk, keeping whatever
					// adInfo holds so far.
					Logger.logException(e);
					break;
				}
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		} finally {
			try {
				// The stream is closed whether parsing succeeded or failed.
				is.close();
			} catch (Exception ex) {
				Logger.logException(ex);
			}
		}
		// Null when no AD start tag was reached.
		return adInfo;
	}
}
