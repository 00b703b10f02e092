/* Stand-in for com.umeng.socialize.shareboard.SnsPlatform: one share-board entry; mShowWord is the
 * platform name, or for an added button its show word. */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
