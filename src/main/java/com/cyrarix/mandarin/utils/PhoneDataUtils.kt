/*
 * Serves fixed phone-study tables for three screens, chosen by a ConstantFrom code. Initials and
 * finals are written out in full, while the tone groups are generated from vowel data when the
 * object loads. getPhoneList flattens the chosen groups into heading rows and entry rows.
 * getPhoneDetailList flattens only the entries, marks the one matching the requested phone, and
 * stores it in selectItem for getSelectItem. Every call builds new PhoneStudyBean objects, so
 * changing the selection on one list never affects another list.
 */
package com.cyrarix.mandarin.utils

import com.cyrarix.mandarin.constants.ConstantFrom
import com.cyrarix.mandarin.ui.adapter.bean.PhoneStudyBean

/**
 * 音素学习数据：声母(5)、韵母(6)、声调(7)。每项为 "音素|说明与例词|raw 音频名"。
 */
object PhoneDataUtils {

    /**
     * Shared across the whole object. Only getPhoneDetailList resets and sets it, so it reflects
     * the most recent call, and it stays null when that call found no match.
     */
    private var selectItem: PhoneStudyBean? = null

    /**
     * Seven groups holding 21 entries, so getPhoneList returns 28 rows for this table. An extra
     * '\|' inside a description would cut the description short and turn its tail into the audio
     * name.
     */
    private val INITIALS = listOf(
        "双唇音" to listOf(
            "b|双唇、不送气、清塞音。例词：爸爸 bàba、宝贝 bǎobèi、标本 biāoběn|initial_b",
            "p|双唇、送气、清塞音。例词：批评 pīpíng、乒乓 pīngpāng、爬坡 pápō|initial_p",
            "m|双唇、浊鼻音。例词：妈妈 māma、美满 měimǎn、面貌 miànmào|initial_m"
        ),
        "唇齿音" to listOf("f|唇齿、清擦音。例词：方法 fāngfǎ、丰富 fēngfù、反复 fǎnfù|initial_f"),
        "舌尖中音" to listOf(
            "d|舌尖中、不送气、清塞音。例词：等待 děngdài、道德 dàodé、单调 dāndiào|initial_d",
            "t|舌尖中、送气、清塞音。例词：团体 tuántǐ、探讨 tàntǎo、天堂 tiāntáng|initial_t",
            "n|舌尖中、浊鼻音。例词：男女 nánnǚ、能耐 néngnai、牛奶 niúnǎi|initial_n",
            "l|舌尖中、浊边音。例词：玲珑 línglóng、流利 liúlì、劳力 láolì|initial_l"
        ),
        "舌根音" to listOf(
            "g|舌根、不送气、清塞音。例词：巩固 gǒnggù、改革 gǎigé、故宫 gùgōng|initial_g",
            "k|舌根、送气、清塞音。例词：宽阔 kuānkuò、刻苦 kèkǔ、苛刻 kēkè|initial_k",
            "h|舌根、清擦音。例词：辉煌 huīhuáng、呼唤 hūhuàn、航海 hánghǎi|initial_h"
        ),
        "舌面音" to listOf(
            "j|舌面、不送气、清塞擦音。例词：经济 jīngjì、坚决 jiānjué、拒绝 jùjué|initial_j",
            "q|舌面、送气、清塞擦音。例词：亲切 qīnqiè、恰巧 qiàqiǎo、秋千 qiūqiān|initial_q",
            "x|舌面、清擦音。例词：学习 xuéxí、新鲜 xīnxiān、信心 xìnxīn|initial_x"
        ),
        "舌尖后音" to listOf(
            "zh|舌尖后、不送气、清塞擦音。例词：政治 zhèngzhì、主张 zhǔzhāng、真正 zhēnzhèng|initial_zh",
            "ch|舌尖后、送气、清塞擦音。例词：长城 chángchéng、出差 chūchāi、超产 chāochǎn|initial_ch",
            "sh|舌尖后、清擦音。例词：事实 shìshí、山水 shānshuǐ、设施 shèshī|initial_sh",
            "r|舌尖后、浊擦音。例词：柔软 róuruǎn、仍然 réngrán、荣辱 róngrǔ|initial_r"
        ),
        "舌尖前音" to listOf(
            "z|舌尖前、不送气、清塞擦音。例词：自在 zìzài、总则 zǒngzé、再造 zàizào|initial_z",
            "c|舌尖前、送气、清塞擦音。例词：层次 céngcì、粗糙 cūcāo、仓促 cāngcù|initial_c",
            "s|舌尖前、清擦音。例词：思索 sīsuǒ、色素 sèsù、松散 sōngsǎn|initial_s"
        )
    )

