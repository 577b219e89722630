/*
 * Keeps one process-wide first-in, first-out queue of PushMessage.Ticket objects behind the
 * Queue<Object> interface, so code can hand tickets in and take them out in arrival order.
 * getInstance lazily builds the single holder. Every Queue method then forwards to a private
 * LinkedList, and add and offer accept only tickets. The static getTicketTipStr turns a ticket's
 * type and title_count into a tip string from app resources and never touches the queue.
 */
package com.cybenia.vod.moudle.play.entity;

import android.content.Context;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.pushsystem.mipush.PushMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class TicketPushMesageHolder implements Queue<Object> {

    /**
     * Backing store shared by all callers through the singleton. A null passed to add or offer
     * fails the instanceof test, so it is refused.
     */
    private Queue<PushMessage.Ticket> mMessageQene;
    /**
     * volatile makes the double-checked locking in getInstance see a fully built holder. The lock
     * guards creation only, and calls on the queue itself are not synchronized.
     */
    private volatile static TicketPushMesageHolder instance=null;

    private TicketPushMesageHolder(){
        mMessageQene=new LinkedList<PushMessage.Ticket>();
    }

    public static TicketPushMesageHolder getInstance(){
        // The first check skips locking once the holder exists; the second check, inside the lock,
        // stops two threads that both saw null from building two holders.
        if(instance==null){
            synchronized (TicketPushMesageHolder.class){
                if(instance==null){
                    instance=new TicketPushMesageHolder();
                }
            }
        }
        return instance;
    }
    
    @Override
    public boolean addAll(Collection collection) {
        return mMessageQene.addAll(collection);
    }

    @Override
    public void clear() {
        mMessageQene.clear();
    }

    @Override
    public boolean contains(Object object) {
        return mMessageQene.contains(object);
    }

    @Override
    public boolean containsAll(Collection collection) {
        return mMessageQene.containsAll(collection);
    }

    @Override
    public boolean isEmpty() {
        return mMessageQene.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return mMessageQene.iterator();
    }

    @Override
    public boolean remove(Object object) {
        return mMessageQene.remove(object);
    }

    @Override
    public boolean removeAll(Collection collection) {
        return mMessageQene.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection collection) {
        return mMessageQene.retainAll(collection);
    }

    @Override
    public int size() {
        return mMessageQene.size();
    }

    @Override
    public Object[] toArray() {
        return mMessageQene.toArray();
    }

    @Override
    public Object[] toArray(Object[] array) {
        return mMessageQene.toArray(array);
    }

    @Override
    public boolean add(Object object) {
        // Only tickets are stored. Anything else, including null, returns false without throwing,
        // and the value is dropped.
        if(object instanceof PushMessage.Ticket){
            return mMessageQene.add((PushMessage.Ticket) object);
        }
        else{
            return false;
        }
    }

    @Override
    public boolean offer(Object object) {
        if(object instanceof PushMessage.Ticket){
            return mMessageQene.offer((PushMessage.Ticket) object);
        }
        else{
            return false;
        }
    }

    @Override
    public Object remove() {
        // Forwards to LinkedList, which throws NoSuchElementException on an empty queue, as
        // element() does; poll and peek return null instead.
        return mMessageQene.remove();
    }

    @Override
    public Object poll() {
        return mMessageQene.poll();
    }

    @Override
    public Object element() {
        return mMessageQene.element();
    }

    @Override
    public Object peek() {
        return mMessageQene.peek();
    }

    /**
     * 获取官文提示文案
     * @param context
     * @param mTicket
     * @return
     */
    public static String getTicketTipStr(Context context,PushMessage.Ticket mTicket){
        // A null ticket gives an empty string instead of failing when its fields are read.
        if(mTicket==null)
            return "";
        String tip = "";
        // Types 5 to 9 each pick a different string resource; any other type leaves tip empty. For
        // example, type 6 with title_count 3 formats film_ticket_common_open with "3".
        switch (mTicket.type)
        {
            case 5:
                // title_count is passed as a String, so the resource's placeholder must accept a
                // string argument; String.format uses the default locale.
                tip = String.format(context.getString(R.string.film_ticket_member_year),
                        String.valueOf(mTicket.title_count));
                break;
            case 6:
                tip = String.format(context.getString(R.string.film_ticket_common_open),
                        String.valueOf(mTicket.title_count));
                break;
            case 7:

                tip = String.format(context.getString(R.string.film_ticket_common_continue),
                        String.valueOf(mTicket.title_count));
                break;
            case 8:
                tip = String.format(context.getString(R.string.film_ticket_month_auto_year),
                        String.valueOf(mTicket.title_count));
                break;
            case 9:
                tip = String.format(context.getString(R.string.film_ticket_month_auto_common),
                        String.valueOf(mTicket.title_count));
                break;
        }
        return tip;
    }
}
