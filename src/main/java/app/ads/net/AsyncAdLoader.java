/*
 * Runs ad requests as ThreadPools tasks and posts each result back to the main thread through
 * mainHandler. load picks a path by status: a list parsed by AdManager.parseAdList over
 * AdHttp.openStream, a list parsed by AdXmlParser, or AdManager helpers that take the URL
 * themselves. Each task posts a message carrying its own callback, and mainHandler turns the
 * message code into the type passed to onResult.
 */
package app.ads.net;

import app.account.Logger;
import app.ad.AdManager;
import app.core.ThreadPools;
import vast.AdXmlParser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.InputStream;
import java.util.ArrayList;

//广告请求线程类
public final class AsyncAdLoader {
    public Callback2 callback;
    /**
     * Bound to the main looper so onResult always runs on the UI thread. It maps message codes to
     * result types: 2 becomes 1, 4 becomes 3, 6, 8 and 10 become 5, and 12 becomes 11. Any other
     * code is dropped without a callback.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        // Overriding dispatchMessage sends every message through this switch. The tasks send only
        // obtainMessage messages whose obj is the two-element array.
        public void dispatchMessage(Message msg) {
            // obj is {the request's callback, its result}.
            Object[] request = (Object[]) msg.obj;
            switch (msg.what) {
                case 2:
                    ((Callback2) request[0]).onResult(1, request[1]);
                    break;

                case 4:
                    ((Callback2) request[0]).onResult(3, request[1]);
                    break;

                case 6:
                case 8:
                case 10:
                    ((Callback2) request[0]).onResult(5, request[1]);
                    break;

                case 12:
                    ((Callback2) request[0]).onResult(11, request[1]);
                    break;

            }
        }
    };

    /**
     * status picks the request kind, and statuses with no case do nothing. Each request's result
     * goes to the callback it was loaded with, even when a later call replaces the callback field.
     */
    public void load(final String Url, final String param, final Callback2 callback, final int status,
                     final String id) {
        this.callback = callback;

        switch (status) {
            case 1:
	            // Status 1 fetches with AdHttp.openStream and parses via AdManager.parseAdList. A
	            // null stream or a parse failure still posts code 2 with a null result, so the
	            // callback fires either way.
	            ThreadPools.execute(new Runnable() {
	                public final void run() {
	                    try {
	                        AdManager serverTime = AdManager.getInstance();
	                        String Url1 = Url;
	                        String param1 = param;
	                        
				            Object adList = null;
					        try {
                                InputStream inputSream = AdHttp.openStream(Url1, param1);
					            if (inputSream != null) {
                                    adList = AdManager.parseAdList(inputSream);
					                 
					            }

					        } catch (Exception exception) {
					            Logger.logException(exception);
					        }
					        
	                        AsyncAdLoader.this.mainHandler.obtainMessage(2, new Object[]{callback, adList}).sendToTarget();

	                    } catch (Exception exception) {
	                        Logger.logException(exception);
	                    }
	                }
	            });
                break;

            // Status 3 parses with an AdXmlParser given id as its logTag. A null stream or a parse
            // exception leaves the list null, and code 4 is still posted.
            case 3:
	            ThreadPools.execute(new Runnable() {
	                public final void run() {
						try {
	                        AdManager build = AdManager.getInstance();
	                        String Url1 = Url;
	                        String param1 = param;
	                        String id1 = id;
	                        
	            	        ArrayList response = null;
	            	        InputStream inputSream = AdHttp.openStream(Url1, param1);
	            	        if (inputSream != null) {
	                            Logger.logTaggedInfo("cl_vnd_json", "暂停广告xml协议解析");
	            	            AdXmlParser adListXmlParser2 = new AdXmlParser();
	            	            adListXmlParser2.logTag = id1;
	            	            try {
	                                response = adListXmlParser2.parseAds(inputSream);
	            	            } catch (Exception exception) {
	            	                Logger.logException(exception);
	            	                response = null;
	            	            }
	            	        }
	        	            
	                        AsyncAdLoader.this.mainHandler.obtainMessage(4, new Object[]{callback, response}).sendToTarget();
	                        
						} catch (Exception exception) {
							Logger.logException(exception);
						}
		            }
                });
                break;

            // Statuses 5 and 9 make the same AdManager.parseAdXml call and both post code 6, so
            // callers get type 5 for either and only the log text differs.
            case 5:
                Logger.logInfo("开始异步请求Banner List广告信息。。。");
                ThreadPools.execute(new Runnable() {
                    public final void run() {
                        AdManager build = AdManager.getInstance();
                        String Url1 = Url;
                        String param1 = param;
                        String id1 = id;
                        
            	        // No try surrounds this call, so an exception from parseAdXml ends the
            	        // task before posting and the callback never runs.
            	        Object local = AdManager.parseAdXml(Url1, param1, id1);
            	          
            	        Logger.logInfo("异步请求Banner List完成....");
            	        
                        AsyncAdLoader.this.mainHandler.obtainMessage(6, new Object[]{callback, local}).sendToTarget();
		            }
                });
                break;
            case 9:
                Logger.logInfo("开始异步请求band广告信息。。。");
                ThreadPools.execute(new Runnable() {
                    public final void run() {
                        AdManager build = AdManager.getInstance();
                        String Url1 = Url;
                        String param1 = param;
                        String id1 = id;
            	        Object local = AdManager.parseAdXml(Url1, param1, id1);
            	          
                        Logger.logInfo("异步请求band完成....");
            	        
                        AsyncAdLoader.this.mainHandler.obtainMessage(6, new Object[]{callback, local}).sendToTarget();
		            }
                });
                break;
		    // Status 11 calls the instance method parseAdResponse and posts code 12. An exception
		    // skips the post, so the callback is not called.
		    case 11:
                ThreadPools.execute(new Runnable() {
                    public final void run() {
		            	try {
	                        AdManager build = AdManager.getInstance();
                            Object local = build.parseAdResponse(Url, param, id);
	                        
	                        AsyncAdLoader.this.mainHandler.obtainMessage(12, new Object[]{callback, local}).sendToTarget();
		            	} catch (Exception exception) {
		            		Logger.logException(exception);
		            	}
		            }
                });
                break;
        }
    }

    /**
     * type is 1, 3, 5 or 11, as set by mainHandler.
     */
    public static interface Callback2 {
        public void onResult(int type, Object data);
    }
}
