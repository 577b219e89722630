/*
 * Chooses one of two playback kernels, the platform player or the BJ player, from a decoder choice
 * or the PLAYER_KERNEL property, and forwards the ISkyMediaPlayer calls to it. Each kernel's view
 * goes inside a FrameLayout that callers get from getPlayerView. The platform view is attached
 * only later, when its plugin callback posts a message to a main-looper handler. stop posts a
 * message that clears that layout. init must run before load, and any call that casts to
 * SkyPlatformPlayer relies on the kernel chosen there.
 */
package com.elraro.framework.player.kernel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.skyworth.framework.skycommondefine.SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.skyworth.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.framework.player.kernel.bj.SkyBJPlayer;
import com.elraro.framework.player.kernel.interfaces.ISkyMediaPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerKernelType;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerSoundChannel;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.kernel.platform.SkyPlatformPlayer;

import java.util.LinkedList;
import java.util.List;

/**
 * 播放器场景处理
 */
public class SkyMediaPlayer implements ISkyMediaPlayer{
	

	/**
	 * Created lazily by getInstance. The constructor is public, so separate instances can also be
	 * built.
	 */
	private static SkyMediaPlayer instance = null;
	
	/**
	 * Container handed out by getPlayerView. Each init builds a fresh one, so a view taken before
	 * a later init no longer shows the current kernel.
	 */
	private FrameLayout layout= null;
	
	/**
	 * Set in init and read by load, getDecoderMode and the platform-only methods. It stays
	 * KERNEL_PLATFORM until init picks otherwise.
	 */
	private SkyPlayerKernelType kernelType = SkyPlayerKernelType.KERNEL_PLATFORM;
	
	/**
	 * Null before init. Most forwarding methods then return a neutral value (false, 0 or null)
	 * instead of calling it.
	 */
	private SkyAbstractPlayer player = null;
	
	 /**
     * 平台播放器插件通知接口
     */
    public interface SkyPlayerPluginListener {
        /**
         * 平台播放器插件初始化完成
         * @param successed 是否加载成功
         */
        public void pluginSuccessed(boolean successed);
    }

	private SkyAbstractPlayerListener listener;
	
