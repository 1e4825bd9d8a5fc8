// Part of the iFlytek MSC stand-in: judges a recording against the text to read and writes the ISE result XML
// (xml_result > category > rec_paper > category with scores > sentence > word > syll with dp_message).
package com.iflytek.cloud;

import android.icu.text.BreakIterator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class IseEngine {
    /** 10 ms frame step at 16 kHz; also the unit of beg_pos/end_pos/time_len. */
    private static final int HOP = 160;
    private static final int WIN = 320;
    /**
     * Only these three dp_message values are produced, so the added (32) and repeated (64) values
     * that the real ISE result can carry never appear.
     */
    static final int DP_OK = 0, DP_MISSED = 16, DP_REPLACED = 128;

    static final class Syll {
        final String content, symbol;
        int beg, end, dp;
        float phone, tone;

        Syll(String content, String symbol) {
            this.content = content;
            this.symbol = symbol;
        }
    }

    static final class Word {
        final List<Syll> sylls = new ArrayList<>();
    }

    static final class Sentence {
        final List<Word> words = new ArrayList<>();
    }

    private IseEngine() {
    }

    static String category(String category) {
        return "read_syllable".equals(category) || "read_word".equals(category) || "read_chapter".equals(category)
                ? category : "read_sentence";
    }

    /** Splits the text as each category reads it; only Chinese characters become syllables. */
    static List<Sentence> parse(String text, String category) {
        List<Sentence> sentences = new ArrayList<>();
        String t = text == null ? "" : text.replace("\uFEFF", "");
        if ("read_syllable".equals(category) || "read_word".equals(category)) {
            Sentence s = new Sentence();
            for (String token : "read_syllable".equals(category) ? t.split("") : t.split("[,，、;；\\s$]+")) {
                addWord(s, token);
            }
            if (!s.words.isEmpty()) sentences.add(s);
        } else {
            for (String part : t.split("[。！？!?；;…\\n$]+")) {
                Sentence s = new Sentence();
                BreakIterator it = BreakIterator.getWordInstance(Locale.CHINESE);
                it.setText(part);
                for (int a = it.first(), b = it.next(); b != BreakIterator.DONE; a = b, b = it.next()) {
                    addWord(s, part.substring(a, b));
                }
                if (!s.words.isEmpty()) sentences.add(s);
            }
        }
        return sentences;
    }

    private static void addWord(Sentence s, String token) {
        StringBuilder han = new StringBuilder();
        for (char c : token.toCharArray()) if (Msc.isHan(c)) han.append(c);
        if (han.length() == 0) return;
        Word w = new Word();
        List<String> py = Msc.pinyin(han.toString());
        for (int i = 0; i < han.length(); i++) w.sylls.add(new Syll(han.substring(i, i + 1), py.get(i)));
        s.words.add(w);
    }

    /** Scores 16-bit little-endian mono PCM at 16 kHz against the parsed text and returns the result XML. */
    static String evaluate(List<Sentence> sentences, String category, byte[] pcmBytes) {
        // Scores come from loudness, voicing clarity and pitch contour alone, so what was said is
        // never recognised, whereas the real evaluation judges the pronunciation itself.
        short[] pcm = new short[pcmBytes.length / 2];
        ByteBuffer.wrap(pcmBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
        int frames = pcm.length / HOP;
        float[] rms = new float[frames], f0 = new float[frames], clarity = new float[frames];
        for (int i = 0; i < frames; i++) rms[i] = rms(pcm, i * HOP);
        float[] sorted = rms.clone();
        Arrays.sort(sorted);
        // Speech is well above the quietest frames and not far below the loudest (continuous reading has few quiet ones).
        float threshold = frames == 0 ? 0 : Math.max(300f, Math.min(sorted[frames / 10] * 3f, sorted[frames * 19 / 20] * 0.25f));
        boolean[] voiced = new boolean[frames];
        int first = -1, last = -1;
        List<Float> pitches = new ArrayList<>();
        for (int i = 0; i < frames; i++) {
            voiced[i] = rms[i] > threshold;
            if (!voiced[i]) continue;
            if (first < 0) first = i;
            last = i;
            pitch(pcm, i * HOP - HOP, f0, clarity, i);
            if (f0[i] > 0) pitches.add(f0[i]);
        }
        float medianF0 = 0;
        if (!pitches.isEmpty()) {
            float[] p = new float[pitches.size()];
            for (int i = 0; i < p.length; i++) p[i] = pitches.get(i);
            Arrays.sort(p);
            medianF0 = p[p.length / 2];
        }

        List<Syll> all = new ArrayList<>();
        for (Sentence s : sentences) for (Word w : s.words) all.addAll(w.sylls);
        // Each syllable takes an equal share of the span from the first speech to the last (silence before and
        // after the reading is left out); the whole recording when nothing was heard.
        int a0 = first < 0 ? 0 : Math.max(0, first - 5), e0 = first < 0 ? frames : Math.min(frames, last + 6);
        int n = all.size(), read = 0;
        float phoneSum = 0, toneSum = 0;
        for (int k = 0; k < n; k++) {
            Syll syll = all.get(k);
            // Syllable spans are equal slices of the heard span, not times aligned to the audio as
            // in the real result, so beg_pos and end_pos only approximate where each syllable was
            // read.
            syll.beg = a0 + (e0 - a0) * k / n;
            syll.end = a0 + (e0 - a0) * (k + 1) / n;
            judge(syll, voiced, f0, clarity, medianF0);
            if (syll.dp != DP_MISSED) {
                read++;
                phoneSum += syll.phone;
                toneSum += syll.tone;
            }
        }
        float integrity = n == 0 ? 0 : 100f * read / n;
        float phone = read == 0 ? 0 : phoneSum / read, tone = read == 0 ? 0 : toneSum / read;
        float fluency = fluency(voiced, first, last, category, sentences, n);
        float total = integrity / 100f * (0.4f * phone + 0.4f * tone + 0.2f * fluency);

        StringBuilder content = new StringBuilder();
        for (Syll s : all) content.append(s.content);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<xml_result>\n");
        // Only Chinese results are written (lan cn); the real evaluator also scores English.
        x.append("  <").append(category).append(" lan=\"cn\" type=\"study\" version=\"7,0,0,1024\">\n    <rec_paper>\n");
        x.append("      <").append(category).append(" beg_pos=\"0\" end_pos=\"").append(frames)
                .append("\" time_len=\"").append(frames).append("\" content=\"").append(content)
                .append("\" total_score=\"").append(f(total)).append("\" phone_score=\"").append(f(phone))
                .append("\" tone_score=\"").append(f(tone)).append("\" fluency_score=\"").append(f(fluency))
                .append("\" integrity_score=\"").append(f(integrity)).append("\" is_rejected=\"").append(first < 0)
                .append("\" except_info=\"").append(first < 0 ? "28673" : "0").append("\">\n");
        for (Sentence s : sentences) {
            List<Syll> ss = new ArrayList<>();
            for (Word w : s.words) ss.addAll(w.sylls);
            x.append("        <sentence").append(span(ss).replaceAll(" symbol=\"[^\"]*\"", "")).append(">\n");
            for (Word w : s.words) {
                x.append("          <word").append(span(w.sylls)).append(">\n");
                for (Syll syll : w.sylls) {
                    // Each syll is written without the phone children that the real result places
                    // under it.
                    x.append("            <syll").append(span(Collections.singletonList(syll)))
                            .append(" dp_message=\"").append(syll.dp).append("\" rec_node_type=\"paper\" syll_score=\"")
                            .append(f((syll.phone + syll.tone) / 2)).append("\"/>\n");
                }
                x.append("          </word>\n");
            }
            x.append("        </sentence>\n");
        }
        x.append("      </").append(category).append(">\n    </rec_paper>\n  </").append(category).append(">\n</xml_result>\n");
        return x.toString();
    }

    private static String span(List<Syll> sylls) {
        StringBuilder content = new StringBuilder(), symbol = new StringBuilder();
        for (Syll s : sylls) {
            content.append(s.content);
            symbol.append(symbol.length() == 0 ? "" : " ").append(s.symbol);
        }
        int beg = sylls.get(0).beg, end = sylls.get(sylls.size() - 1).end;
        return " beg_pos=\"" + beg + "\" end_pos=\"" + end + "\" time_len=\"" + (end - beg) + "\" content=\""
                + content + "\" symbol=\"" + symbol + "\"";
    }

    private static String f(float v) {
        return String.format(Locale.US, "%.6f", v);
    }

    /** Silence in its share means missed; otherwise phone accuracy from voicing clarity, tone from the pitch contour. */
    private static void judge(Syll syll, boolean[] voiced, float[] f0, float[] clarity, float medianF0) {
        int count = 0;
        float clear = 0;
        List<Float> st = new ArrayList<>();
        for (int i = syll.beg; i < syll.end; i++) {
            if (!voiced[i]) continue;
            count++;
            clear += clarity[i];
            if (f0[i] > 0) st.add((float) (12 * Math.log(f0[i] / medianF0) / Math.log(2)));
        }
        float share = syll.end > syll.beg ? count / (float) (syll.end - syll.beg) : 0;
        if (count < 3 || share < 0.12f) {
            syll.dp = DP_MISSED;
            return;
        }
        syll.phone = 100 * clamp((clear / count - 0.35f) / 0.5f) * (0.75f + 0.25f * Math.min(1, share / 0.4f));
        syll.tone = toneScore(syll.symbol.charAt(syll.symbol.length() - 1) - '0', st);
        syll.dp = syll.phone < 40 || syll.tone < 40 ? DP_REPLACED : DP_OK;
    }

    /** Compares the contour (semitones from the speaker's median pitch) with the shape of the expected tone. */
    private static float toneScore(int tone, List<Float> st) {
        int n = st.size();
        if (n < 3) return 50;
        float start = mean(st, 0, n / 3), middle = mean(st, n / 3, 2 * n / 3), end = mean(st, 2 * n / 3, n);
        float rise = end - start, level = mean(st, 0, n), low = Math.min(start, Math.min(middle, end));
        float score;
        switch (tone) {
            case 1: score = 100 - 12 * Math.max(0, Math.abs(rise) - 1.5f) - 10 * Math.max(0, -level - 1); break;
            case 2: score = 100 - 18 * Math.max(0, 2 - rise); break;
            case 3: score = 100 - 15 * Math.max(0, low + 1); break;
            case 4: score = 100 - 15 * Math.max(0, 2.5f + rise); break;
            default: score = 100 - 8 * Math.max(0, Math.abs(rise) - 4);
        }
        return 100 * clamp(score / 100);
    }

    /** Long silences inside the reading, beyond the pauses its units allow, lower fluency. */
    private static float fluency(boolean[] voiced, int first, int last, String category, List<Sentence> sentences, int sylls) {
        if (first < 0) return 0;
        int pause = 0, run = 0;
        for (int i = first; i <= last; i++) {
            if (!voiced[i]) {
                run++;
            } else {
                if (run >= 40) pause += run;
                run = 0;
            }
        }
        int words = 0;
        for (Sentence s : sentences) words += s.words.size();
        int allowance = "read_syllable".equals(category) ? sylls * 100
                : "read_word".equals(category) ? words * 100 : sentences.size() * 60 + words * 10;
        return 100 * clamp(1 - Math.max(0, pause - allowance) / (float) (last - first + 1));
    }

    private static float rms(short[] pcm, int start) {
        int end = Math.min(pcm.length, start + WIN);
        double sum = 0;
        for (int i = start; i < end; i++) sum += (double) pcm[i] * pcm[i];
        return end > start ? (float) Math.sqrt(sum / (end - start)) : 0;
    }

    /** Normalised autocorrelation over 40 ms, downsampled to 8 kHz, for 70..400 Hz; f0 stays 0 when unclear. */
    private static void pitch(short[] pcm, int start, float[] f0, float[] clarity, int frame) {
        int n = 320;
        start = Math.min(start, pcm.length - 2 * n);
        if (start < 0) return;
        double[] x = new double[n];
        double mean = 0;
        for (int j = 0; j < n; j++) {
            x[j] = (pcm[start + 2 * j] + pcm[start + 2 * j + 1]) / 2.0;
            mean += x[j] / n;
        }
        for (int j = 0; j < n; j++) x[j] -= mean;
        double[] r = new double[115];
        int best = -1;
        for (int lag = 20; lag <= 114; lag++) {
            double num = 0, e1 = 0, e2 = 0;
            for (int j = 0; j + lag < n; j++) {
                num += x[j] * x[j + lag];
                e1 += x[j] * x[j];
                e2 += x[j + lag] * x[j + lag];
            }
            r[lag] = e1 > 0 && e2 > 0 ? num / Math.sqrt(e1 * e2) : 0;
            if (best < 0 || r[lag] > r[best]) best = lag;
        }
        // Prefer the shortest period that explains the signal nearly as well (avoids octave-low errors).
        int half = Math.round(best / 2f);
        for (int lag = Math.max(20, half - 1); lag <= Math.min(114, half + 1); lag++) {
            if (r[lag] >= 0.85 * r[best]) {
                best = lag;
                break;
            }
        }
        clarity[frame] = (float) Math.max(0, r[best]);
        if (r[best] > 0.45) f0[frame] = 8000f / best;
    }

    private static float mean(List<Float> v, int from, int to) {
        float sum = 0;
        for (int i = from; i < to; i++) sum += v.get(i);
        return to > from ? sum / (to - from) : 0;
    }

    private static float clamp(float v) {
        return Math.max(0, Math.min(1, v));
    }
}
