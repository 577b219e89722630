/*
 * Minimal BasePush subclass that prints each delivered push content to standard output. main
 * starts a subscription with sample parameters and prints whether it started.
 */
package com.cybenia.tv.vod.lib.login;

public class PushDemo extends BasePush{

	/**
	 * 接收推送 
	 * @param content 推送消息内容
	 */
	@Override
	public void message(String content){
        System.out.println(" \u63a5\u6536\u5230\u63a8\u9001\u6d88\u606f====="+content);
	}

	
	public static void main(String[] args) {
		PushDemo pl =new PushDemo();
		boolean state = pl.startSub("1", "1.2.34", "11", "11", "11","11","11");//参数无实际值，仅为例用
		System.out.println("\u542f\u52a8\u72b6\u6001\uff1a"+state);
	}



}
