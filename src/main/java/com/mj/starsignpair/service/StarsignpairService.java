/*
 * Posts two star signs to a remote pairing page and returns the inner HTML of the first
 * sanzang_subs element of the reply. The starSigns map turns the Chinese sign names a caller
 * passes into the numeric codes the form expects; getStarsignPair reads it, builds the body, posts
 * it through HttpUtil and parses the reply with Jsoup.
 */
package com.mj.starsignpair.service;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.mj.starsignpair.http.HttpUtil;

public class StarsignpairService extends BaseService {
    private static final String TAG = StarsignpairService.class.getSimpleName();
    /**
     * Keys are the twelve accepted sign names in insertion order; values are the form codes 1 to
     * 12.
     */
    public Map<String, String> starSigns = new LinkedHashMap<String, String>() {
        {
            put("白羊座", "1");
            put("金牛座", "2");
            put("双子座", "3");
            put("巨蟹座", "4");
            put("狮子座", "5");
            put("处女座", "6");
            put("天秤座", "7");
            put("天蝎座", "8");
            put("射手座", "9");
            put("摩羯座", "10");
            put("水瓶座", "11");
            put("双鱼座", "12");
        }
    };

    /**
     * 获取星座配对解释
     */
    public final String getStarsignPair(String starsign1, String starsign2) {
        String sps = null;
        if (starsign1 != null && !starsign1.equals("") && starsign2 != null && !starsign2.equals("")) {
            StringBuilder postString = new StringBuilder();
            // Example: "白羊座" and "狮子座" give xingzuo=1&astro=5. A name not in the map is not
            // rejected; it appends the text null instead.
            postString.append("xingzuo=" + this.starSigns.get(starsign1));
            postString.append("&astro=" + this.starSigns.get(starsign2));
            postString.append("&peidui=%D0%C7%D7%F9%C5%E4%B6%D4%B2%E9%D1%AF");

            String se = HttpUtil.postForm("http://m.sheup.com/xingzuo_peidui_1.php",
                    postString.toString(), "gbk");
            if (se != null && !se.equals("")) {
                Document doc = Jsoup.parse(se);
                Elements sanzangSubs = doc.getElementsByClass("sanzang_subs");

                if (sanzangSubs != null && !sanzangSubs.isEmpty()) {
                    StringBuilder sps_sb = new StringBuilder();

                    // The loop body runs once and breaks, so only the first element's HTML is
                    // used.
                    for (Element e : sanzangSubs) {
                        sps_sb.append(e.html());

                        break;
                    }

                    sps = sps_sb.toString();
                }
            }
        }

        return sps;
    }

}