    /**
     * Four groups with 10, 13, 8 and 8 entries, which gives 43 rows in getPhoneList. Raw resource
     * names allow only lowercase letters, digits and underscores, so the audio names spell ü as v
     * and ê as ee.
     */
    private val FINALS = listOf(
        "单韵母" to listOf(
            "a|舌面、央、低、不圆唇元音。例词：发达 fādá、喇叭 lǎba、打靶 dǎbǎ|final_a",
            "o|舌面、后、半高、圆唇元音。例词：婆婆 pópo、默默 mòmò、薄膜 bómó|final_o",
            "e|舌面、后、半高、不圆唇元音。例词：特色 tèsè、合格 hégé、隔阂 géhé|final_e",
            "ê|舌面、前、半低、不圆唇元音，单独成音节只有“欸”。例字：欸 ê|final_ee",
            "i|舌面、前、高、不圆唇元音。例词：笔记 bǐjì、集体 jítǐ、基地 jīdì|final_i",
            "u|舌面、后、高、圆唇元音。例词：读书 dúshū、朴素 pǔsù、辜负 gūfù|final_u",
            "ü|舌面、前、高、圆唇元音。例词：区域 qūyù、旅居 lǚjū、序曲 xùqǔ|final_v",
            "er|卷舌、央、中、不圆唇元音。例字：儿 ér、耳 ěr、二 èr|final_er",
            "-i(前)|舌尖前、高、不圆唇元音，只跟 z、c、s 相拼。例词：自私 zìsī、字词 zìcí、此次 cǐcì|final_i_front",
            "-i(后)|舌尖后、高、不圆唇元音，只跟 zh、ch、sh、r 相拼。例词：支持 zhīchí、实施 shíshī、日食 rìshí|final_i_back"
        ),
        "复韵母" to listOf(
            "ai|前响复韵母。例词：爱戴 àidài、采摘 cǎizhāi、海带 hǎidài|final_ai",
            "ei|前响复韵母。例词：配备 pèibèi、蓓蕾 bèilěi、肥美 féiměi|final_ei",
            "ao|前响复韵母。例词：报告 bàogào、早操 zǎocāo、号召 hàozhào|final_ao",
            "ou|前响复韵母。例词：收购 shōugòu、欧洲 ōuzhōu、丑陋 chǒulòu|final_ou",
            "ia|后响复韵母。例词：假牙 jiǎyá、加价 jiājià、恰恰 qiàqià|final_ia",
            "ie|后响复韵母。例词：姐姐 jiějie、贴切 tiēqiè、结业 jiéyè|final_ie",
            "ua|后响复韵母。例词：挂画 guàhuà、娃娃 wáwa、耍滑 shuǎhuá|final_ua",
            "uo|后响复韵母。例词：阔绰 kuòchuò、硕果 shuòguǒ、骆驼 luòtuo|final_uo",
            "üe|后响复韵母。例词：雀跃 quèyuè、约略 yuēlüè、决绝 juéjué|final_ve",
            "iao|中响复韵母。例词：巧妙 qiǎomiào、窈窕 yǎotiǎo、逍遥 xiāoyáo|final_iao",
            "iou|中响复韵母，与声母相拼时写作 iu。例词：优秀 yōuxiù、悠久 yōujiǔ、求救 qiújiù|final_iou",
            "uai|中响复韵母。例词：外快 wàikuài、怀揣 huáichuāi、乖乖 guāiguāi|final_uai",
            "uei|中响复韵母，与声母相拼时写作 ui。例词：退位 tuìwèi、回归 huíguī、垂危 chuíwēi|final_uei"
        ),
        "前鼻韵母" to listOf(
            "an|舌尖鼻音韵尾。例词：灿烂 cànlàn、贪婪 tānlán、感叹 gǎntàn|final_an",
            "ian|舌尖鼻音韵尾。例词：艰险 jiānxiǎn、连篇 liánpiān、前天 qiántiān|final_ian",
            "uan|舌尖鼻音韵尾。例词：转弯 zhuǎnwān、软缎 ruǎnduàn、宦官 huànguān|final_uan",
            "üan|舌尖鼻音韵尾。例词：渊源 yuānyuán、全权 quánquán、轩辕 xuānyuán|final_van",
            "en|舌尖鼻音韵尾。例词：认真 rènzhēn、根本 gēnběn、深沉 shēnchén|final_en",
            "in|舌尖鼻音韵尾。例词：亲近 qīnjìn、拼音 pīnyīn、濒临 bīnlín|final_in",
            "uen|舌尖鼻音韵尾，与声母相拼时写作 un。例词：温存 wēncún、论文 lùnwén、昆仑 kūnlún|final_uen",
            "ün|舌尖鼻音韵尾。例词：军训 jūnxùn、均匀 jūnyún、芸芸 yúnyún|final_vn"
        ),
        "后鼻韵母" to listOf(
            "ang|舌根鼻音韵尾。例词：帮忙 bāngmáng、厂房 chǎngfáng、当场 dāngchǎng|final_ang",
            "iang|舌根鼻音韵尾。例词：洋相 yángxiàng、响亮 xiǎngliàng、将相 jiàngxiàng|final_iang",
            "uang|舌根鼻音韵尾。例词：状况 zhuàngkuàng、双簧 shuānghuáng、狂妄 kuángwàng|final_uang",
            "eng|舌根鼻音韵尾。例词：丰盛 fēngshèng、更正 gēngzhèng、风筝 fēngzheng|final_eng",
            "ing|舌根鼻音韵尾。例词：命令 mìnglìng、评定 píngdìng、姓名 xìngmíng|final_ing",
            "ueng|舌根鼻音韵尾，只有零声母音节。例字：翁 wēng、瓮 wèng、嗡 wēng|final_ueng",
            "ong|舌根鼻音韵尾。例词：共同 gòngtóng、隆重 lóngzhòng、空洞 kōngdòng|final_ong",
            "iong|舌根鼻音韵尾。例词：汹涌 xiōngyǒng、炯炯 jiǒngjiǒng、穷困 qióngkùn|final_iong"
        )
    )

