package com.cybenia.FunnySystem;

public final class R {
    public R() {
    }
}
