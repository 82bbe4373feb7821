package com.galletia.news.providers.woocommerce.ui;

/** String helpers. */
public class StringUtil {

    /** True when the text is null, empty or whitespace only. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
