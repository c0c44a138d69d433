/*
 * Posts a surname and given name to a remote name-matching page and returns the inner HTML of the
 * first result block, or null when either name is null or empty, the reply is empty, or no
 * sanzang_subs element is found.
 */
package com.mj.starsignpair.service;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.mj.starsignpair.http.HttpUtil;

public class NamePairService extends BaseService {
    private static final String TAG = NamePairService.class.getSimpleName();

    /**
     * 获取姓名匹配解释
     */
    public static String getNamePair(String surname, String given_name) {
        String np = null;

        if (surname != null && !surname.equals("") && given_name != null && !given_name.equals("")) {
            StringBuilder postString = new StringBuilder();
            // Both names are percent-encoded as gb2312 through HttpUtil before joining, unlike the
            // unencoded numeric fields in the other services.
            postString.append("xingx=" + HttpUtil.urlEncode(surname, "gb2312"));
            postString.append("&mingx=" + HttpUtil.urlEncode(given_name, "gb2312"));
            postString.append("&xingming=%D0%D5%C3%FB%C5%E4%B6%D4%B2%E2%CA%D4");

            String se = HttpUtil.postForm("http://m.sheup.com/xingming_peidui_1.php",
                    postString.toString(), "gbk");
            if (se != null && !se.equals("")) {
                Document doc = Jsoup.parse(se);
                Elements sanzangSubs = doc.getElementsByClass("sanzang_subs");

                if (sanzangSubs != null && !sanzangSubs.isEmpty()) {
                    StringBuilder np_sb = new StringBuilder();

                    for (Element e : sanzangSubs) {
                        np_sb.append(e.html());

                        // The break ends the loop after one pass, so only the first matching
                        // element is kept.
                        break;
                    }

                    np = np_sb.toString();
                }
            }
        }

        return np;
    }

}
