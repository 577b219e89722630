/*
 * Runnable that probes a playback URL and refreshes the secret key until the URL works, then
 * reports back through a Handler. Each of up to three passes rewrites the URL with
 * OttSecurity.getVerifyUrl2 and probes it with isUrlOK. On success it broadcasts the decrypted key
 * to the local receiver and puts the URL in the message; otherwise it fetches a new key into
 * OttSecurity's shared static field for the next pass. One MSG_SECURITY_CONFIG message is sent,
 * with obj null when no pass succeeded, unless an exception escapes first.
 */
package com.calmelia.tv.security;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SecurityConfigGet implements Runnable{
            private Handler mHandler;
            private Context mContext;
            public static final int MSG_SECURITY_CONFIG = 20112;
            private String mUrl;
            private String mVid;
            private static final String SECURITY_URL = "http://api.launch.example/ott-common/secretkey.do?type=2";

            public SecurityConfigGet(Context context, Handler handler, String url, String vid) {
                  this.mHandler = handler;
                  this.mContext = context;
                  this.mUrl = url;
                  this.mVid = vid;
            }

            @Override
            public void run() {
            	try {
            		Log.i("ott_debug", "SecurityConfigGet run");
					// With the inclusive loop bound, retry_time 2 gives passes i = 0, 1 and 2.
					int retry_time = 2;
					String urlPP = "";
					Message msg = mHandler.obtainMessage(MSG_SECURITY_CONFIG);
					msg.obj = null;
					boolean issuccess = false;
					for (int i = 0; i <= retry_time; i++) {
						urlPP = OttSecurity
								.getInstance(mContext.getApplicationContext())
								.getVerifyUrl2(mUrl, String.valueOf(mVid));

						// A reachable URL alone is not enough; a key must also be stored, since it
						// is decrypted and broadcast below.
						boolean bl_isUrlOK = this.isUrlOK(urlPP)
								&& OttSecurity.getDesKey() != null;

						if (bl_isUrlOK) {
							Log.i("ott_debug", "Config Key有效");
							Intent mIntent = new Intent(
									"com.SHP2PSystem.LocalHttpServer");
							mIntent.setPackage(mContext.getPackageName());
							mIntent.putExtra("task_type", 4);
							String keys = OttSecurity.getInstance(mContext)
									.getDesDecryptedString(
											OttSecurity.getDesKey());
							mIntent.putExtra("task_key", keys);
							mContext.sendBroadcast(mIntent);
							msg.obj = urlPP;
							issuccess = true;
							break;
						} else {
							issuccess = false;
							Log.i("ott_debug", "key 失效,retrying " + (i+1));
							// A refreshed key only takes effect on the next pass; a key fetched on
							// the last pass is stored for later callers but not checked here.
							String result = SecurityHttpUtils.getHttpStr(
									mContext, SECURITY_URL);

							if (result != null && !result.isEmpty()) {
								Log.i("ott_debug", "key 更新");

								Gson gson = new Gson();

								try {
									ConfigResponse response = gson
											.fromJson(
													result,
													new TypeToken<ConfigResponse>() {
													}.getType());
									// The null checks make an empty or differently shaped JSON
									// object fall through as a null key instead of throwing.
									String key = response != null && response.getResult() != null
											? response.getResult().getSecretkey() : null;
									Log.i("ott_debug", "得到key为  " + key);
									if (key != null && !key.isEmpty()) {
										OttSecurity.setDesKey(key);
									}

								} catch (JsonSyntaxException e1) {
									Log.e("ott_debug",
											"解析JsonSyntaxException " + e1.getMessage());
								}
							} else {
								Log.i("ott_debug", "请求key得到为空字符串 ");
							}
						}
					}
					if (!issuccess) {
						msg.obj = null;
					}
					Log.i("ott_debug", "mHandler.sendMessage(msg) ");
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
        }


            // The URL counts as valid once more than four lines or an "isenc" line could be read
            private boolean isUrlOK(String urlPP) throws Exception {
            	boolean result = false;
            	try {
            		if(urlPP != null && !urlPP.isEmpty()){
            			// Rewrites urlPP once more, so the proxy URL returned by getVerifyUrl2 is
            			// probed against the remote host rather than the local proxy.
            			String url = OttSecurity.getInstance(mContext.getApplicationContext()).getLocaleSecurityUrl(urlPP);
            			Log.i("ott_debug", "isUrlOK LocaleSecurityUrl:" + url);
            			if(url != null && !url.isEmpty()){
            				InputStream in = null;
            				HttpURLConnection conn = null;
            				try {
            					URL sURL=new  URL(url);  
            					conn=(HttpURLConnection)sURL.openConnection();  
            					conn.setRequestMethod("GET");
            					in=conn.getInputStream();  
            					BufferedReader reader = new BufferedReader(new InputStreamReader(in));  
            					StringBuilder sb = new StringBuilder(); 
            					String line="";
            					int index = 0; 
            					// A four-line body returns false; the fifth line read, when index
            					// has reached 4, sets result true. A line longer than ten
            					// characters containing "isenc" succeeds earlier, on any line.
            					while((line=reader.readLine())!=null){  
            						sb.append(line+"\n");
            						if (index > 3) {
            							result = true;
            							break;
            						}
            						if (line.contains("isenc") && line.length() > 10) {
            							result = true;
            							break;
            						}
            						index++;
            					}  
            				} catch (MalformedURLException e) {
            					result = false;
            					e.printStackTrace();
            					Log.w("ott_debug", "MalformedURLException Url:" + url);
            				} catch (IOException e) {
            					result = false;
            					e.printStackTrace();
            				}finally{
            					if(in != null){
            						try {
            							in.close();
            						} catch (IOException e) {
            							e.printStackTrace();
            						}
            					}
            					if(conn != null){
            						conn.disconnect();
            					}
            				}
            			}else{
            				Log.i("ott_debug", "isUrlOK getLocaleSecurityUrl 为空 ");
            				result = false;
            			}
            		}else{
            			Log.i("ott_debug", "isUrlOK urlPP 为空 ");
            			result = false;
            		}

            	} catch (Exception e) {
            		throw e;
            	}
            	return result;
            }     

            /**
             * Removes every query parameter named str_need_Del and keeps the rest in order;
             * "a?x=1&k=2&y=3" with "k" becomes "a?x=1&y=3". URLs not containing the name, or with
             * no "k=" in the query, come back unchanged; a URL without exactly one '?' throws
             * IllegalStateException once the name appears. If all parameters go, the result ends
             * in a bare '?'.
             */
            public static String deleteSubStr(String url, String str_need_Del) {
                  if(url != null && url.contains(str_need_Del)){
                        String[] tmp = url.split("\\?");
                        if(tmp.length != 2){
                              throw new IllegalStateException("url format error");
                        }
                        String s = str_need_Del + "=";
                        String tmpstr = tmp[tmp.length -1];
                        if(tmpstr.contains(s)){
                              StringBuffer buffer = new StringBuffer("?");
                              String[] str = tmpstr.split("&");
                              int count = str.length;
                              for(int i =0; i<count ; i++){
                                    if(!str[i].startsWith(s)){
                                          if(buffer.length() > 1){
                                                buffer.append("&");
                                          }
                                          buffer.append(str[i]);
                                    }
                              }
                              url = tmp[0] + buffer.toString();
                        }
                  }
                  return url;
            }

}
