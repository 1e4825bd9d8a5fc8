// Stand-in for the app's backend (base path mandarin-api/): practice sets, essays, speaking topics and mock papers
// built from data/content.json, and per user the saved results, exams, wrongly read words and collected words.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Backend {
    static class Save {
        String id, kind;
        int index;
        float score;
        long time;
        JsonObject condition;
    }

    static class Collect {
        int type;
        String text;
        List<Map<String, Object>> sylls;
    }

    private static final String[] KINDS = {"single", "multi", "essay", "exam"};
    private static final String[] SCORE_FIELDS = {"singleSyllableScore", "multipleSyllableScore", "shortSentenceScore", "score"};

    private final StubServer s;
    private final JsonObject c;
    private final Map<String, String> charPinyin = new HashMap<>();

    Backend(StubServer s) {
        this.s = s;
        c = JsonParser.parseString(new String(s.read("content.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : all("monosyllable", "essay")) {
            table(sylls(e.getAsJsonObject()));
        }
        for (JsonElement e : all("polysyllabic", "paper")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("mono")) {
                table(sylls(o.getAsJsonObject("mono")));
                table(sylls(o.getAsJsonObject("essay")));
            }
            for (JsonElement w : o.getAsJsonArray("words")) {
                table(word(w.getAsString()));
            }
        }
        String p = "mandarin-api/";
        s.on(p + "resource/monosyllableListLoad.do", r -> menu(r, "monosyllable", 0));
        s.on(p + "resource/monosyllableLoad.do", r -> {
            JsonObject o = item(r, "monosyllable");
            return bean(o, r.base(), "monosyllableBeans", sylls(o));
        });
        s.on(p + "resource/polysyllabicListLoad.do", r -> menu(r, "polysyllabic", 1));
        s.on(p + "resource/polysyllabicLoad.do", r -> {
            JsonObject o = item(r, "polysyllabic");
            return bean(o, r.base(), "polysyllabicBeans", words(o));
        });
        s.on(p + "resource/shortSentenceTitleLoad.do", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : menu(r, "essay", 2)) {
                l.add(map("title", m.get("name"), "score", m.get("score"), "index", m.get("index")));
            }
            return map("shortSentenceTitleBeans", l);
        });
        s.on(p + "resource/shortSentenceLoad.do", r -> essay(item(r, "essay"), r.base()));
        s.on(p + "resource/paperTitleLoad.do", this::papers);
        s.on(p + "resource/paperLoad.do", r -> {
            JsonObject o = item(r, "paper");
            return map("monosyllableBeans", sylls(o.getAsJsonObject("mono")), "polysyllabicBeans", words(o),
                    "essayBean", essay(o.getAsJsonObject("essay"), r.base()), "index", r.i("index"));
        });
        s.on(p + "resource/questionTitleLoad.do", r -> {
            List<Object> l = new ArrayList<>();
            JsonArray a = c.getAsJsonArray("question");
            for (int i = 0; i < a.size(); i++) {
                l.add(map("index", i, "title", a.get(i).getAsJsonObject().get("title").getAsString()));
            }
            return l;
        });
        s.on(p + "resource/questionLoad.do", r -> {
            JsonObject o = item(r, "question");
            StringBuilder sb = new StringBuilder();
            for (JsonElement para : o.getAsJsonArray("content")) {
                sb.append(sb.length() == 0 ? "" : "\\n").append('¥').append(para.getAsString());
            }
            return map("questionBean", map("content", "[\"" + sb + "\"]", "advice", o.get("advice").getAsString()));
        });
        s.on(p + "examination/singleSyllableSave.do", r -> save(r, 0));
        s.on(p + "examination/multipleSyllableSave.do", r -> save(r, 1));
        s.on(p + "examination/essaySave.do", r -> save(r, 2));
        s.on(p + "examination/examinationSave.do", r -> save(r, 3));
        s.on(p + "examination/getExaminationList.do", r -> {
            List<Object> l = new ArrayList<>();
            List<Save> saves = s.user(r).saves;
            for (int i = saves.size() - 1; i >= 0; i--) {
                Save v = saves.get(i);
                if (v.kind.equals("exam")) {
                    l.add(map("id", v.id, "level", level(v.score), "score", v.score, "time", v.time));
                }
            }
            return l;
        });
        s.on(p + "examination/examinationLoad.do", r -> {
            String id = r.need("id");
            for (Save v : s.user(r).saves) {
                if (v.kind.equals("exam") && v.id.equals(id)) {
                    return v.condition;
                }
            }
            throw new StubServer.Fail(1, "考试记录不存在");
        });
        s.on(p + "wrong/wrongLoad.do", r -> wrong(s.user(r)));
        s.on(p + "wrong/collectLoad.do", r -> {
            List<Object> single = new ArrayList<>(), multi = new ArrayList<>();
            List<Collect> l = new ArrayList<>(s.user(r).collects.values());
            for (int i = l.size() - 1; i >= 0; i--) {
                Collect k = l.get(i);
                if (k.type == 1) {
                    single.add(map("collect", 1, "pinyin", k.sylls.get(0).get("pinyin"), "word", k.text));
                } else {
                    multi.add(map("collect", 1, "monosyllableBeans", k.sylls));
                }
            }
            return map("wrongMonosyllableBeans", single, "wrongPolysyllabicBeans", multi);
        });
        s.on(p + "wrong/collect.do", this::collect);
    }

    // ---- content

    private List<JsonElement> all(String... keys) {
        List<JsonElement> l = new ArrayList<>();
        for (String k : keys) {
            c.getAsJsonArray(k).forEach(l::add);
        }
        return l;
    }

    private JsonObject item(StubServer.Req r, String key) {
        JsonArray a = c.getAsJsonArray(key);
        int i = r.i("index");
        if (i < 0 || i >= a.size()) {
            throw new StubServer.Fail(1, "内容不存在: " + key + " " + i);
        }
        return a.get(i).getAsJsonObject();
    }

    /** Pairs each Han character of text with the next pinyin ("*" after a pinyin = tagged); a line break is "$". */
    static List<Map<String, Object>> zip(String text, String pinyin) {
        String[] py = pinyin.trim().isEmpty() ? new String[0] : pinyin.trim().split("\\s+");
        List<Map<String, Object>> out = new ArrayList<>();
        int k = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += Character.charCount(cp);
            if (cp == '\n') {
                out.add(syll("$", "", false));
            } else if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                if (k >= py.length) {
                    throw new IllegalStateException("content.json: fewer pinyin than characters in " + text);
                }
                String y = py[k++];
                out.add(syll(ch, y.replace("*", ""), y.endsWith("*")));
            } else if (!Character.isWhitespace(cp)) {
                out.add(syll(ch, "", false));
            }
        }
        if (k != py.length) {
            throw new IllegalStateException("content.json: more pinyin than characters in " + text);
        }
        return out;
    }

    private static Map<String, Object> syll(String word, String pinyin, boolean tagging) {
        return map("word", word, "pinyin", pinyin, "tagging", tagging);
    }

    private static List<Map<String, Object>> sylls(JsonObject o) {
        return zip(o.get("text").getAsString(), o.get("pinyin").getAsString());
    }

    private static List<Map<String, Object>> word(String w) {
        int sp = w.indexOf(' ');
        return zip(w.substring(0, sp), w.substring(sp + 1));
    }

    private static List<Object> words(JsonObject o) {
        List<Object> l = new ArrayList<>();
        for (JsonElement w : o.getAsJsonArray("words")) {
            l.add(map("monosyllableBeans", word(w.getAsString())));
        }
        return l;
    }

    private void table(List<Map<String, Object>> sylls) {
        for (Map<String, Object> m : sylls) {
            if (!((String) m.get("pinyin")).isEmpty()) {
                charPinyin.putIfAbsent((String) m.get("word"), (String) m.get("pinyin"));
            }
        }
    }

    private static String voice(JsonObject o, String base) {
        return o.has("voice") ? base + "/mandarin-api/res/audio/" + o.get("voice").getAsString() : null;
    }

    private static Map<String, Object> bean(JsonObject o, String base, String listKey, Object list) {
        return map("voiceUrl", voice(o, base), "title", o.get("title").getAsString(), listKey, list);
    }

    private static Map<String, Object> essay(JsonObject o, String base) {
        List<Map<String, Object>> sylls = sylls(o);
        List<String> text = new ArrayList<>(), pinyin = new ArrayList<>();
        for (Map<String, Object> m : sylls) {
            text.add((String) m.get("word"));
            pinyin.add((String) m.get("pinyin"));
        }
        Map<String, Object> m = bean(o, base, "monosyllableBeans", sylls);
        m.put("text", o.get("text").getAsString().replace("\n", "$"));
        m.put("textList", text);
        m.put("pinyinList", pinyin);
        return m;
    }

    /** Menu of a practice kind: title, index and the user's best score (null if never saved). */
    private List<Map<String, Object>> menu(StubServer.Req r, String key, int kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        JsonArray a = c.getAsJsonArray(key);
        StubServer.User u = s.user(r);
        for (int i = 0; i < a.size(); i++) {
            Float best = null;
            for (Save v : u.saves) {
                if (v.kind.equals(KINDS[kind]) && v.index == i && (best == null || v.score > best)) {
                    best = v.score;
                }
            }
            l.add(map("name", a.get(i).getAsJsonObject().get("title").getAsString(), "index", i, "score", best));
        }
        return l;
    }

    private Object papers(StubServer.Req r) {
        JsonArray a = c.getAsJsonArray("paper");
        List<Object> l = new ArrayList<>();
        int taken = 0;
        List<Save> saves = s.user(r).saves;
        for (int i = 0; i < a.size(); i++) {
            int count = 0;
            float sum = 0;
            for (Save v : saves) {
                if (v.kind.equals("exam") && v.index == i) {
                    count++;
                    sum += v.score;
                }
            }
            if (count > 0) {
                taken++;
            }
            l.add(map("name", a.get(i).getAsJsonObject().get("name").getAsString(), "avgScore", count == 0 ? 0f : sum / count,
                    "testCount", count, "isUnLock", false, "index", i));
        }
        return map("paperListBeans", l, "scheduleBean", map("current", taken, "max", a.size()));
    }

    // ---- saves

    private Object save(StubServer.Req r, int kind) {
        JsonObject body = r.json();
        int index;
        try {
            index = body.get("index").getAsInt();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "缺少 index");
        }
        int size = c.getAsJsonArray(new String[]{"monosyllable", "polysyllabic", "essay", "paper"}[kind]).size();
        if (index < 0 || index >= size) {
            throw new StubServer.Fail(1, "内容不存在: " + index);
        }
        if (!body.has("multiSyllableBeans") || body.get("multiSyllableBeans").isJsonNull()) {
            body.add("multiSyllableBeans", new JsonArray());
        }
        Save v = new Save();
        v.kind = KINDS[kind];
        v.index = index;
        JsonElement score = body.get(SCORE_FIELDS[kind]);
        if ((score == null || score.getAsFloat() == 0) && body.has("score")) {
            score = body.get("score");
        }
        v.score = score == null || score.isJsonNull() ? 0 : score.getAsFloat();
        v.time = System.currentTimeMillis();
        v.id = v.time + String.format("%04d", s.next() % 10000);
        v.condition = body;
        s.user(r).saves.add(v);
        return v.id;
    }

    static String level(float score) {
        return score >= 97 ? "一级甲等" : score >= 92 ? "一级乙等" : score >= 87 ? "二级甲等" : score >= 80 ? "二级乙等"
                : score >= 70 ? "三级甲等" : score >= 60 ? "三级乙等" : "不及格";
    }

    // ---- wrong words and collects

    /** Syllables (status != 0) and words with such a syllable, from the user's saved results, newest first. */
    private Map<String, Object> wrong(StubServer.User u) {
        Map<String, Object> single = new LinkedHashMap<>(), multi = new LinkedHashMap<>();
        for (int i = u.saves.size() - 1; i >= 0; i--) {
            JsonObject cond = u.saves.get(i).condition;
            for (String key : new String[]{"syllableBeans", "essayBeans"}) {
                for (JsonObject b : objects(cond.get(key))) {
                    String w = stringOf(b, "word");
                    if (status(b) != 0 && !w.isEmpty() && Character.UnicodeScript.of(w.codePointAt(0)) == Character.UnicodeScript.HAN) {
                        single.putIfAbsent(w, map("collect", collected(u, 1, w), "pinyin", pinyin(w, stringOf(b, "pinyin")), "word", w));
                    }
                }
            }
            for (JsonObject group : objects(cond.get("multiSyllableBeans"))) {
                List<JsonObject> sy = objects(group.get("syllableBeans"));
                if (sy.stream().anyMatch(b -> status(b) != 0)) {
                    List<Map<String, Object>> l = new ArrayList<>();
                    for (JsonObject b : sy) {
                        l.add(map("pinyin", pinyin(stringOf(b, "word"), stringOf(b, "pinyin")), "word", stringOf(b, "word")));
                    }
                    String w = join(l, "word");
                    multi.putIfAbsent(w, map("collect", collected(u, 2, w), "monosyllableBeans", l));
                }
            }
        }
        return map("wrongMonosyllableBeans", new ArrayList<>(single.values()), "wrongPolysyllabicBeans", new ArrayList<>(multi.values()));
    }

    @SuppressWarnings("unchecked")
    private Object collect(StubServer.Req r) {
        String text = r.need("text");
        int type = r.i("type"), collect = r.i("collect");
        if (type != 1 && type != 2 || collect != 1 && collect != 2) {
            throw new StubServer.Fail(400, "参数错误");
        }
        StubServer.User u = s.user(r);
        String key = type + ":" + text;
        if (collect == 2) {
            u.collects.remove(key);
            return collect;
        }
        Collect k = new Collect();
        k.type = type;
        k.text = text;
        Map<String, Object> w = wrong(u);
        for (Object o : (List<Object>) w.get(type == 1 ? "wrongMonosyllableBeans" : "wrongPolysyllabicBeans")) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (type == 1 && text.equals(m.get("word"))) {
                k.sylls = List.of(map("pinyin", m.get("pinyin"), "word", text));
            } else if (type == 2 && text.equals(join((List<Map<String, Object>>) m.get("monosyllableBeans"), "word"))) {
                k.sylls = (List<Map<String, Object>>) m.get("monosyllableBeans");
            }
        }
        if (k.sylls == null) {
            throw new StubServer.Fail(1, "不在错题中: " + text);
        }
        u.collects.remove(key);
        u.collects.put(key, k);
        return collect;
    }

    private static int collected(StubServer.User u, int type, String text) {
        return u.collects.containsKey(type + ":" + text) ? 1 : 2;
    }

    /** The saved pinyin when it carries tone marks, else the content's pinyin for that character. */
    private String pinyin(String word, String saved) {
        if (saved.chars().anyMatch(ch -> ch > 127)) {
            return saved;
        }
        return charPinyin.getOrDefault(word, saved);
    }

    private static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    l.add(x.getAsJsonObject());
                }
            }
        }
        return l;
    }

    private static String stringOf(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int status(JsonObject o) {
        JsonElement e = o.get("status");
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String join(List<Map<String, Object>> l, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> m : l) {
            sb.append(m.get(key));
        }
        return sb.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
