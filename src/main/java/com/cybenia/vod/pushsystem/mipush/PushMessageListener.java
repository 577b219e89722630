/*
 * Callbacks for each push message kind, one method per PushMessage nested class.
 */
package com.cybenia.vod.pushsystem.mipush;

public interface PushMessageListener {
    public void onScan(PushMessage.Scan scan);
    public void onLogin(PushMessage.Login login);
    public void onPayDone(PushMessage.Pay pay);
    public void onFailed(PushMessage.Failure failure);
    public void onTicket(PushMessage.Ticket ticket);
}
