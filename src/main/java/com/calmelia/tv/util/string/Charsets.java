package com.calmelia.tv.util.string;

import java.nio.charset.Charset;

public class Charsets {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
