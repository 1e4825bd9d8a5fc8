// Part of the iFlytek MSC stand-in: helpers shared by SpeechEvaluator and SpeechSynthesizer (parameters,
// pinyin of Chinese characters through the platform ICU Han-Latin transliterator, WAV files).
package com.iflytek.cloud;

import android.icu.text.Transliterator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Msc {
    static final int RATE = 16000;
    private static Transliterator hanLatin;

    private Msc() {
    }

    /** Applies setParameter semantics: null removes the key, and "params" with null clears every parameter. */
    static void setParameter(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        } else if ("params".equals(key)) {
            params.clear();
        } else {
            params.remove(key);
        }
    }

    static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean isHan(char c) {
        return c >= 0x3400 && c <= 0x9FFF;
    }

    /** Numbered pinyin ("ni3", "lv4", neutral tone 5) of each character of a run of Han characters. */
    static synchronized List<String> pinyin(String han) {
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin");
        }
        String[] marked = hanLatin.transliterate(han).trim().split("\\s+");
        List<String> out = new ArrayList<>();
        if (marked.length != han.length()) {
            for (int i = 0; i < han.length(); i++) {
                out.add(numbered(hanLatin.transliterate(han.substring(i, i + 1)).trim()));
            }
        } else {
            for (String m : marked) out.add(numbered(m));
        }
        return out;
    }

    private static String numbered(String marked) {
        String decomposed = Normalizer.normalize(marked, Normalizer.Form.NFD);
        StringBuilder sb = new StringBuilder();
        int tone = 5;
        for (char c : decomposed.toCharArray()) {
            switch (c) {
                case '\u0304': tone = 1; break;
                case '\u0301': tone = 2; break;
                case '\u030C': tone = 3; break;
                case '\u0300': tone = 4; break;
                case '\u0308':
                    if (sb.length() > 0 && sb.charAt(sb.length() - 1) == 'u') sb.setCharAt(sb.length() - 1, 'v');
                    break;
                default:
                    char lower = Character.toLowerCase(c);
                    if (lower >= 'a' && lower <= 'z') sb.append(lower);
            }
        }
        return sb.append(tone).toString();
    }

    /** Writes 16-bit little-endian mono PCM as a WAV file; a null or empty path writes nothing. */
    static void writeWav(String path, byte[] pcm) throws IOException {
        if (path == null || path.isEmpty()) return;
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            le(out, 36 + pcm.length, 4);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            le(out, 16, 4);
            le(out, 1, 2);
            le(out, 1, 2);
            le(out, RATE, 4);
            le(out, RATE * 2, 4);
            le(out, 2, 2);
            le(out, 16, 2);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            le(out, pcm.length, 4);
            out.write(pcm);
        }
    }

    private static void le(OutputStream out, int v, int bytes) throws IOException {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xFF);
    }
}