    /**
     * TONES indexes this list by tone number minus one, so it must keep exactly four entries in
     * first-to-fourth order.
     */
    private val TONE_NAMES = listOf(
        "第一声（阴平），调值55，高而平。",
        "第二声（阳平），调值35，由中音升到高音。",
        "第三声（上声），调值214，先降后升。",
        "第四声（去声），调值51，由高音降到低音。"
    )

    // 韵母 to raw 名 to 四个声调的音节与例字
    private val TONE_DATA = listOf(
        Triple("a", "a", listOf("ā|妈 mā、八 bā、他 tā", "á|麻 má、拔 bá、答 dá", "ǎ|马 mǎ、把 bǎ、打 dǎ", "à|骂 mà、爸 bà、大 dà")),
        Triple("o", "o", listOf("ō|波 bō、坡 pō、摸 mō", "ó|伯 bó、婆 pó、磨 mó", "ǒ|跛 bǒ、叵 pǒ、抹 mǒ", "ò|簸 bò、破 pò、墨 mò")),
        Triple("e", "e", listOf("ē|哥 gē、喝 hē、科 kē", "é|格 gé、河 hé、则 zé", "ě|舸 gě、可 kě、者 zhě", "è|个 gè、贺 hè、克 kè")),
        Triple("i", "i", listOf("ī|衣 yī、七 qī、基 jī", "í|移 yí、齐 qí、急 jí", "ǐ|椅 yǐ、起 qǐ、几 jǐ", "ì|意 yì、气 qì、记 jì")),
        Triple("u", "u", listOf("ū|乌 wū、书 shū、哭 kū", "ú|无 wú、熟 shú、图 tú", "ǔ|五 wǔ、鼠 shǔ、土 tǔ", "ù|物 wù、树 shù、兔 tù")),
        Triple("ü", "v", listOf("ǖ|迂 yū、居 jū、区 qū", "ǘ|鱼 yú、局 jú、渠 qú", "ǚ|雨 yǔ、举 jǔ、取 qǔ", "ǜ|玉 yù、句 jù、去 qù"))
    )

