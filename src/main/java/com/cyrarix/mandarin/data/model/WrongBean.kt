/*
 * Groups wrongly answered items: single characters with their pinyin and a collect value, and
 * multi-character items that hold a list of per-character word and pinyin pairs.
 */
package com.cyrarix.mandarin.data.model

class WrongBean {
    var wrongMonosyllableBeans: MutableList<WrongMonosyllableBeansBean?>? = null
    var wrongPolysyllabicBeans: MutableList<WrongPolysyllabicBeansBean?>? = null

    class WrongMonosyllableBeansBean {
        var collect: Int? = null
        var pinyin: String? = null
        var word: String? = null
    }

    class WrongPolysyllabicBeansBean {
        var collect: Int? = null
        var monosyllableBeans: MutableList<MonosyllableBeansBean?>? = null

        /**
         * Each entry is one character of the multi-character item, with its own word and pinyin.
         */
        class MonosyllableBeansBean {
            var pinyin: String? = null
            var word: String? = null
        }
    }
}
