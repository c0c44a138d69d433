/*
 * Posts a birth date and hour as a form to a remote fortune page and returns the HTML of up to
 * four result blocks. The two maps turn the display labels a caller passes into the codes the form
 * expects. getBirthcalc reads the maps, builds the request body, posts it through HttpUtil, strips
 * one block from the reply and parses the rest with Jsoup.
 */
package com.mj.starsignpair.service;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.mj.starsignpair.http.HttpUtil;

public class BirthcalcService extends BaseService {
    private static final String TAG = BirthcalcService.class.getSimpleName();
    /**
     * Keys are the labels callers must pass as calendarType; values are the form's t codes.
     * LinkedHashMap keeps insertion order, so iterating yields the labels in the order listed.
     */
    public Map<String, String> calendarTypes = new LinkedHashMap<String, String>() {
        {
            put("公历", "1");
            put("农历", "2");
        }
    };
    /**
     * Maps each one-hour label to the form's s code, 0 to 23; the hour argument must match a key
     * exactly, e.g. "午 12:00-12:59" gives "12".
     */
    public Map<String, String> hourCodes = new LinkedHashMap<String, String>() {{
        put("子 00:00-00:59", "0");
        put("丑 01:00-01:59", "1");
        put("丑 02:00-02:59", "2");
        put("寅 03:00-03:59", "3");
        put("寅 04:00-04:59", "4");
        put("卯 05:00-05:59", "5");
        put("卯 06:00-06:59", "6");
        put("辰 07:00-07:59", "7");
        put("辰 08:00-08:59", "8");
        put("巳 09:00-09:59", "9");
        put("巳 10:00-10:59", "10");
        put("午 11:00-11:59", "11");
        put("午 12:00-12:59", "12");
        put("未 13:00-13:59", "13");
        put("未 14:00-14:59", "14");
        put("申 15:00-15:59", "15");
        put("申 16:00-16:59", "16");
        put("酉 17:00-17:59", "17");
        put("酉 18:00-18:59", "18");
        put("戌 19:00-19:59", "19");
        put("戌 20:00-20:59", "20");
        put("亥 21:00-21:59", "21");
        put("亥 22:00-22:59", "22");
        put("子 23:00-23:59", "23");
    }};

    /**
     * Returns null if any argument is null or empty, if the reply is null or empty, or if it holds
     * no sanzang_subs element; otherwise it returns the joined inner HTML of the first four such
     * elements.
     */
    public final String getBirthcalc(String calendarType, String year, String month,
                                String day, String hour) {
        String sc = null;
        if (calendarType != null && !calendarType.equals("") && year != null
                && !year.equals("") && month != null && !month.equals("")
                && day != null && !day.equals("") && hour != null
                && !hour.equals("")) {
            // Example: "公历", "1990", "5", "3", "午 12:00-12:59" builds t=1&y=1990&m=5&d=3&s=12 plus
            // the fixed last field. Year, month and day are appended without encoding, and a label
            // missing from a map appends the text null.
            StringBuilder postString = new StringBuilder();
            postString.append("t=" + this.calendarTypes.get(calendarType));
            postString.append("&y=" + year);
            postString.append("&m=" + month);
            postString.append("&d=" + day);
            postString.append("&s=" + this.hourCodes.get(hour));
            // Fixed form field, sent as already percent-encoded bytes.
            postString.append("&sizhusuanming=%C9%FA%B3%BD%B0%CB%D7%D6%CB%E3%C3%FC");

            String se = HttpUtil.postForm("http://m.sheup.com/bazisuanming.php",
                    postString.toString(), "gbk");
            if (se != null && !se.equals("")) {
                // remove the "list_more" block before parsing the result
                String listMoreText = "";
                Pattern listMorePattern = Pattern.compile(
                        "<div class=\"list_more\">(.+?)</div>",
                        Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
                Matcher listMoreMatcher = listMorePattern.matcher(se);
                if (listMoreMatcher.find())
                    listMoreText = listMoreMatcher.group(1);
                // String.replace removes every occurrence of the matched inner text, not only the
                // one inside the div, and leaves the empty div tags behind; with no match the text
                // is unchanged.
                se = se.replace(listMoreText, "");

                Document doc = Jsoup.parse(se);
                // Each sanzang_subs element is taken as one result section of the page.
                Elements sanzangSubs = doc.getElementsByClass("sanzang_subs");

                if (sanzangSubs != null && !sanzangSubs.isEmpty()) {
                    StringBuilder sc_sb = new StringBuilder();

                    int i = 0;
                    for (Element sz : sanzangSubs) {
                        // Blocks after the fourth are dropped.
                        if (i < 4)
                            sc_sb.append(sz.html());

                        i++;
                    }

                    sc = sc_sb.toString();
                }
            }
        }

        return sc;
    }
}
