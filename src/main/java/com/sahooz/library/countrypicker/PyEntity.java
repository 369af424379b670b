package com.sahooz.library.countrypicker;

/**
 * An entry of the letter-indexed list; its pinyin (or name) decides its letter and order.
 */
public interface PyEntity {
    String getPinyin();
}
