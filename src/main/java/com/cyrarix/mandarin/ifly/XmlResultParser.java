/*
 * Reads an evaluation result XML string with a pull parser into one Result holding sentences,
 * words and syllables. A single pass tracks whether it is inside rec_paper: read_ tags outside it
 * give the category and lan, the first read_ inside it supplies the overall scores, and sentence,
 * word and syll tags build the tree under the most recent parent. Attribute helpers turn missing
 * or malformed numbers into 0, and any parse exception is logged, leaving whatever was collected
 * before it in the result.
 */
package com.cyrarix.mandarin.ifly;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.cyrarix.mandarin.ifly.entity.Sentence;
import com.cyrarix.mandarin.ifly.entity.Syll;
import com.cyrarix.mandarin.ifly.entity.Word;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * 解析评测引擎的 xml 结果：xml_result > read_xxx > rec_paper > read_xxx(总分) > sentence > word > syll。
 * 总是返回非空的 Result，sentences 也不为空；解析失败时分数为 0。
 */
public class XmlResultParser {
    private static final String TAG = "XmlResultParser";

    public Result parse(String xml) {
        Result result = new Result();
        result.sentences = new ArrayList<>();
        if (TextUtils.isEmpty(xml)) {
            return result;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // inPaper is set on entering rec_paper and cleared at its end tag; scoreRead stays
            // true once set, so a later read_ inside any rec_paper never overwrites the totals.
            boolean inPaper = false;
            boolean scoreRead = false;
            Sentence sentence = null;
            Word word = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("rec_paper".equals(tag)) {
                        inPaper = true;
                    } else if (tag.startsWith("read_")) {
                        if (!inPaper) {
                            // Each read_ tag seen outside rec_paper overwrites category and
                            // language, so the last such tag wins.
                            result.category = tag;
                            result.language = attr(parser, "lan");
                        } else if (!scoreRead) {
                            scoreRead = true;
                            readPaper(parser, result);
                        }
                    } else if ("sentence".equals(tag)) {
                        sentence = new Sentence();
                        sentence.content = attr(parser, "content");
                        sentence.total_score = floatAttr(parser, "total_score");
                        result.sentences.add(sentence);
                    } else if ("word".equals(tag)) {
                        // A word before any sentence gets a sentence with null content and score
                        // 0, so its words are still kept.
                        if (sentence == null) {
                            sentence = new Sentence();
                            result.sentences.add(sentence);
                        }
                        word = new Word();
                        word.content = attr(parser, "content");
                        word.symbol = attr(parser, "symbol");
                        word.time_len = intAttr(parser, "time_len");
                        word.dp_message = intAttr(parser, "dp_message");
                        word.total_score = floatAttr(parser, "total_score");
                        sentence.words.add(word);
                    } else if ("syll".equals(tag) && word != null) {
                        Syll syll = new Syll();
                        syll.content = attr(parser, "content");
                        syll.symbol = attr(parser, "symbol");
                        syll.time_len = intAttr(parser, "time_len");
                        syll.dp_message = intAttr(parser, "dp_message");
                        word.sylls.add(syll);
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("rec_paper".equals(parser.getName())) {
                        inPaper = false;
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Catching here returns the partly filled result, for example with the sentences added
            // before a malformed tag.
            Log.e(TAG, "parse error: " + e.getMessage());
        }
        return result;
    }

    private void readPaper(XmlPullParser parser, Result result) {
        result.content = attr(parser, "content");
        result.total_score = floatAttr(parser, "total_score");
        result.fluency_score = floatAttr(parser, "fluency_score");
        result.integrity_score = floatAttr(parser, "integrity_score");
        result.phone_score = floatAttr(parser, "phone_score");
        result.tone_score = floatAttr(parser, "tone_score");
        result.time_len = intAttr(parser, "time_len");
        result.beg_pos = intAttr(parser, "beg_pos");
        result.end_pos = intAttr(parser, "end_pos");
        // A missing attribute yields false, since Boolean.parseBoolean treats null as false.
        result.is_rejected = Boolean.parseBoolean(attr(parser, "is_rejected"));
        result.except_info = attr(parser, "except_info");
    }

    private String attr(XmlPullParser parser, String name) {
        return parser.getAttributeValue(null, name);
    }

    private int intAttr(XmlPullParser parser, String name) {
        try {
            // A missing attribute passes null and text like abc fails to parse; both throw and
            // give 0, while time_len 350 becomes 350.
            return Integer.parseInt(attr(parser, name));
        } catch (Exception e) {
            return 0;
        }
    }

    private float floatAttr(XmlPullParser parser, String name) {
        try {
            // Float.parseFloat throws on null as well as on bad text, so both fall to 0f, while
            // 85.6 becomes 85.6f.
            return Float.parseFloat(attr(parser, name));
        } catch (Exception e) {
            return 0f;
        }
    }
}
