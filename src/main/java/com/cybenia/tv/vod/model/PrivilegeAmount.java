package com.cybenia.tv.vod.model;

/** A privilege (days or times) a commodity grants, with its prices in cents. */
public class PrivilegeAmount implements Comparable<PrivilegeAmount> {
    public String name;
    public int amount;
    public int price;
    public int oriPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    /** Orders by the privilege amount, smallest first. */
    @Override
    public int compareTo(PrivilegeAmount other) {
        return Integer.compare(amount, other.amount);
    }
}