    /**
     * Worked example: the a triple's first string, "ā\|妈 mā、八 bā、他 tā", splits into ā and its
     * examples. It becomes "ā\|第一声（阴平），调值55，高而平。例字：妈 mā、八 bā、他 tā\|tone_a1", the same three-part
     * shape as the other tables. The ü triple uses raw name v, which gives tone_v1 to tone_v4. Six
     * groups of four entries make 30 rows in getPhoneList.
     */
    private val TONES = TONE_DATA.map { (vowel, raw, tones) ->
        "$vowel 的四声" to tones.mapIndexed { i, s ->
            val (syllable, examples) = s.split("|")
            "$syllable|${TONE_NAMES[i]}例字：$examples|tone_${raw}${i + 1}"
        }
    }

    /**
     * Practise_Phone_Finals selects the finals and Practise_Voice_Pitch the tones. Any other code,
     * including an unknown one, falls back to the initials instead of failing.
     */
    private fun groups(from: Int) = when (from) {
        ConstantFrom.Practise_Phone_Finals -> FINALS
        ConstantFrom.Practise_Voice_Pitch -> TONES
        else -> INITIALS
    }

    private fun item(data: String): PhoneStudyBean {
        // Destructuring reads the first three parts of the split. A string with fewer than two
        // separators throws IndexOutOfBoundsException here.
        val (phone, content, voicePath) = data.split("|")
        return PhoneStudyBean(phone, content, voicePath)
    }

    /**
     * 音素列表：每组一个标题项，后跟该组的音素
     */
    fun getPhoneList(from: Int): MutableList<PhoneStudyBean> {
        val list = mutableListOf<PhoneStudyBean>()
        // Groups and entries keep table order, so each heading row sits directly above its own
        // entries.
        groups(from).forEach { (title, items) ->
            list.add(PhoneStudyBean(title))
            items.forEach { list.add(item(it)) }
        }
        return list
    }

    /**
     * 详情列表：同类的全部音素，phone 对应的一项被选中（见 getSelectItem）
     */
    fun getPhoneDetailList(from: Int, phone: String?): MutableList<PhoneStudyBean> {
        // Cleared first, so a selection from an earlier call never survives when this call finds
        // no match for phone.
        selectItem = null
        val list = mutableListOf<PhoneStudyBean>()
        groups(from).forEach { (_, items) ->
            items.forEach {
                val bean = item(it)
                // Only the first entry equal to phone is marked, so at most one row is selected. A
                // null phone matches nothing, because every entry built by item has a phone.
                if (selectItem == null && bean.phone == phone) {
                    bean.select = true
                    selectItem = bean
                }
                // Heading rows are left out here, so indexes differ from getPhoneList: b is at
                // index 1 there but at index 0 here.
                list.add(bean)
            }
        }
        return list
    }

    /**
     * Meaningful only after getPhoneDetailList. It returns the same bean object placed in that
     * call's list, so changing its select flag changes that row.
     */
    fun getSelectItem(): PhoneStudyBean? = selectItem
}
