/*
 * Posts a surname and given name to a remote name-scoring page and returns the inner HTML of up to
 * eight sanzang_subs elements followed by a fixed Chinese notice. It returns null when either name
 * is null or empty, the reply is empty, or no such element is found.
 */
package com.mj.starsignpair.service;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.mj.starsignpair.http.HttpUtil;

public class NameScoreService extends BaseService {
    private static final String TAG = NameScoreService.class.getSimpleName();

    /**
     * 获取姓名测试打分
     */
    public static String getNameScore(String surname, String given_name) {
        String sn = null;
        if (surname != null && !surname.equals("") && given_name != null && !given_name.equals("")) {
            StringBuilder postString = new StringBuilder();
            // Names are percent-encoded as gb2312 through HttpUtil; the last field is a fixed,
            // already-encoded value.
            postString.append("ceshi_xing=" + HttpUtil.urlEncode(surname, "gb2312"));
            postString.append("&ceshi_ming=" + HttpUtil.urlEncode(given_name, "gb2312"));
            postString.append("&dafen=%D0%D5%C3%FB%B2%E2%CA%D4%B4%F2%B7%D6");

            String se = HttpUtil.postForm("http://m.sheup.com/xingming_ceshi_1.php",
                    postString.toString(), "gbk");
            if (se != null && !se.equals("")) {

                Document doc = Jsoup.parse(se);
                Elements sanzangSubs = doc.getElementsByClass("sanzang_subs");

                if (sanzangSubs != null && !sanzangSubs.isEmpty()) {
                    StringBuilder sn_sb = new StringBuilder();

                    int i = 0;
                    for (Element e : sanzangSubs) {
                        // Elements after the eighth are counted but skipped; with three elements
                        // all three are kept.
                        if (i < 8)
                            sn_sb.append(e.html());

                        i++;
                    }

                    // The notice is appended only on the path where at least one element was
                    // found, so a null result never carries it.
                    String notice = "姓名测试打分依据姓名的音、形、义，按易学的象、数、理为依据，综合阴阳五行，预测分析名字中对特定人和事物吉凶与变化趋势，测算结果仅供娱乐，切勿迷信！";
                    sn_sb.append(notice);
                    sn = sn_sb.toString();
                }
            }
        }

        return sn;
    }

}