	/**
	 * Bound to the main looper so layout changes run on the UI thread whichever thread posts them.
	 * what 0 comes from stop and empties the layout. what 1 comes from the platform plugin
	 * callback, attaches the player view and reports onInitDone(true).
	 */
	private Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				if(layout != null){
					layout.removeAllViews();
				}
				break;
			case 1:
				if(layout != null && player != null){
					layout.addView(player.getPlayerView());
					listener.onInitDone(true);
				}
				break;
				default:
					break;
			}
			super.handleMessage(msg);
		}	
	};
		
	public SkyMediaPlayer(){
		Log.d("ZC", ">ZC<   this is SkyMediaPlayer");
	}
	
	public static SkyMediaPlayer getInstance(){
		if(instance == null){
			instance =new SkyMediaPlayer();
		}
		return instance;
	}
	
	/**
	 * Maps the PLAYER_KERNEL property to a decoder. Exactly "platform" or a missing property gives
	 * HARDMPEG, and so the platform kernel. Any other value, for example "bj_decoder_hard", gives
	 * SOFTMPEG and the BJ kernel.
	 */
	@Override
	public void init(Context context,SkyAbstractPlayerListener listener){	
		String kernelSetting = SkyGeneralProperties.getProperty("PLAYER_KERNEL");		
		if (kernelSetting != null) {
				if (kernelSetting.equals("platform")) {
					init(context, listener, SkyPlayerDecoder.HARDMPEG);
				} else {
					init(context, listener, SkyPlayerDecoder.SOFTMPEG);
				}
		} else{
			init(context, listener, SkyPlayerDecoder.HARDMPEG);
		}
	}
	
	/**
	 * Each call replaces the listener, the layout and the player. The decoder only selects the
	 * kernel here; load picks the decoder passed to it.
	 */
	@Override
	public void init(Context context,SkyAbstractPlayerListener listener,SkyPlayerDecoder decoder){
		this.listener = listener;
		this.layout = new FrameLayout(context); 
		this.layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		switch(decoder){
		case HARDMPEG:
			kernelType = SkyPlayerKernelType.KERNEL_PLATFORM;			
			player = new SkyPlatformPlayer();
			// the platform player view is added once its plugin reports ready
			((SkyPlatformPlayer)player).setPlayerPluginListener(new SkyPlayerPluginListener() {
				
				@Override
				public void pluginSuccessed(boolean successed) {
					Log.d("ZC", ">ZC<  SkyPlatformPlayer pluginSuccessed =" + successed);
					// Posting instead of calling addView directly keeps view changes on the main
					// thread.
					Message msg = new Message();
					msg.what =1;
					handler.sendMessage(msg);
				}
			});
			player.init(context, listener);
			break;
		case SOFTMPEG:
			kernelType = SkyPlayerKernelType.KERNEL_BJ;
			player = new SkyBJPlayer();
			player.init(context, listener);
			// The BJ view is attached right away, without going through the handler, and this
			// class sends no onInitDone for this kernel.
			layout.addView(player.getPlayerView());
			break;
		}	
		
	}

	@Override
	public void load(String path){	
		switch (kernelType) {
		case KERNEL_BJ:{
			String bjSetting = SkyGeneralProperties.getProperty("PLAYER_KERNEL");
			if(bjSetting != null){
				if(bjSetting.equals("bj_decoder_soft")){
					player.load(path, SkyPlayerDecoder.SOFTMPEG);
				}else if(bjSetting.equals("bj_decoder_hard")){
					player.load(path, SkyPlayerDecoder.HARDMPEG);
				}else
					player.load(path, SkyPlayerDecoder.SOFTMPEG);
			}else{
				player.load(path, SkyPlayerDecoder.SOFTMPEG);
			}
			break;
		}
		case KERNEL_PLATFORM:			
			player.load(path,SkyPlayerDecoder.HARDMPEG);
			break;
		}
	}

	@Override
	public void start(){		
		if(player != null){
			player.start();
		}
	}

	@Override
	public void pause(){
		if(player != null){
			player.pause();
		}
	}

	@Override
	public void seek(int position) {
		if(player != null){
			player.seek(position);
		}
	}

	@Override
	public boolean isPlaying() {
		return (player != null)? player.isPlaying() : false;
	}

	@Override
	public int getCurrentPosition() {
		return (player != null)? player.getCurrentPosition() : 0;
	}

	@Override
	public int getDuration() {
		return  (player != null)?player.getDuration() : 0;
	}

	@Override
	public boolean release(){
		return  (player != null)? player.release() : false;
	}	

	@Override
	public View getPlayerView() {
		return this.layout;
	}

	@Override
	public int getBufferPercentage() {
		return  (player != null)?player.getBufferPercentage() : 0;
	}

	@Override
	public void setVideoLayout(int width, int height, int top, int left) {
		if(player != null){
			player.setVideoLayout(width, height, top, left);
		}
	}

	@Override
	public int getVideoHeight() {
		return (player != null)?player.getVideoHeight() : 0;
	}

	@Override
	public int getVideoWidth() {
		return (player != null)?player.getVideoWidth() : 0;
	}

	@Override
	public void setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
		if(player != null){
			player.setDisplayMode(mode);
		}
	}

	@Override
	public SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
		return  (player != null)?player.getDisplayMode():null;
	}

	@Override
	public int getDownloadSpeed() {
		return  (player != null)?player.getDownloadSpeed():0;
	}

	/**
	 * Derived from the kernel alone, so a BJ player loaded with HARDMPEG through "bj_decoder_hard"
	 * still reports SOFTMPEG.
	 */
	@Override
	public SkyPlayerDecoder getDecoderMode(){
		SkyPlayerDecoder mode = SkyPlayerDecoder.HARDMPEG;		
		
		switch (kernelType) {
		case KERNEL_BJ:
			mode = SkyPlayerDecoder.SOFTMPEG;
			break;
		case KERNEL_PLATFORM:
			mode = SkyPlayerDecoder.HARDMPEG;
			break;
		}
		return mode;
	}	
	
	@Override
	public SkyPlayerState getPlayerState() {
		return (player != null)? player.getPlayerState() : null;
	}
	

	/**
	 * Audio, channel and subtitle controls exist only on the platform kernel, which these methods
	 * reach through a cast. Any other kernel gets false.
	 */
	@Override
	public boolean switchVideoMute(boolean mute) {
		boolean result = false;
		switch (kernelType) {
		case KERNEL_PLATFORM:
			result = ((SkyPlatformPlayer)player).switchVideoMute(mute);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public boolean setAudioTrack(int audioIndex) {
		boolean res = false;
		switch (kernelType) {
		case KERNEL_PLATFORM:
			res = ((SkyPlatformPlayer)player).setAudioTrack(audioIndex);		
			break;
		default:
			break;			
		}
		return res;		
	}
	
	@Override
	public List<SkyPlayerAudioData> getAudioTrackList() {
		List<SkyPlayerAudioData> list = null;
		switch (kernelType) {
		case KERNEL_BJ:
			list = new LinkedList<SkyPlayerAudioData>();
			break;
		case KERNEL_PLATFORM:
			list =((SkyPlatformPlayer)player).getAudioTrackList();		
			break;
		default:
			list = new LinkedList<SkyPlayerAudioData>();			
			break;
		}
		return list;
	}

	@Override
	public SkyPlayerAudioData getCurrentAudioTrack() {
		// Non-platform kernels get a default SkyPlayerAudioData built with its no-argument
		// constructor.
		SkyPlayerAudioData data = null;
		switch (kernelType) {	
		case KERNEL_BJ:
			data = new SkyPlayerAudioData();
			break;
		case KERNEL_PLATFORM:
			data = ((SkyPlatformPlayer)player).getCurrentAudioTrack();
			break;
		default:
			data = new SkyPlayerAudioData();
			break;
		}
		return data;
	}

	@Override
	public boolean setSoundChannel(SkyPlayerSoundChannel 	soundChannel) {
		boolean result = false;
		switch (kernelType) {
		case KERNEL_PLATFORM:
			result = ((SkyPlatformPlayer)player).setSoundChannel(soundChannel);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public boolean setExternalSubtitle(String url){
		boolean result = false;		
		switch (kernelType){
		case KERNEL_PLATFORM:			
			result =((SkyPlatformPlayer)player).setExternalSubtitle(url);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public boolean setInternalSubtitle(int subTitleIndex) {
		boolean result = false;
		switch(kernelType){
		case KERNEL_PLATFORM:
			result = ((SkyPlatformPlayer)player).setInternalSubtitle(subTitleIndex);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public SkyPlayerSubtitleData getCurrentInternalSubtitle() {
		// Like the audio getter, the BJ kernel gets a default subtitle object, and the platform
		// kernel answers for itself.
		SkyPlayerSubtitleData data = null;
		switch(kernelType){
		case KERNEL_BJ:
			data = new SkyPlayerSubtitleData(); 
			break;
		case KERNEL_PLATFORM:
			data = ((SkyPlatformPlayer)player).getCurrentInternalSubtitle();
			break;
		default:
			data = new SkyPlayerSubtitleData(); 
			break;
		}
		return data;
	}

	@Override
	public List<SkyPlayerSubtitleData> getInternalSubtitleList() {
		List<SkyPlayerSubtitleData> list = null;
		switch(kernelType){
		case KERNEL_BJ:
			list = new LinkedList<SkyPlayerSubtitleData>();
			break;
		case KERNEL_PLATFORM:
			list = ((SkyPlatformPlayer)player).getInternalSubtitleList();
			break;
		default:
			list = new LinkedList<SkyPlayerSubtitleData>();
			break;
		}
		return list;
	}

	/**
	 * Changes nothing and always returns false. The decoder is fixed by init and load.
	 */
	@Override
	public boolean setDecoderMode(SkyPlayerDecoder mode) {
		boolean result = false;
		return result;
	}
	
	@Override
	public void setConfig(String json){
		if(player != null){
			player.setConfig(json);
		}
	}
	
	@Override
	public  byte[] getConfig(String json){
		// Returns null when no player exists; otherwise the kernel answers for the given json
		// request.
		return  (player != null)?player.getConfig(json):null;
	}

	@Override
	public void setLoadingCache(int time) {
		player.setLoadingCache(time);	
	}

	/**
	 * The clear message is posted before the player stops, but the handler removes the views only
	 * later on the main looper. Returns true even when there is no player.
	 */
	@Override
	public boolean stop() {
		if(player != null){
			Message msg =new Message();
			msg.what =0;
			handler.sendMessage(msg);
			player.stop();
		}
		return true;
	}

}
